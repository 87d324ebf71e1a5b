/*
 * A click handler that ignores every tap; the activity passed in is only stored. Installing it
 * with setOnClickListener also makes the view clickable, so taps stop there with no action.
 */
package app.ui.listeners;

import android.view.View;

import com.dornelor.bass.booster.equalizer.musicplayer.DriveDownloadActivity;

/**
 * Click listener with no action.
 */
public class EmptyClickListener implements View.OnClickListener
{
    public final DriveDownloadActivity activity;

    public EmptyClickListener(DriveDownloadActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
    }
}
