/*
 * Receives the result of the songlist picker opened from MusicMenuCallback. Confirming adds that
 * menu's song to the chosen songlist in PlayerDatabase and tells ListenerHub the work is finished.
 * Cancelling instead opens an InputDialog, whose PlaylistNameCallback creates a new songlist from
 * the typed name.
 */
package app.ui.playlist;

import app.db.PlayerDatabase;
import app.ui.dialog.InputCallback;
import app.ui.dialog.InputDialog;
import app.callbacks.ListenerHub;

import com.dornelor.bass.booster.equalizer.musicplayer.base.App;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Songlist;

/**
 * For MusicMenuCallback
 */
public class AddToPlaylistCallback implements InputCallback<Songlist> {

    public final MusicMenuCallback owner;

    public AddToPlaylistCallback(MusicMenuCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(Songlist songlist) {
        PlayerDatabase.getInstance()
                .addMenuSong(App.getContext(), songlist.id, owner.music);
        ListenerHub.getInstance().notifyFinished();
    }

    @Override
    public void onCancel() {
        // Cancelling leads on to naming a new songlist rather than ending the flow; the dialog is
        // built on the activity held by the MusicItemListener behind owner.
        InputDialog inputDialog = new InputDialog(owner.host.activity);
        inputDialog.setCallback(new PlaylistNameCallback(this));
        inputDialog.show();
    }
}
