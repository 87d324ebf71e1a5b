/*
 * Cancel-button handler for SongListSelectDialog: only dismisses, which also disposes any song
 * list load still pending.
 */
package app.ui.dialog;

import android.view.View;

public class DialogDismissClickListener implements View.OnClickListener {
    public final SongListSelectDialog dialog;

    public DialogDismissClickListener(SongListSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
