/*
 * Opens ArtistContentsActivity when an artist row is tapped, passing the tapped artist's id and
 * name as the "id" and "title" extras; ArtistFragment.showArtists sets it on the adapter when it
 * builds the adapter.
 */
package app.library;

import android.content.Intent;

import app.equalizer.songlist.adapter.ItemClickListener;

import com.dornelor.bass.booster.equalizer.musicplayer.ArtistContentsActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Artist;

public class ArtistClickListener implements ItemClickListener<Artist> {

    public final ArtistFragment fragment;

    public ArtistClickListener(ArtistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Artist model, int position) {
        Intent intent = new Intent(fragment.getContext(), ArtistContentsActivity.class);
        intent.putExtra("id", model.id);
        intent.putExtra("title", model.name);
        fragment.startActivity(intent);
    }
}
