/*
 * Click handler that makes its sleep timer dialog select option 5 through
 * SleepTimerDialog.selectOption.
 */
package app.ui.dialog;

import android.view.View;

public class InputMaxListener implements View.OnClickListener {

    public final SleepTimerDialog dialog;

    public InputMaxListener(SleepTimerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SleepTimerDialog.selectOption(dialog, 5);
    }
}
