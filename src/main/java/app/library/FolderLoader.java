package app.library;

import com.dornelor.bass.booster.equalizer.musicplayer.base.App;

import app.util.MediaStoreHelper;

import c.a.d.e_2;

import java.util.Map;

public class FolderLoader implements e_2<String, Map<String,Integer>> {

    public final FolderFragment fragment;

    public FolderLoader(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Map<String,Integer> apply(String s) throws Exception {
        return MediaStoreHelper.getFolderMusicCounts(App.getContext());
    }
}
