/*
 * A click while effect 6 is current and enabled turns the dialog's flag off, redraws everything
 * unselected and stores the flag. Any other click turns the flag on, draws item 6 highlighted and
 * applies effect 6.
 */
package app.ui.dialog;

import android.view.View;

import app.util.PreferenceUtils;

public class ToneLowClickListener implements View.OnClickListener {
    public final EffectDialog effectDialog;

    public ToneLowClickListener(EffectDialog effectDialog) {
        this.effectDialog = effectDialog;
    }

    @Override
    public void onClick(View v) {
        if (effectDialog.currentEffect == 6 && EffectDialog.isEnabled(effectDialog)) {
            EffectDialog.setEnabled(effectDialog, false);
            EffectDialog.refreshEffect(effectDialog, 0);
            PreferenceUtils.put(effectDialog.getContext(), "KEY_EQUALIZER_Switch_DIALOG", EffectDialog.isEnabled(effectDialog));
        } else {
            EffectDialog.setEnabled(effectDialog, true);
            // The views are redrawn before the effect is applied, so item 6 shows as selected even
            // if applying it fails.
            EffectDialog.refreshEffect(effectDialog, 6);
            EffectDialog.applyEffect(effectDialog, 6);
        }
    }
}
