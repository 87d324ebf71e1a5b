/*
 * Maps a folder path to the music found under it by querying MediaStoreHelper.searchMusicByPath;
 * its output type is the one FolderSongsConsumer accepts.
 */
package app.ui.listeners;

import app.util.MediaStoreHelper;

import com.dornelor.bass.booster.equalizer.musicplayer.FolderContentActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.base.App;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import io.reactivex.functions.Function;

import java.util.ArrayList;

public class FolderSongsMapper implements Function<String, ArrayList<Music>> {

    public final FolderContentActivity activity;

    public FolderSongsMapper(FolderContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public ArrayList<Music> apply(String path) throws Exception {
        // The query uses the application context from App, not the stored activity.
        return MediaStoreHelper.searchMusicByPath(App.getContext(), path);
    }

}
