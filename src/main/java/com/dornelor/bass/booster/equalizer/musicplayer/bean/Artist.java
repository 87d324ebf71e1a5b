/*
 * Mutable data holder: two public string fields, no behaviour.
 */
package com.dornelor.bass.booster.equalizer.musicplayer.bean;

/**
 * 艺人
 */
public final class Artist {
    public String name;
    public String id;
}
