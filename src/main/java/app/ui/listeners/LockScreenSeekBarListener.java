/*
 * Does the same as LockScreenArcListener for a standard SeekBar: on touch release, and only while
 * the play-state view exists and is selected, playback seeks to the bar's progress.
 */
package app.ui.listeners;

import android.widget.SeekBar;

import app.player.BridgeController;

import com.dornelor.bass.booster.equalizer.musicplayer.LockScreenActivity;

public class LockScreenSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final LockScreenActivity activity;

    public LockScreenSeekBarListener(LockScreenActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (LockScreenActivity.getPlayStateView(activity) != null
                && LockScreenActivity.getPlayStateView(activity).isSelected()) {
            BridgeController.getInstance().seekTo(seekBar.getProgress());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Progress during a drag is not forwarded, which gives one seek per drag.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }
}
