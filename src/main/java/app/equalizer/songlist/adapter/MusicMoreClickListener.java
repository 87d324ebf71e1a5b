/*
 * Handles a tap on a song row's overflow icon by calling onItemClickWithView on the adapter's
 * listener with the song, the holder's current layout position and the tapped view.
 */
package app.equalizer.songlist.adapter;

import android.view.View;

import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

public class MusicMoreClickListener implements View.OnClickListener {
    public final MusicAdapter adapter;
    public final Music music;
    public final MusicAdapter.MusicViewHolder holder;

    public MusicMoreClickListener(MusicAdapter adapter, Music music, MusicAdapter.MusicViewHolder holder) {
        this.adapter = adapter;
        this.music = music;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The listener is cast, so for MusicAdapter it must implement ItemClickWithViewListener or
        // this tap throws ClassCastException.
        if (adapter.listener != null) {
            ((ItemClickWithViewListener) adapter.listener).onItemClickWithView(music, holder.getLayoutPosition(), v);
        }
    }
}
