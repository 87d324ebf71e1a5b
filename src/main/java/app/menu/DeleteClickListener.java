/*
 * Handles the delete row of a MusicMenuDialog: calls onDelete on the dialog's callback when one is
 * set, then dismisses the dialog either way.
 */
package app.menu;

import android.view.View;

public class DeleteClickListener implements View.OnClickListener {
    public final MusicMenuDialog dialog;

    public DeleteClickListener(MusicMenuDialog musicMenuDialog) {
        this.dialog = musicMenuDialog;
    }

    @Override
    public void onClick(View view) {
        if (MusicMenuDialog.getCallback(this.dialog) != null) {
            MusicMenuDialog.getCallback(this.dialog).onDelete();
        }
        this.dialog.dismiss();
    }
}
