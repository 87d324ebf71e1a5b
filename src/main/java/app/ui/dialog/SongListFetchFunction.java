/*
 * Mapping step of the song list load: ignores its input string and reads all song lists from the
 * player database. SongListSelectDialog subscribes on the io scheduler, so the read runs off the
 * main thread.
 */
package app.ui.dialog;

import io.reactivex.functions.Function;

import com.dornelor.bass.booster.equalizer.musicplayer.base.App;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Songlist;

import app.db.PlayerDatabase;

import java.util.ArrayList;

public class SongListFetchFunction implements Function<String, ArrayList<Songlist>> {
    public final SongListSelectDialog dialog;

    public SongListFetchFunction(SongListSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public ArrayList<Songlist> apply(String s) throws Exception {
        return PlayerDatabase.getInstance().getSonglists(App.getContext());
    }
}
