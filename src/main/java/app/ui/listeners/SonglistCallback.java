/*
 * Playlist picker callback for a song from the item menu. Confirming adds the parent's song to the
 * chosen playlist and notifies ListenerHub. Cancelling opens an InputDialog whose
 * PlaylistNameCallback2 creates a new playlist instead.
 */
package app.ui.listeners;

import app.callbacks.ListenerHub;
import app.db.PlayerDatabase;
import app.ui.dialog.InputCallback;
import app.ui.dialog.InputDialog;

import com.dornelor.bass.booster.equalizer.musicplayer.base.App;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Songlist;

public class SonglistCallback implements InputCallback<Songlist> {

    public final MusicItemActions parent;

    public SonglistCallback(MusicItemActions parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm(Songlist songlist) {
        // The songlist id is read directly, so songlist must not be null. The song comes from the
        // MusicItemActions that opened the picker.
        PlayerDatabase.getInstance().addMenuSong(App.getContext(), songlist.id, parent.music);
        ListenerHub.getInstance().notifyFinished();
    }

    @Override
    public void onCancel() {
        // No existing playlist chosen: ask for the name of a new one
        InputDialog dialog = new InputDialog(parent.listener.activity);
        dialog.setCallback(new PlaylistNameCallback2(this));
        dialog.show();
    }
}
