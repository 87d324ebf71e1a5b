/*
 * Handles the set-ringtone row of a MusicMenuDialog: calls the dialog's callback when one is set,
 * then always dismisses the dialog.
 */
package app.menu;

import android.view.View;

public class SetRingtoneClickListener implements View.OnClickListener {
    public final MusicMenuDialog dialog;

    public SetRingtoneClickListener(MusicMenuDialog musicMenuDialog) {
        this.dialog = musicMenuDialog;
    }

    @Override
    public void onClick(View view) {
        if (MusicMenuDialog.getCallback(this.dialog) != null) {
            MusicMenuDialog.getCallback(this.dialog).onSetRingtone();
        }
        this.dialog.dismiss();
    }
}
