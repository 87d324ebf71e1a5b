/*
 * Receives loaded albums on the main thread, hides the loading layout and shows them. A
 * NullPointerException raised while doing so is printed and does not reach the stream.
 */
package app.library;

import com.dornelor.bass.booster.equalizer.musicplayer.bean.Album;

import java.util.ArrayList;

public class AlbumListConsumer implements io.reactivex.functions.Consumer<ArrayList<Album>> {

    public final AlbumFragment owner;
    public AlbumListConsumer(AlbumFragment owner) {
        this.owner = owner;
    }

    @Override
    public void accept(ArrayList<Album> albums) throws Exception {
        try {
            owner.setLoading(false);
            AlbumFragment.setAlbums(owner, albums);
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }
}
