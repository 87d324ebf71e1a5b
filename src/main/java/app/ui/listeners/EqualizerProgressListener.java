/*
 * Pushes one band slider's progress into the Band, the activity's equalizer state and the
 * EqualizerController singleton.
 */
package app.ui.listeners;

import app.media.equalizer.Band;
import app.media.equalizer.EqualizerController;
import app.widget.band.OnProgressListener;

import com.dornelor.bass.booster.equalizer.musicplayer.EqualizerActivity;

public class EqualizerProgressListener implements OnProgressListener {

    public final Band listener;

    public final int index;

    public final EqualizerActivity activity;

    public EqualizerProgressListener(EqualizerActivity activity, Band band, int index) {
        this.activity = activity;
        listener = band;
        this.index = index;
    }

    @Override
    public void onProgress(int progressNow) {
        // Without a state, the Band and state updates are skipped, but the level below is still
        // applied.
        if (EqualizerActivity.getEqualizerState(activity) != null) {
            listener.setProgress(progressNow);
            EqualizerActivity.getEqualizerState(activity).addBand(listener);
        }

        // Progress is an offset from the band minimum: a minimum of -1500 plus progress 1200 sends
        // level -300.
        EqualizerController.getInstance().setBandLevel((short)index,
                (short)(listener.getMinEqualizer() + progressNow));
    }

}
