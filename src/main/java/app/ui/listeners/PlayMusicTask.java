/*
 * Runnable that sets LockScreenActivity's current song and then refreshes its displayed song info,
 * in that order. Any exception is printed and swallowed.
 */
package app.ui.listeners;

import com.dornelor.bass.booster.equalizer.musicplayer.LockScreenActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

public class PlayMusicTask implements Runnable {

    public final LockScreenActivity activity;
    public final Music music;

    public PlayMusicTask(LockScreenActivity activity, Music music) {
        this.activity = activity;
        this.music = music;
    }

    @Override
    public void run() {
        // If setCurrentMusic throws, the info refresh is skipped.
        try {
            LockScreenActivity.setCurrentMusic(activity, music);
            LockScreenActivity.updateMusicInfoFor(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
