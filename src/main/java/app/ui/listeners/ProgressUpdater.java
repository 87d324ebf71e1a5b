/*
 * Runnable that pushes one playback snapshot to LockScreenActivity. The seek bar and the seek arc
 * both get the same max and progress, and the total and elapsed labels show those values formatted
 * by MediaUtils.formatDuration. Each view is null-checked on its own, so a missing one is skipped
 * without stopping the rest.
 */
package app.ui.listeners;

import app.util.MediaUtils;

import com.dornelor.bass.booster.equalizer.musicplayer.LockScreenActivity;

public class ProgressUpdater implements Runnable {

    public final LockScreenActivity activity;
    public final int max;
    public final int progress;

    public ProgressUpdater(LockScreenActivity activity, int max, int progress) {
        this.activity = activity;
        this.max = max;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (LockScreenActivity.getSeekBar(activity) != null) {
            // setMax runs before setProgress because a SeekBar clamps progress to its current max.
            // The reverse order would cut a new progress down to the old max.
            LockScreenActivity.getSeekBar(activity).setMax(max);
            LockScreenActivity.getSeekBar(activity).setProgress(progress);
        }
        if (LockScreenActivity.getSeekArc(activity) != null) {
            LockScreenActivity.getSeekArc(activity).setMax(max);
            LockScreenActivity.getSeekArc(activity).setProgress(progress);
        }

        if (LockScreenActivity.getTotalLengthView(activity) != null) {
            LockScreenActivity.getTotalLengthView(activity).setText(MediaUtils.formatDuration(max));
        }
        if (LockScreenActivity.getCurrentProgressView(activity) != null) {
            LockScreenActivity.getCurrentProgressView(activity).setText(MediaUtils.formatDuration(progress));
        }
    }
}
