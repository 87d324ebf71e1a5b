/*
 * When the user lets go of the lock-screen arc, seeks playback to the arc's position, but only
 * while the play-state view is selected; progress changes during the drag are ignored, so each
 * drag makes one seek.
 */
package app.ui.listeners;

import app.player.BridgeController;

import com.dornelor.bass.booster.equalizer.musicplayer.LockScreenActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.view.SeekArc;

public class LockScreenArcListener implements SeekArc.OnSeekArcChangeListener {
    public final LockScreenActivity activity;

    public LockScreenArcListener(LockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStopTrackingTouch(SeekArc s) {
        // A null play-state view blocks the seek.
        if (LockScreenActivity.getPlayStateView(activity) != null
                && LockScreenActivity.getPlayStateView(activity).isSelected()) {
            BridgeController.getInstance().seekTo(s.getProgress());
        }
    }

    @Override
    public void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekArc seekArc) {

    }
}
