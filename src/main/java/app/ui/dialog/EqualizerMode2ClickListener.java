/*
 * Toggle for effect mode 2 of EffectDialog. When mode 2 is current and enabled, it disables the
 * effect, calls refreshEffect with 0 and saves the flag under the switch preference key. Otherwise
 * it enables the effect, then refreshes and applies mode 2, without writing the preference here.
 */
package app.ui.dialog;

import android.view.View;

import app.util.PreferenceUtils;

public class EqualizerMode2ClickListener implements View.OnClickListener {
    public final EffectDialog equalizer;

    public EqualizerMode2ClickListener(EffectDialog equalizer) {
        this.equalizer = equalizer;
    }

    @Override
    public void onClick(View v) {
        if (equalizer.currentEffect == 2 && EffectDialog.isEnabled(equalizer)) {
            EffectDialog.setEnabled(equalizer, false);
            EffectDialog.refreshEffect(equalizer, 0);
            PreferenceUtils.put(equalizer.getContext(), "KEY_EQUALIZER_Switch_DIALOG", EffectDialog.isEnabled(equalizer));
        } else {
            EffectDialog.setEnabled(equalizer, true);
            EffectDialog.refreshEffect(equalizer, 2);
            EffectDialog.applyEffect(equalizer, 2);
        }
    }
}
