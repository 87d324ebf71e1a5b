/*
 * Click handler for EffectDialog's on/off switch. It flips the enabled flag and mirrors it in the
 * switch image's selected state. It then calls refreshEffect with 0 when now off, or with
 * currentEffect when now on, and saves the flag under the switch preference key.
 */
package app.ui.dialog;

import android.view.View;

import app.util.PreferenceUtils;

public class EqualizerSwitchClickListener implements View.OnClickListener {
    public final EffectDialog equalizer;

    public EqualizerSwitchClickListener(EffectDialog equalizer) {
        this.equalizer = equalizer;
    }

    @Override
    public void onClick(View v) {
        EffectDialog.setEnabled(equalizer, !EffectDialog.isEnabled(equalizer));
        EffectDialog.getSwitchImage(equalizer).setSelected(EffectDialog.isEnabled(equalizer));
        if (!EffectDialog.isEnabled(equalizer)) {
            EffectDialog.refreshEffect(equalizer, 0);
        } else {
            EffectDialog.refreshEffect(equalizer, equalizer.currentEffect);
        }
        PreferenceUtils.put(equalizer.getContext(), "KEY_EQUALIZER_Switch_DIALOG", EffectDialog.isEnabled(equalizer));
    }
}
