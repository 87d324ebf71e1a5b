package app.equalizer.songlist.adapter;

import android.view.View;

import com.dornelor.bass.booster.equalizer.musicplayer.bean.Songlist;

/**
 * Click on a songlist row, forwarded to the adapter's listener. Nothing happens when no
 * listener is set.
 */
public class SonglistClickListener implements View.OnClickListener {
    public final SonglistAdapter adapter;
    public final Songlist songlist;
    public final int position;

    /**
     * The position is the one at bind time. It does not follow later inserts until the row is
     * rebound.
     */
    public SonglistClickListener(SonglistAdapter owner, Songlist songlist, int position) {
        this.adapter = owner;
        this.songlist = songlist;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ItemClickListener listener = adapter.listener;
        if (listener != null) {
            listener.onItemClick(songlist, position);
        }
    }
}
