/*
 * Receives the loaded artists, hides the loading layout and hands the list to
 * ArtistFragment.setArtists. A NullPointerException raised along the way is printed and does not
 * reach the stream.
 */
package app.library;

import com.dornelor.bass.booster.equalizer.musicplayer.bean.Artist;

import java.util.ArrayList;

public class ArtistConsumer implements io.reactivex.functions.Consumer<ArrayList<Artist>> {

    public final ArtistFragment owner;

    public ArtistConsumer(ArtistFragment owner) {
        this.owner = owner;
    }

    @Override
    public void accept(ArrayList<Artist> artists) throws Exception {
        try {
            owner.setLoading(false);
            ArtistFragment.setArtists(owner, artists);
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }
}
