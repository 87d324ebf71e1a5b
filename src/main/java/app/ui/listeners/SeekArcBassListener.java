/*
 * On every arc progress change, whether from the user or from code, shows the number in the bass
 * label, saves it as the virtualizer value and sets the VirtualizerController strength.
 */
package app.ui.listeners;

import app.util.equalizer.VirtualizerController;

import com.dornelor.bass.booster.equalizer.musicplayer.EqualizerActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.view.SeekArc;

public class SeekArcBassListener implements SeekArc.OnSeekArcChangeListener {
    public final EqualizerActivity activity;

    public SeekArcBassListener(EqualizerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser) {
        // Unlike BassSeekListener, this label gets no percent sign.
        EqualizerActivity.getBassText(activity).setText(String.valueOf(progress));
        EqualizerActivity.getEqualizerState(activity).setVirtual(progress);
        // An arc progress of 40 gives strength 400.
        VirtualizerController.getInstance().setStrength((short)(progress * 10f));
    }

    @Override
    public void onStopTrackingTouch(SeekArc seekArc) {

    }

    @Override
    public void onStartTrackingTouch(SeekArc seekArc) {

    }

}
