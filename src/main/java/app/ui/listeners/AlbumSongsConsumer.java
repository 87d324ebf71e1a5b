/*
 * RxJava consumer for loaded album songs. It turns the loading indicator off and then hands the
 * list to the activity.
 */
package app.ui.listeners;

import com.dornelor.bass.booster.equalizer.musicplayer.AlbumContentsActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class AlbumSongsConsumer implements Consumer<ArrayList<Music>> {

    public final AlbumContentsActivity activity;

    public AlbumSongsConsumer(AlbumContentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(ArrayList<Music> musics) throws Exception {
        // A NullPointerException from either call is printed and swallowed. If toggleLoading
        // throws, setMusicList is skipped and the list is not updated.
        try {
            AlbumContentsActivity.toggleLoading(activity, false);
            activity.setMusicList(musics);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
