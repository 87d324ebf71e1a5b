/*
 * Main-thread task that records a new playing song on a MusicAdapter and refreshes every row, so
 * the old and new playing rows both rebind.
 */
package app.equalizer.songlist.adapter;

import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

public class MusicUpdateRunnable implements Runnable {
    public final MusicAdapter adapter;
    public final Music music;

    public MusicUpdateRunnable(MusicAdapter adapter, Music music) {
        this.adapter = adapter;
        this.music = music;
    }

    @Override
    public void run() {
        MusicAdapter.setPlayingMusic(adapter, music);
        // A full refresh is used because the rows of both the old and new song need a rebind, and
        // the old row is not tracked.
        adapter.notifyDataSetChanged();
    }
}
