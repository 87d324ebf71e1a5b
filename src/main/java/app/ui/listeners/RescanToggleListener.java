/*
 * Handles a tap on the scan state label: tag on resets the running scan through resetScanFor, tag
 * off starts one through startScanFor.
 */
package app.ui.listeners;

import android.view.View;

import com.dornelor.bass.booster.equalizer.musicplayer.RescanActivity;

/**
 * Toggle scanning state from the UI: start or reset scan based on current tag.
 */
public class RescanToggleListener implements View.OnClickListener
{
    public final RescanActivity activity;

    public RescanToggleListener(RescanActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // The tag must be set before the first tap; a null tag throws here, and any other value
        // makes the tap do nothing.
        if (RescanActivity.getScanStateText(activity).getTag().equals("on"))
        {
            try
            {
                RescanActivity.resetScanFor(activity);
            }
            catch (NullPointerException ex)
            {
                ex.printStackTrace();
            }
        }
        else if (RescanActivity.getScanStateText(activity).getTag().equals("off"))
        {
            RescanActivity.startScanFor(activity);
        }
    }
}
