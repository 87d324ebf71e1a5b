/*
 * Handles the equalizer's save button: only when the switch view is selected, it builds a
 * CustomEqualizerDialog listing the device's presets. It reads the current scene name from the
 * preset manager, then walks preset indexes from 0 to getNumberOfPresets minus one, upper-casing
 * each name and noting which index matches the scene. The list and that index go to the dialog on
 * the UI thread through ListSetTask, and an EqualizerItemSelectListener is attached for picks.
 */
package app.ui.listeners;

import android.view.View;

import app.media.equalizer.EqualizerController;
import app.media.equalizer.EqualizerPreset;
import app.ui.dialog.CustomEqualizerDialog;

import com.dornelor.bass.booster.equalizer.musicplayer.EqualizerActivity;

import java.util.ArrayList;

public class EqualizerSaveClickListener implements View.OnClickListener {

    public final EqualizerActivity activity;

    public EqualizerSaveClickListener(EqualizerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens while the switch view is not selected.
        if (EqualizerActivity.getSwitchView(activity).isSelected()) {
            CustomEqualizerDialog dialog = new CustomEqualizerDialog(activity);
            String currentPresetName;
            try {
                // A null preset manager or scene falls back to an empty name, so no preset matches
                // and the index stays -1.
                currentPresetName = EqualizerActivity.getPresetManager(activity).getScene();
            } catch (NullPointerException e) {
                e.printStackTrace();
                currentPresetName = "";
            }
            ArrayList<EqualizerPreset> equalizerPresets = new ArrayList<>();
            int selectedIndex = -1;
            short numberOfPresets = EqualizerController.getInstance().getNumberOfPresets();
            try {
                for (short i = 0; i < numberOfPresets; i++) {
                    // Names are upper-cased before comparing, so the scene must be stored
                    // upper-case to match.
                    String name = EqualizerController.getInstance().getPresetName(i).toUpperCase();
                    EqualizerPreset preset = new EqualizerPreset();
                    preset.id = i;
                    preset.name = name;
                    // With presets "Normal" and "Rock", the names become "NORMAL" and "ROCK"; a
                    // scene of "ROCK" gives selectedIndex 1.
                    if (name.equals(currentPresetName)) {
                        selectedIndex = i;
                    }
                    equalizerPresets.add(preset);
                }
                // This runs only if the loop finished; an IndexOutOfBoundsException skips handing
                // the list to the dialog.
                activity.runOnUiThread(new ListSetTask(this, dialog, equalizerPresets, selectedIndex));
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            // The selection listener is attached even when the loop failed, and it gets the list
            // built so far.
            dialog.setSelectionListener(new EqualizerItemSelectListener(this, equalizerPresets));
        }
    }
}
