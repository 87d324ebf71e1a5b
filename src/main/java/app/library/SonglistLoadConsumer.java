/*
 * Receives loaded playlists on the main thread, hides the loading layout and passes them to
 * showSonglists. A NullPointerException from that is printed and never reaches the stream's error
 * handler.
 */
package app.library;

import com.dornelor.bass.booster.equalizer.musicplayer.bean.Songlist;

import java.util.ArrayList;

public class SonglistLoadConsumer implements io.reactivex.functions.Consumer<ArrayList<Songlist>> {

    public final SonglistFragment fragment;

    public SonglistLoadConsumer(SonglistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(ArrayList<Songlist> songlists) throws Exception {
        try {
            fragment.setLoading(false);
            SonglistFragment.setSonglists(fragment, songlists);
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }
}
