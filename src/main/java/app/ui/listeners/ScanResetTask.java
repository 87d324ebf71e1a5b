package app.ui.listeners;

import android.view.View;

import com.dornelor.bass.booster.equalizer.musicplayer.DriveManagerActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.R;

/**
 * Task that sets the scan finish text and hides the scan state view.
 */
public class ScanResetTask implements Runnable
{
    public final DriveManagerActivity activity;

    public ScanResetTask(DriveManagerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        try
        {
            // The finished text is set even while the view is hidden. Any exception, such as a
            // null view, is ignored.
            DriveManagerActivity.getScanStateView(activity).setText(R.string.scanFinish);
            DriveManagerActivity.getScanStateView(activity).setVisibility(View.GONE);
        }
        catch (Exception ex)
        {
            // Errors are ignored.
        }
    }
}
