/*
 * Rx map step for FolderFragment.loadFolders: ignores the emitted key and returns the map from
 * MediaStoreHelper.getFolderMusicCounts, on the io thread that the chain subscribes on.
 */
package app.library;

import com.dornelor.bass.booster.equalizer.musicplayer.base.App;

import app.util.MediaStoreHelper;

import io.reactivex.functions.Function;

import java.util.Map;

public class FolderLoader implements Function<String, Map<String,Integer>> {

    public final FolderFragment fragment;

    public FolderLoader(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Map<String,Integer> apply(String source) throws Exception {
        return MediaStoreHelper.getFolderMusicCounts(App.getContext());
    }
}
