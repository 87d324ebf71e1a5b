/*
 * OK-button handler for CrossFadeDialog: saves and applies the highlighted duration, then notifies
 * the cross-fade callback if one is set, then dismisses.
 */
package app.ui.dialog;

import android.view.View;

public class CrossFadeOkClickListener implements View.OnClickListener {
    public final CrossFadeDialog dialog;

    public CrossFadeOkClickListener(CrossFadeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        CrossFadeDialog.applyFadeOf(dialog);
        if (CrossFadeDialog.getCallbackOf(dialog) != null) {
            CrossFadeDialog.getCallbackOf(dialog).onConfirmed();
        }
        dialog.dismiss();
    }
}
