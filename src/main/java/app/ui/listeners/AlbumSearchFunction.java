/*
 * RxJava mapping step that turns an album key string into the songs returned by
 * MediaStoreHelper.getMusicByAlbum.
 */
package app.ui.listeners;

import app.util.MediaStoreHelper;

import com.dornelor.bass.booster.equalizer.musicplayer.AlbumContentsActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.base.App;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import io.reactivex.functions.Function;

import java.util.ArrayList;

public class AlbumSearchFunction implements Function<String, ArrayList<Music>> {

    public final AlbumContentsActivity activity;

    public AlbumSearchFunction(AlbumContentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public ArrayList<Music> apply(String s) throws Exception {
        // The query uses the application context from App.getContext, not the stored activity
        // field, which this method does not read.
        return MediaStoreHelper.getMusicByAlbum(App.getContext(), s);
    }
}
