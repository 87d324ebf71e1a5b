/*
 * Handles a tap on a songlist row's overflow button. It passes the songlist, the holder's current
 * layout position and the tapped view to the adapter's listener, used as an
 * ItemClickWithViewListener; nothing happens when no listener is set.
 */
package app.equalizer.songlist.adapter;

import android.view.View;

import com.dornelor.bass.booster.equalizer.musicplayer.bean.Songlist;

public class SonglistMenuClickListener implements View.OnClickListener {
    public final SonglistAdapter adapter;
    public final Songlist songlist;
    public final SonglistAdapter.SonglistViewHolder holder;

    public SonglistMenuClickListener(
            SonglistAdapter owner, Songlist songlist, SonglistAdapter.SonglistViewHolder holder
    ) {
        this.adapter = owner;
        this.songlist = songlist;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ItemClickListener listener = adapter.listener;
        if (listener != null) {
            // A non-null listener must implement ItemClickWithViewListener, or this cast
            // throws ClassCastException.
            ItemClickWithViewListener model = (ItemClickWithViewListener) listener;
            // getLayoutPosition is read at tap time, so the position matches the row as laid out
            // now even if rows moved after bind.
            model.onItemClickWithView(songlist, holder.getLayoutPosition(), v);
        }
    }
}
