/*
 * RxJava consumer for main-screen search results. It hides loading, stores the songs in
 * MainActivity, then refreshes the displayed results.
 */
package app.ui.listeners;

import com.dornelor.bass.booster.equalizer.musicplayer.MainActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class MainSongListConsumer implements Consumer<ArrayList<Music>> {

    public final MainActivity activity;

    public MainSongListConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(ArrayList<Music> musics) throws Exception {
        // The order matters: the list is stored before refreshSearchResults runs. A
        // NullPointerException is printed and swallowed, and it skips the remaining steps.
        try {
            MainActivity.setLoadingVisibleFor(activity, false);
            MainActivity.setMusicList(activity, musics);
            MainActivity.refreshSearchResults(activity);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
