package com.dornelor.bass.booster.equalizer.musicplayer.bean;

/**
 * One app of the "more apps" list: its name and package id.
 */
public final class CrossItem {

    public String name;
    public String pkgName;

    public String getPkgName() {
        return pkgName;
    }
}
