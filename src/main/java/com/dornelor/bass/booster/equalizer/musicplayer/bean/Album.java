/*
 * Mutable data holder: four public string fields, no behaviour.
 */
package com.dornelor.bass.booster.equalizer.musicplayer.bean;

/**
 * 专辑
 */
public final class Album {
    public String name;
    public String id;
    public String author;
    public String pic;
}
