/*
 * Each knob value change goes to a label on EqualizerActivity, the saved equalizer state and the
 * VirtualizerController singleton, in that order; start and stop tracking do nothing.
 */
package app.ui.listeners;

import app.util.equalizer.VirtualizerController;
import app.widget.knob.OnKnobChangeListener;

import com.dornelor.bass.booster.equalizer.musicplayer.EqualizerActivity;

/**
 * Virtualizer knob: shows the value as a percentage, saves it and sets the virtualizer strength.
 */
public class BassSeekListener implements OnKnobChangeListener {

    public final EqualizerActivity activity;

    public BassSeekListener(EqualizerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTracking(int state) {

    }

    @Override
    public void onValueChanged(int value) {
        EqualizerActivity.getBassText(activity).setText(value + "%");
        EqualizerActivity.getEqualizerState(activity).setVirtual(value);
        // Scaled by ten before the cast to short: a knob value of 50 becomes strength 500.
        VirtualizerController.getInstance().setStrength((short)(value * 10f));
    }

    @Override
    public void onStopTracking(int state) {

    }

}
