/*
 * Each knob value change shows the plain number in the volume label, saves it as bass boost in the
 * equalizer state and sets the BassBoostController strength; tracking start and stop do nothing.
 */
package app.ui.listeners;

import app.media.equalizer.BassBoostController;
import app.widget.knob.OnKnobChangeListener;

import com.dornelor.bass.booster.equalizer.musicplayer.EqualizerActivity;

public class EqualizerSeekListener implements OnKnobChangeListener {

    public final EqualizerActivity activity;

    public EqualizerSeekListener(EqualizerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTracking(int state) {

    }

    @Override
    public void onValueChanged(int value) {
        EqualizerActivity.getVolumeText(activity).setText(String.valueOf(value));
        EqualizerActivity.getEqualizerState(activity).setBassBoost(value);
        // The value is multiplied by ten and cast to short, so 30 gives strength 300.
        BassBoostController.getInstance().setStrength((short)(value * 10f));
    }

    @Override
    public void onStopTracking(int curProgress) {

    }

}
