/*
 * Confirm-button handler for the sleep timer dialog: it applies the chosen timer, then notifies
 * the callback if one is set, then dismisses the dialog.
 */
package app.ui.dialog;

import android.view.View;

public class InputConfirmListener implements View.OnClickListener {

    public final SleepTimerDialog dialog;

    public InputConfirmListener(SleepTimerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SleepTimerDialog.applyTimerOf(dialog);

        if (SleepTimerDialog.getCallbackOf(dialog) != null)
            SleepTimerDialog.getCallbackOf(dialog).onConfirmed();

        dialog.dismiss();
    }
}
