/*
 * Mutable holder of an id and a title; toString prints both quoted, and a null prints as null.
 */
package com.dornelor.bass.booster.equalizer.musicplayer.bean;

/**
 * 歌单
 */
public final class Songlist {

    public String id;
    public String title;

    @Override
    public String toString() {
        return "Songlist{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
