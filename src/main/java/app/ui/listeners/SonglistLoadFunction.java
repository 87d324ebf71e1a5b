/*
 * Loads the songs of one named song list from PlayerDatabase, for use as an RxJava Function that
 * maps a list name to its songs.
 */
package app.ui.listeners;

import app.db.PlayerDatabase;

import com.dornelor.bass.booster.equalizer.musicplayer.SonglistContentsActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.base.App;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import io.reactivex.functions.Function;

import java.util.ArrayList;

/**
 * 功能：歌单歌曲列表加载
 */
public class SonglistLoadFunction implements Function<String, ArrayList<Music>> {
    public final SonglistContentsActivity activity;

    public SonglistLoadFunction(SonglistContentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public ArrayList<Music> apply(String listName) throws Exception {
        // The application context is used for the database call, and the result is returned as
        // given, with no null check or copy.
        ArrayList<Music> musicList = PlayerDatabase.getInstance()
                .getMenuSongs(App.getContext(), listName);
        return musicList;
    }
}
