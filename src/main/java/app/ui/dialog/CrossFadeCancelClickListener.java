/*
 * Cancel-button handler for CrossFadeDialog: only dismisses, so the highlighted option is neither
 * saved nor applied.
 */
package app.ui.dialog;

import android.view.View;

public class CrossFadeCancelClickListener implements View.OnClickListener {
    public final CrossFadeDialog dialog;

    public CrossFadeCancelClickListener(CrossFadeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
