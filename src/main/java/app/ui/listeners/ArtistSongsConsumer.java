/*
 * RxJava consumer for loaded artist songs. It hides the loading indicator, then passes the list to
 * the activity.
 */
package app.ui.listeners;

import com.dornelor.bass.booster.equalizer.musicplayer.ArtistContentsActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class ArtistSongsConsumer implements Consumer<ArrayList<Music>> {

    public final ArtistContentsActivity activity;

    public ArtistSongsConsumer(ArtistContentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(ArrayList<Music> musics) throws Exception {
        // A NullPointerException from either call is printed and swallowed. When toggleLoading
        // throws, setMusicList never runs and the list keeps its old contents.
        try {
            ArtistContentsActivity.toggleLoading(activity, false);
            activity.setMusicList(musics);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
