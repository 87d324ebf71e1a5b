/*
 * Receives the loaded song lists on the main thread and hands them to the dialog. A
 * NullPointerException while filling the list is printed and swallowed, so it does not reach
 * RxJava's error path.
 */
package app.ui.dialog;

import io.reactivex.functions.Consumer;

import com.dornelor.bass.booster.equalizer.musicplayer.bean.Songlist;

import java.util.ArrayList;

public class SongListLoadedConsumer implements Consumer<ArrayList<Songlist>> {
    public final SongListSelectDialog dialog;

    public SongListLoadedConsumer(SongListSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(ArrayList<Songlist> songlists) throws Exception {
        try {
            SongListSelectDialog.showSongListsOf(dialog, songlists);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
