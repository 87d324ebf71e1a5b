/*
 * Task that stores a new playing song on a PlayingListAdapter through its static setter, then
 * rebinds all rows so the playing state is redrawn.
 */
package app.equalizer.songlist.adapter;

import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

public class SongUpdateRunnable implements Runnable {
    public final PlayingListAdapter adapter;
    public final Music song;

    public SongUpdateRunnable(PlayingListAdapter adapter, Music song) {
        this.adapter = adapter;
        this.song = song;
    }

    @Override
    public void run() {
        PlayingListAdapter.setPlayingMusic(adapter, song);
        adapter.notifyDataSetChanged();
    }

}
