/*
 * Click handler that makes its sleep timer dialog select the option number it was built with, then
 * takes focus away from the dialog's text field when there is one.
 */
package app.ui.dialog;

import android.view.View;

public class InputFocusListener implements View.OnClickListener {

    public final SleepTimerDialog dialog;
    public final int option;

    public InputFocusListener(SleepTimerDialog dialog, int option) {
        this.dialog = dialog;
        this.option = option;
    }

    @Override
    public void onClick(View v) {
        SleepTimerDialog.selectOption(dialog, option);

        if (SleepTimerDialog.getEditTextOf(dialog) != null)
            SleepTimerDialog.getEditTextOf(dialog).clearFocus();
    }
}
