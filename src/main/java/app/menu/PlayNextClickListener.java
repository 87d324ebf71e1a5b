/*
 * Handles the play-next row of a MusicMenuDialog: calls the dialog's callback when one is set,
 * then always dismisses the dialog.
 */
package app.menu;

import android.view.View;

public class PlayNextClickListener implements View.OnClickListener {
    public final MusicMenuDialog dialog;

    public PlayNextClickListener(MusicMenuDialog musicMenuDialog) {
        this.dialog = musicMenuDialog;
    }

    @Override
    public void onClick(View view) {
        if (MusicMenuDialog.getCallback(this.dialog) != null) {
            MusicMenuDialog.getCallback(this.dialog).onPlayNext();
        }
        this.dialog.dismiss();
    }
}
