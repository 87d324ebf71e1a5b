/*
 * Handles an overflow tap in PlayingListAdapter, calling onItemClickWithView with the song, the
 * holder's current layout position and the tapped view.
 */
package app.equalizer.songlist.adapter;

import android.view.View;

import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

public class SongMoreClickListener implements View.OnClickListener {
    public final PlayingListAdapter adapter;
    public final Music song;
    public final PlayingListAdapter.PlayingViewHolder holder;

    public SongMoreClickListener(PlayingListAdapter adapter, Music song, PlayingListAdapter.PlayingViewHolder holder) {
        this.adapter = adapter;
        this.song = song;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The cast requires the adapter's listener to implement ItemClickWithViewListener; any
        // other listener type throws ClassCastException here.
        if (adapter.listener != null) {
            ((ItemClickWithViewListener) adapter.listener).onItemClickWithView(song, holder.getLayoutPosition(), v);
        }
    }
}
