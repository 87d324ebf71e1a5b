/*
 * Flips the equalizer switch: the stored flag under _key_equalizer_, the switch view's selected
 * state and EqualizerActivity's switch state all take the opposite of the tapped view's selected
 * state.
 */
package app.ui.listeners;

import android.view.View;

import app.util.PreferenceUtils;

import com.dornelor.bass.booster.equalizer.musicplayer.EqualizerActivity;

/**
 * Toggle equalizer on/off and persist preference.
 */
public class EqualizerToggleListener implements View.OnClickListener
{
    public final EqualizerActivity activity;

    public EqualizerToggleListener(EqualizerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // The tapped view's selected state is taken as the current on/off value, so it has to be
        // the switch view itself or kept in step with it.
        if (view.isSelected())
        {
            PreferenceUtils.put(activity, "_key_equalizer_", Boolean.valueOf(false));
            EqualizerActivity.getSwitchView(activity).setSelected(false);
            EqualizerActivity.setSwitchState(activity, false);
        }
        else
        {
            PreferenceUtils.put(activity, "_key_equalizer_", Boolean.valueOf(true));
            EqualizerActivity.getSwitchView(activity).setSelected(true);
            EqualizerActivity.setSwitchState(activity, true);
        }
    }
}
