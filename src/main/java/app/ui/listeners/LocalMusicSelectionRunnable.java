/*
 * When run, sets the activity's play-state view to selected for the tag "_music_playing_" and to
 * unselected for any other tag.
 */
package app.ui.listeners;

import com.dornelor.bass.booster.equalizer.musicplayer.LocalMusicActivity;

public class LocalMusicSelectionRunnable implements Runnable {

    public final String tag;

    public final LocalMusicActivity activity;

    public LocalMusicSelectionRunnable(LocalMusicActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void run() {
        try {
            if (tag.equals("_music_playing_")) {
                // A missing view is skipped rather than treated as an error.
                if (LocalMusicActivity.getPlayStateView(activity) != null) {
                    LocalMusicActivity.getPlayStateView(activity).setSelected(true);
                }
            } else {
                if (LocalMusicActivity.getPlayStateView(activity) != null) {
                    LocalMusicActivity.getPlayStateView(activity).setSelected(false);
                }
            }
        } catch (NullPointerException e) {
            // A null tag throws from equals and ends up here, where it is printed and ignored.
            e.printStackTrace();
        }
    }

}
