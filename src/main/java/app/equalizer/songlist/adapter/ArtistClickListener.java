/*
 * Click handler for one artist row, holding the adapter, the artist and the position captured at
 * bind time. On a tap it calls the adapter's listener with that artist and position, or does
 * nothing if no listener is set.
 */
package app.equalizer.songlist.adapter;

import android.view.View;

import com.dornelor.bass.booster.equalizer.musicplayer.bean.Artist;

public class ArtistClickListener implements View.OnClickListener {
    public final ArtistAdapter adapter;
    public final Artist artist;
    public final int position;

    public ArtistClickListener(ArtistAdapter adapter, Artist artist, int position) {
        this.adapter = adapter;
        this.artist = artist;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) adapter.listener.onItemClick(artist, position);
    }
}
