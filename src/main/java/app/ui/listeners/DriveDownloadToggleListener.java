/*
 * Toggles edit mode for the download list from the edit icon. Entering edit mode hides the icon
 * and shows the select-all and clear views; leaving it empties the selection and hides the clear
 * view; both refresh the adapter.
 */
package app.ui.listeners;

import android.view.View;

import com.dornelor.bass.booster.equalizer.musicplayer.DriveDownloadActivity;

/**
 * Toggle listener for download mode view: activates/deactivates edit mode
 * when the icon is tapped.
 */
public class DriveDownloadToggleListener implements View.OnClickListener
{
    public final DriveDownloadActivity activity;

    public DriveDownloadToggleListener(DriveDownloadActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Taps are acted on only while the clicked view is visible.
        if (v.getVisibility() == View.VISIBLE)
        {
            if (DriveDownloadActivity.isEditMode(activity))
            {
                DriveDownloadActivity.getSelectedMusics(activity).clear();
                DriveDownloadActivity.setEditMode(activity, false);
                DriveDownloadActivity.getClearView(activity).setVisibility(View.GONE);
                DriveDownloadActivity.getAdapter(activity).notifyDataSetChanged();
            }
            else
            {
                // After this the icon is GONE, so the branch above that leaves edit mode runs only
                // if the icon is made visible while edit mode is still on.
                v.setVisibility(View.GONE);
                DriveDownloadActivity.getSelectedView(activity).setVisibility(View.VISIBLE);
                DriveDownloadActivity.setEditMode(activity, true);
                DriveDownloadActivity.getClearView(activity).setVisibility(View.VISIBLE);
                DriveDownloadActivity.getAdapter(activity).notifyDataSetChanged();
            }
        }
    }
}
