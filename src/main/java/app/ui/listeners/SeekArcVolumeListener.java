/*
 * On every arc progress change, user-made or not, shows the number in the volume label, saves it
 * as the bass boost value and sets the BassBoostController strength, matching what
 * EqualizerSeekListener does for a knob.
 */
package app.ui.listeners;

import app.media.equalizer.BassBoostController;

import com.dornelor.bass.booster.equalizer.musicplayer.EqualizerActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.view.SeekArc;

public class SeekArcVolumeListener implements SeekArc.OnSeekArcChangeListener {

    public final EqualizerActivity activity;

    public SeekArcVolumeListener(EqualizerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser) {
        EqualizerActivity.getVolumeText(activity).setText(String.valueOf(progress));
        EqualizerActivity.getEqualizerState(activity).setBassBoost(progress);
        // Scaled by ten, so progress 60 gives strength 600.
        BassBoostController.getInstance().setStrength((short)(progress * 10f));
    }

    @Override
    public void onStopTrackingTouch(SeekArc seekArc) {

    }

    @Override
    public void onStartTrackingTouch(SeekArc seekArc) {

    }

}
