/*
 * Receives the music list found for a folder, clears the activity's loading flag and hands the
 * list to FolderContentActivity.showFolderContents.
 */
package app.ui.listeners;

import com.dornelor.bass.booster.equalizer.musicplayer.FolderContentActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class FolderSongsConsumer implements Consumer<ArrayList<Music>> {

    public final FolderContentActivity activity;

    public FolderSongsConsumer(FolderContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(ArrayList<Music> musicList) throws Exception {
        try {
            // Loading is cleared first, so it ends even if showing the list throws.
            FolderContentActivity.setLoading(activity, false);
            FolderContentActivity.showFolderContents(activity, musicList);
        } catch (NullPointerException e) {
            // A NullPointerException is printed and swallowed; other exceptions propagate.
            e.printStackTrace();
        }
    }

}
