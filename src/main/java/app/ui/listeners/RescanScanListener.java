/*
 * Drives RescanActivity's scan screen from scanner events. canStart allows a scan only with both
 * storage permissions, asking for them otherwise; onStart sets the label to its stop text with tag
 * on, resets the counters and progress to 0 and starts the animations; onFileFound posts each
 * update as a ScanProgressTask; onScanFinished sets tag off, progress 100 and stops the
 * animations. RescanToggleListener reads that on/off tag to pick between stopping and starting.
 */
package app.ui.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.util.MainHandler;
import app.media.scan.ScanListener;

import com.dornelor.bass.booster.equalizer.musicplayer.R;
import com.dornelor.bass.booster.equalizer.musicplayer.RescanActivity;

/**
 * Listener that handles UI updates based on scan progress events.
 */
public class RescanScanListener implements ScanListener
{
    public final RescanActivity activity;

    public RescanScanListener(RescanActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean canStart()
    {
        // Both read and write external storage must be granted; holding only one still asks for
        // both.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
        {
            return true;
        }
        else
        {
            // The request is asynchronous, so false is returned at once and the scan does not
            // start on this call; the answer arrives later with request code 1.
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return false;
        }
    }

    @Override
    public void onScanFinished()
    {
        RescanActivity.getScanStateText(activity).setText(R.string.start_scan);
        // Tag off makes the next tap on the label start a new scan.
        RescanActivity.getScanStateText(activity).setTag("off");
        RescanActivity.getScanPathText(activity).setVisibility(View.INVISIBLE);

        if (RescanActivity.getScanProgressText(activity) != null)
        {
            RescanActivity.getScanProgressText(activity).setText("100");
        }

        RescanActivity.getScanAnimateView(activity).stop();
        RescanActivity.getAnimateImage(activity).clearAnimation();

        if (RescanActivity.getCircleProgress(activity) != null)
        {
            RescanActivity.getCircleProgress(activity).setProgress(100);
        }
    }

    @Override
    public void onStart()
    {
        // The tag is set to on first so a tap during the scan goes to resetScanFor.
        RescanActivity.getScanStateText(activity).setTag("on");
        RescanActivity.getScanStateText(activity).setText(R.string.stop_scan);
        RescanActivity.getScanPathText(activity).setVisibility(View.VISIBLE);
        RescanActivity.getScanAnimateView(activity).start();

        if (RescanActivity.getScanProgressText(activity) != null)
        {
            RescanActivity.getScanProgressText(activity).setText("0");
        }

        if (RescanActivity.getCircleProgress(activity) != null)
        {
            RescanActivity.getCircleProgress(activity).setProgress(0);
        }

        if (RescanActivity.getResultNumText(activity) != null)
        {
            RescanActivity.getResultNumText(activity).setText("0");
        }

        final Animation animation = AnimationUtils.loadAnimation(activity, R.anim.scan_image_animate);

        if (animation != null)
        {
            RescanActivity.getAnimateImage(activity).startAnimation(animation);
        }
        else
        {
            RescanActivity.getAnimateImage(activity).setAnimation(animation);
            RescanActivity.getAnimateImage(activity).startAnimation(animation);
        }
    }

    @Override
    public void onFileFound(final String filename, final int count)
    {
        try
        {
            // The view changes are posted through MainHandler as a ScanProgressTask instead of
            // being made here; count and filename are captured in each task, so every post shows
            // the values of its own call.
            MainHandler.getInstance().post(new ScanProgressTask(this, count, filename));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
