/*
 * RxJava mapping step that turns an artist key string into the songs returned by
 * MediaStoreHelper.getMusicByArtist.
 */
package app.ui.listeners;

import app.util.MediaStoreHelper;

import com.dornelor.bass.booster.equalizer.musicplayer.ArtistContentsActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.base.App;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import io.reactivex.functions.Function;

import java.util.ArrayList;

public class ArtistSearchFunction implements Function<String, ArrayList<Music>> {

    public final ArtistContentsActivity activity;

    public ArtistSearchFunction(ArtistContentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public ArrayList<Music> apply(String s) throws Exception {
        // The query runs with the application context from App.getContext, and the stored activity
        // field is not read here.
        return MediaStoreHelper.getMusicByArtist(App.getContext(), s);
    }
}
