/*
 * Runnable that pushes one playback position to MainActivity: it sets the seek bar's max and
 * progress and writes both values, formatted by MediaUtils.formatDuration, into the total and
 * elapsed labels; each missing view is skipped.
 */
package app.ui.listeners;

import app.util.MediaUtils;

import com.dornelor.bass.booster.equalizer.musicplayer.MainActivity;

/**
 * Runnable for updating UI with current playback progress.
 */
public class ProgressUpdateTask implements Runnable
{
    public final MainActivity activity;
    public final int max;
    public final int progress;

    public ProgressUpdateTask(MainActivity activity, int max, int progress)
    {
        this.activity = activity;
        this.max = max;
        this.progress = progress;
    }

    @Override
    public void run()
    {
        if (MainActivity.getSeekBar(activity) != null)
        {
            // max is set before progress because SeekBar clamps progress to the current max; e.g.
            // progress 90000 against an old max of 60000 would be cut to 60000.
            MainActivity.getSeekBar(activity).setMax(max);
            MainActivity.getSeekBar(activity).setProgress(progress);
        }

        if (MainActivity.getTotalLengthView(activity) != null)
        {
            MainActivity.getTotalLengthView(activity).setText(MediaUtils.formatDuration(max));
        }

        if (MainActivity.getCurrentProgressView(activity) != null)
        {
            MainActivity.getCurrentProgressView(activity).setText(MediaUtils.formatDuration(progress));
        }
    }
}
