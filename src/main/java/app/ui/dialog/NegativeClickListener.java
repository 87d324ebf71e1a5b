/*
 * On the negative button, tells the dialog's callback, when one is set, that input was cancelled,
 * then dismisses the dialog in either case.
 */
package app.ui.dialog;

import android.view.View;

public class NegativeClickListener implements View.OnClickListener {
    public final InputDialog dialog;

    public NegativeClickListener(InputDialog dialog) {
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
