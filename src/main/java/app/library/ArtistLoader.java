/*
 * Rx map step for ArtistFragment.loadArtists: ignores the emitted key and returns
 * MediaStoreHelper's artist list for the app context, on the io thread that loadArtists subscribes
 * on.
 */
package app.library;

import com.dornelor.bass.booster.equalizer.musicplayer.base.App;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Artist;

import app.util.MediaStoreHelper;

import io.reactivex.functions.Function;

import java.util.ArrayList;

public class ArtistLoader implements Function<String, ArrayList<Artist>> {

    public final ArtistFragment fragment;

    public ArtistLoader(ArtistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ArrayList<Artist> apply(String source) throws Exception {
        return MediaStoreHelper.getArtists(App.getContext());
    }
}
