/*
 * Click handler that makes its sleep timer dialog select option 0 through
 * SleepTimerDialog.selectOption.
 */
package app.ui.dialog;

import android.view.View;

public class InputResetListener implements View.OnClickListener {

    public final SleepTimerDialog dialog;

    public InputResetListener(SleepTimerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SleepTimerDialog.selectOption(dialog, 0);
    }
}
