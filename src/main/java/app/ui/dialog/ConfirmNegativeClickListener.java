/*
 * Negative-button handler for ConfirmDialog: reports onCancel to the dialog's callback when one is
 * set, then dismisses, which also clears that callback.
 */
package app.ui.dialog;

import android.view.View;

public class ConfirmNegativeClickListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public ConfirmNegativeClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.callback != null) {
            dialog.callback.onCancel();
        }
        dialog.dismiss();

    }
}
