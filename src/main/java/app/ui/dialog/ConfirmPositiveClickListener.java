/*
 * Positive-button handler for ConfirmDialog: when a callback is set it calls onConfirm with null,
 * since no item is chosen here, then dismisses.
 */
package app.ui.dialog;

import android.view.View;

public class ConfirmPositiveClickListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public ConfirmPositiveClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.callback != null) {
            dialog.callback.onConfirm(null);
        }
        dialog.dismiss();

    }
}
