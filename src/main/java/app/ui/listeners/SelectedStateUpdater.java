/*
 * Runnable that sets the selected state of LockScreenActivity's play state view from a tag string.
 * Only an exact "_music_playing_" selects the view, and any other tag clears it.
 */
package app.ui.listeners;

import com.dornelor.bass.booster.equalizer.musicplayer.LockScreenActivity;

public class SelectedStateUpdater implements Runnable {

    public final LockScreenActivity activity;
    public final String tag;

    public SelectedStateUpdater(LockScreenActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void run() {
        // The tag is dereferenced before any check, so a null tag throws a NullPointerException.
        // If the play state view is missing, nothing changes in either branch.
        if (tag.equals("_music_playing_")) {
            if (LockScreenActivity.getPlayStateView(activity) != null) {
                LockScreenActivity.getPlayStateView(activity).setSelected(true);
            }
        } else {
            if (LockScreenActivity.getPlayStateView(activity) != null) {
                LockScreenActivity.getPlayStateView(activity).setSelected(false);
            }
        }
    }
}
