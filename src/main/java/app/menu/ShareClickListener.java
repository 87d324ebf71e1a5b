/*
 * Handles the share row of a MusicMenuDialog: calls onShare on the dialog's callback when one is
 * set, then dismisses it.
 */
package app.menu;

import android.view.View;

public class ShareClickListener implements View.OnClickListener {
    public final MusicMenuDialog dialog;

    public ShareClickListener(MusicMenuDialog musicMenuDialog) {
        this.dialog = musicMenuDialog;
    }

    @Override
    public void onClick(View view) {
        if (MusicMenuDialog.getCallback(this.dialog) != null) {
            MusicMenuDialog.getCallback(this.dialog).onShare();
        }
        this.dialog.dismiss();
    }
}
