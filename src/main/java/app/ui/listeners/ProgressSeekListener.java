/*
 * Seek bar listener that seeks the player only when the user releases the thumb. It ignores
 * intermediate progress changes and the start of a touch.
 */
package app.ui.listeners;

import android.widget.SeekBar;

import app.player.BridgeController;

import com.dornelor.bass.booster.equalizer.musicplayer.MainActivity;

public class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final MainActivity activity;

    public ProgressSeekListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seek only while the play state view is selected
        if (MainActivity.getPlayStateView(activity) != null
                && MainActivity.getPlayStateView(activity).isSelected()) {
            // The bar's progress is passed unchanged to seekTo, so the bar's scale must match the
            // units seekTo expects. If the play state view is missing or not selected, the release
            // does not seek.
            BridgeController.getInstance().seekTo(seekBar.getProgress());
        }
    }
}
