/*
 * Opens AlbumContentsActivity for the tapped album and passes its id and name as the id and title
 * extras. The fragment starts the activity, so its context is the one used.
 */
package app.library;

import android.content.Intent;

import com.dornelor.bass.booster.equalizer.musicplayer.AlbumContentsActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Album;

import app.equalizer.songlist.adapter.ItemClickListener;

public class AlbumClickListener implements ItemClickListener<Album> {

    public final AlbumFragment owner;

    public AlbumClickListener(AlbumFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(Album item, int position) {
        Intent intent = new Intent(owner.getContext(), AlbumContentsActivity.class);
        intent.putExtra("id", item.id);
        intent.putExtra("title", item.name);
        owner.startActivity(intent);
    }
}
