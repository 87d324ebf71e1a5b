package app.ui.listeners;

import app.ui.dialog.SleepTimerDialog;

import com.dornelor.bass.booster.equalizer.musicplayer.SettingActivity;

/**
 * Callback from sleep timer dialog to update UI after the timer is confirmed.
 */
public class SettingsDialogListener implements SleepTimerDialog.SleepTimerCallback
{
    public final SettingActivity activity;

    public SettingsDialogListener(SettingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onConfirmed()
    {
        // Runs only when the timer is confirmed; it redraws the timer text in settings.
        SettingActivity.updateTimerView(activity);
    }
}
