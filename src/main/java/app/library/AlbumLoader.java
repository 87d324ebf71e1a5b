/*
 * Maps the trigger value to the albums read through MediaStoreHelper with the application context.
 * The result depends only on the media store, not on the input string.
 */
package app.library;

import com.dornelor.bass.booster.equalizer.musicplayer.base.App;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Album;

import app.util.MediaStoreHelper;

import java.util.ArrayList;

public class AlbumLoader implements io.reactivex.functions.Function<String, ArrayList<Album>> {
    public final AlbumFragment owner;

    public AlbumLoader(AlbumFragment owner) {
        this.owner = owner;
    }

    @Override
    public ArrayList<Album> apply(String source) throws Exception {
        return MediaStoreHelper.getAlbums(App.getContext());
    }
}
