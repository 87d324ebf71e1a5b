/*
 * Toggles selecting every download row from the select-all view, using its selected state as the
 * current mode and flipping its text between selectAll and selectNotAll.
 */
package app.ui.listeners;

import android.view.View;

import com.dornelor.bass.booster.equalizer.musicplayer.DriveDownloadActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.R;

/**
 * Toggle select-all/deselect-all on the download manager items.
 */
public class SelectAllClickListener implements View.OnClickListener
{
    public final DriveDownloadActivity activity;

    public SelectAllClickListener(DriveDownloadActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Taps count only while the view is visible, which DriveDownloadToggleListener arranges on
        // entering edit mode.
        if (v.getVisibility() == View.VISIBLE)
        {
            if (v.isSelected())
            {
                DriveDownloadActivity.getSelectedMusics(activity).clear();
                DriveDownloadActivity.getSelectedView(activity).setSelected(false);
                DriveDownloadActivity.getSelectedView(activity).setText(R.string.selectAll);
            }
            else
            {
                // The selection is cleared before addAll so rows already selected are not added
                // twice.
                DriveDownloadActivity.getSelectedMusics(activity).clear();
                DriveDownloadActivity.getSelectedMusics(activity).addAll(DriveDownloadActivity.getMusicList(activity));
                DriveDownloadActivity.getSelectedView(activity).setSelected(true);
                DriveDownloadActivity.getSelectedView(activity).setText(R.string.selectNotAll);
            }
            // Either way the adapter redraws so each row's marker matches the new selection.
            DriveDownloadActivity.getAdapter(activity).notifyDataSetChanged();
        }
    }
}
