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
    public void onValueChanged(int someIntNow) {
        EqualizerActivity.getBassText(activity).setText(someIntNow + "%");
        EqualizerActivity.getEqualizerState(activity).setBassLevel(someIntNow);
        // Knob value times ten, so 50% becomes strength 500.
        VirtualizerController.getInstance().setStrength((short)(someIntNow * 10f));
    }

    @Override
    public void onStopTracking(int state) {

    }

}
