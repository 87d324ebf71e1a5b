/*
 * Track record that crosses process boundaries as a Parcelable. writeToParcel, the Parcel
 * constructor and readFromParcel all handle the same seven strings in one fixed order, so any
 * field change must be made in all three. clone copies every field, including both flags.
 */
package com.dornelor.bass.booster.equalizer.musicplayer.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 音乐
 */
public final class Music implements Parcelable {

    public String id;
    public String author;
    public String title;
    public String lrc;//歌词url
    public String pic;//图片url
    public String url;//播放url
    public String albumId;
    /**
     * Neither flag goes into the parcel, so a Music rebuilt from one has both false; only clone
     * keeps them.
     */
    public boolean isDrive = false;
    public boolean driveDownload = false;

    public Music() {

    }


    public void readFromParcel(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.author = in.readString();
        this.pic = in.readString();
        this.url = in.readString();
        this.lrc = in.readString();
        this.albumId = in.readString();
    }

    @Override
    public String toString() {
        return "Music{" +
                "id='" + id + '\'' +
                ", author='" + author + '\'' +
                ", title='" + title + '\'' +
                ", lrc='" + lrc + '\'' +
                ", pic='" + pic + '\'' +
                ", url='" + url + '\'' +
                ", albumId='" + albumId + '\'' +
                ", isDrive=" + isDrive +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.author);
        dest.writeString(this.pic);
        dest.writeString(this.url);
        dest.writeString(this.lrc);
        dest.writeString(this.albumId);
    }

    /**
     * Builds a new instance by plain field assignment instead of Object.clone, so the copy's
     * fields can be changed without touching the source.
     */
    @Override
    public Music clone() {
        Music music = new Music();
        music.id = id;

        music.title = title;
        music.author = author;

        music.pic = pic;
        music.url = url;
        music.lrc = lrc;

        music.albumId = albumId;
        music.isDrive = isDrive;
        music.driveDownload = driveDownload;
        return music;
    }

    public Music(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.author = in.readString();
        this.pic = in.readString();
        this.url = in.readString();
        this.lrc = in.readString();
        this.albumId = in.readString();
    }

    /**
     * The framework looks up this static field to rebuild a Music from a parcel; newArray serves
     * typed arrays of it.
     */
    public static final Parcelable.Creator<Music> CREATOR = new Parcelable.Creator<Music>() {
        @Override
        public Music createFromParcel(Parcel source) {
            return new Music(source);
        }

        @Override
        public Music[] newArray(int size) {
            return new Music[size];
        }
    };
}
