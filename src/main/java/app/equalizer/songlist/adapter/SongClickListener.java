/*
 * Click handler for one row of PlayingListAdapter, holding the song and the position captured at
 * bind time, which it passes to that adapter's listener when one is set.
 */
package app.equalizer.songlist.adapter;

import android.view.View;

import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

public class SongClickListener implements View.OnClickListener {
    public final PlayingListAdapter adapter;
    public final Music song;
    public final int position;

    public SongClickListener(PlayingListAdapter adapter, Music song, int position) {
        this.adapter = adapter;
        this.song = song;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) adapter.listener.onItemClick(song, position);
    }
}
