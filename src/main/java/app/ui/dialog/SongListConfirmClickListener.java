/*
 * Handler for the create button of SongListSelectDialog: reports onCancel, not onConfirm, to the
 * callback when one is set, then dismisses.
 */
package app.ui.dialog;

import android.view.View;

public class SongListConfirmClickListener implements View.OnClickListener {
    public final SongListSelectDialog dialog;

    public SongListConfirmClickListener(SongListSelectDialog dialog) {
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
