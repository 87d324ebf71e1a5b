/*
 * Maps a songlist id to the songs stored for it by querying PlayerDatabase with the application
 * context. SonglistAdapter runs it on the io scheduler, so the query stays off the main thread.
 */
package app.equalizer.songlist.adapter;

import app.db.PlayerDatabase;

import io.reactivex.functions.Function;

import com.dornelor.bass.booster.equalizer.musicplayer.base.App;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import java.util.ArrayList;

public class SonglistMusicLoader implements Function<String, ArrayList<Music>> {
    public final SonglistAdapter adapter;

    public SonglistMusicLoader(SonglistAdapter owner) {
        this.adapter = owner;
    }

    @Override
    public ArrayList<Music> apply(String id) throws Exception {
        return PlayerDatabase.getInstance().getMenuSongs(App.getContext(), id);
    }
}
