/*
 * Runnable that shows one scan step: the number of files found, the current path with the external
 * storage root shortened to ..., and a percentage estimated from the file count.
 */
package app.ui.listeners;

import android.os.Environment;

import com.dornelor.bass.booster.equalizer.musicplayer.R;
import com.dornelor.bass.booster.equalizer.musicplayer.RescanActivity;

/**
 * Runnable that updates the UI with scanning progress details.
 */
public class ScanProgressTask implements Runnable
{
    public final RescanScanListener owner;
    public final int progress;
    public final String path;

    public ScanProgressTask(RescanScanListener owner, int progress, String path)
    {
        this.owner = owner;
        this.progress = progress;
        this.path = path;
    }

    @Override
    public void run()
    {
        if (RescanActivity.getResultNumText(owner.activity) != null)
        {
            RescanActivity.getResultNumText(owner.activity).setText("" + progress);
        }

        if (RescanActivity.getScanPathText(owner.activity) != null)
        {
            // Example: with the storage root /storage/emulated/0, the path
            // /storage/emulated/0/Music/a.mp3 becomes .../Music/a.mp3 before going into the
            // scanning string.
            String s = path.replace(Environment.getExternalStorageDirectory().getAbsolutePath(), "...");
            RescanActivity.getScanPathText(owner.activity).setText(String.format(owner.activity.getString(R.string.scanning), s));
        }

        // The percentage is the count divided by 5, capped at 99 so only onScanFinished shows 100;
        // e.g. 250 files give 50, and 600 files give 120, shown as 99.
        int pg = progress / 5;
        if (pg > 99)
        {
            pg = 99;
        }

        if (RescanActivity.getScanProgressText(owner.activity) != null)
        {
            RescanActivity.getScanProgressText(owner.activity).setText(String.valueOf(pg));
        }

        if (RescanActivity.getCircleProgress(owner.activity) != null)
        {
            RescanActivity.getCircleProgress(owner.activity).setProgress(pg);
        }
    }
}
