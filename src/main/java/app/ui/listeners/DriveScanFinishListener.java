package app.ui.listeners;

import android.view.View;

import app.drive.DriveSyncManager;
import app.util.MainHandler;

import com.dornelor.bass.booster.equalizer.musicplayer.DriveManagerActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.R;

/**
 * Scan listening callback for drive sync manager.
 * Updates UI when a scan finishes and triggers a follow-up checker.
 */
public class DriveScanFinishListener implements DriveSyncManager.Listener
{
    public final DriveManagerActivity activity;

    public DriveScanFinishListener(DriveManagerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFinished()
    {
        // The finished text is shown now. The scan checker runs 2000 ms later, so the text stays
        // visible for at least 2 seconds.
        DriveManagerActivity.getScanStateView(activity).setText(R.string.scanFinish);
        DriveManagerActivity.getScanStateView(activity).setVisibility(View.VISIBLE);
        MainHandler.getInstance().postDelayed(DriveManagerActivity.getScanChecker(activity), 2000L);
    }
}
