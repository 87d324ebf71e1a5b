package app.ui.listeners;

import app.ui.dialog.CustomEqualizerDialog;
import app.media.equalizer.EqualizerController;
import app.media.equalizer.EqualizerPreset;

import com.dornelor.bass.booster.equalizer.musicplayer.EqualizerActivity;

import java.util.ArrayList;

/**
 * Callback invoked when the user picks an item in the preset list dialog.
 */
public class EqualizerItemSelectListener implements CustomEqualizerDialog.OnPresetSelectedListener
{
    public final EqualizerSaveClickListener owner;
    public final ArrayList list;

    public EqualizerItemSelectListener(EqualizerSaveClickListener owner, ArrayList list)
    {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public void onPresetSelected(int i)
    {
        // The mark is set only while the switch is off (showNormalPreset); a pick then just clears
        // it and applies nothing.
        if (EqualizerActivity.isSwitchEnabled(owner.activity))
        {
            EqualizerActivity.setEnabled(owner.activity, false);
        }
        else
        {
            // Every list element must be an EqualizerPreset, and i must be a valid index.
            final EqualizerPreset preset = (EqualizerPreset) list.get(i);
            EqualizerController.getInstance().usePreset(preset.id);
            // The preset is applied before the band levels are refreshed so they show its values.
            EqualizerActivity.refreshBandLevels(owner.activity);
            EqualizerActivity.getPresetNameView(owner.activity).setText(preset.name);
            EqualizerActivity.getPresetManager(owner.activity).setScene(preset.name);
        }
    }
}
