/*
 * Handles the OK button by reporting the dialog's stored selected index to its preset listener, if
 * one is set, and then dismissing the dialog.
 */
package app.ui.dialog;

import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {
    public final CustomEqualizerDialog dialog;

    public ConfirmClickListener(CustomEqualizerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (CustomEqualizerDialog.getSelectionListener(dialog) != null) {
            CustomEqualizerDialog.getSelectionListener(dialog).onPresetSelected(CustomEqualizerDialog.getSelectedIndex(dialog));
        }
        // Dismissal happens whether or not a listener was set.
        dialog.dismiss();
    }
}
