package app.equalizer.songlist.adapter;

import android.view.View;

import com.dornelor.bass.booster.equalizer.musicplayer.bean.Album;

/**
 * Forwards a row click to the adapter's listener. The listener is read at click time, so a later
 * setListener or clear takes effect.
 */
public class AlbumClickListener implements View.OnClickListener {
    public final AlbumAdapter adapter;
    public final Album album;
    public final int position;

    public AlbumClickListener(AlbumAdapter adapter, Album album, int position) {
        this.adapter = adapter;
        this.album = album;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) adapter.listener.onItemClick(album, position);
    }
}
