/*
 * Per-option click handler for CrossFadeDialog, built with that option's index: it highlights the
 * option as the one OK will apply, and clears focus from the dialog's text field when one is set.
 */
package app.ui.dialog;

import android.view.View;

public class FadeOptionClickListener implements View.OnClickListener {
    public final int option;
    public final CrossFadeDialog dialog;

    public FadeOptionClickListener(CrossFadeDialog dialog, int option) {
        this.dialog = dialog;
        this.option = option;
    }

    @Override
    public void onClick(View v) {
        CrossFadeDialog.selectOption(dialog, option);
        if (CrossFadeDialog.getEditTextOf(dialog) != null) {
            CrossFadeDialog.getEditTextOf(dialog).clearFocus();
        }
    }
}
