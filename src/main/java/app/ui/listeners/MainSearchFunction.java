/*
 * RxJava mapping step that runs MediaStoreHelper.searchMusic for the typed text and returns the
 * matching songs.
 */
package app.ui.listeners;

import app.util.MediaStoreHelper;

import com.dornelor.bass.booster.equalizer.musicplayer.MainActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.base.App;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import io.reactivex.functions.Function;

import java.util.ArrayList;

public class MainSearchFunction implements Function<String, ArrayList<Music>> {

    public final MainActivity activity;

    public MainSearchFunction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public ArrayList<Music> apply(String s) throws Exception {
        // The search uses the application context, and the activity field is not read during the
        // query.
        return MediaStoreHelper.searchMusic(App.getContext(), s);
    }
}
