/*
 * Handles a tap on a cross-promotion row: an installed app is launched through
 * CrossActivity.launchApp, otherwise the store page for the item's package name is opened.
 */
package app.ui.listeners;

import android.view.View;

import app.util.MediaUtils;

import com.dornelor.bass.booster.equalizer.musicplayer.CrossActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.CrossItem;

/**
 * Click handler for cross-promotion app items.
 * Opens store page for uninstalled apps or tries to launch installed ones.
 */
public class CrossItemClickListener implements View.OnClickListener
{
    public final CrossActivity.CrossAdapter owner;
    public final boolean installed;
    public final CrossItem item;

    public CrossItemClickListener(CrossActivity.CrossAdapter owner, boolean installed, CrossItem item)
    {
        this.owner = owner;
        this.installed = installed;
        this.item = item;
    }

    @Override
    public void onClick(View view)
    {
        // installed is fixed when the listener is built, so it reflects the state at bind time,
        // not at the moment of the tap.
        if (installed)
        {
            try
            {
                CrossActivity.launchApp(owner.activity, item.getPkgName());
            }
            catch (Exception e)
            {
                // A launch failure is only logged, so the tap does nothing visible.
                e.printStackTrace();
            }
        }
        else
        {
            MediaUtils.openStorePage(view.getContext(), item.getPkgName());
        }
    }
}
