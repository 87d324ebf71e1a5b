/*
 * On the positive button, passes the text field's current contents as a String to the dialog's
 * callback, if one is set, and then dismisses.
 */
package app.ui.dialog;

import android.view.View;

public class PositiveClickListener implements View.OnClickListener {
    public final InputDialog dialog;

    public PositiveClickListener(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.callback != null) {
            dialog.callback.onConfirm(InputDialog.getInputField(dialog).getText().toString());
        }
        dialog.dismiss();
    }
}
