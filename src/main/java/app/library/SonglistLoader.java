/*
 * Runs on the io scheduler and returns the playlists from PlayerDatabase using the application
 * context. The trigger string passed in does not affect the result.
 */
package app.library;

import com.dornelor.bass.booster.equalizer.musicplayer.base.App;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Songlist;

import app.db.PlayerDatabase;

import java.util.ArrayList;

public class SonglistLoader implements io.reactivex.functions.Function<String, ArrayList<Songlist>> {

    public final SonglistFragment fragment;
    public SonglistLoader(SonglistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ArrayList<Songlist> apply(String source) throws Exception {
        return PlayerDatabase.getInstance().getSonglists(App.getContext());
    }
}
