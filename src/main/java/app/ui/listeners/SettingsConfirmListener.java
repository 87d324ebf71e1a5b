/*
 * Callback for the crossfade dialog: once the user confirms, it asks SettingActivity to refresh
 * the crossfade view; it receives no value, so updateFadeView gets only the activity.
 */
package app.ui.listeners;

import app.ui.dialog.CrossFadeDialog;

import com.dornelor.bass.booster.equalizer.musicplayer.SettingActivity;

/**
 * Callback from crossfade dialog when user confirms crossfade seconds.
 */
public class SettingsConfirmListener implements CrossFadeDialog.CrossFadeCallback
{
    public final SettingActivity activity;

    public SettingsConfirmListener(SettingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onConfirmed()
    {
        SettingActivity.updateFadeView(activity);
    }
}
