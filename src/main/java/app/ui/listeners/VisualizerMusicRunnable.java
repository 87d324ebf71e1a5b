/*
 * When run, shows the given music's details through VisualizerActivity.showMusicInfo.
 */
package app.ui.listeners;

import com.dornelor.bass.booster.equalizer.musicplayer.VisualizerActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

public class VisualizerMusicRunnable implements Runnable {

    public final VisualizerActivity activity;

    public final Music music;

    public VisualizerMusicRunnable(VisualizerActivity activity, Music music) {
        this.activity = activity;
        this.music = music;
    }

    @Override
    public void run() {
        try {
            // A NullPointerException from showing the info is dropped without logging; other
            // exceptions propagate.
            VisualizerActivity.showMusicInfo(activity, music);
        } catch (NullPointerException e) {
        }
    }

}
