/*
 * When run, stores the given music as the activity's current track and then refreshes its
 * now-playing display; a NullPointerException from either step is printed and swallowed.
 */
package app.ui.listeners;

import com.dornelor.bass.booster.equalizer.musicplayer.LocalMusicActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

public class LocalMusicUpdateRunnable implements Runnable {

    public final LocalMusicActivity activity;

    public final Music music;

    public LocalMusicUpdateRunnable(LocalMusicActivity activity, Music music) {
        this.activity = activity;
        this.music = music;
    }

    @Override
    public void run() {
        try {
            LocalMusicActivity.setCurrentMusic(activity, music);
            LocalMusicActivity.refreshNowPlaying(activity);
        } catch (NullPointerException e) {
            // Exceptions of any other type propagate.
            e.printStackTrace();
        }
    }

}
