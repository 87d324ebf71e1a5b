/*
 * Result handler for the playlist picker opened from a song's menu. Choosing a playlist adds the
 * menu's song to it by the playlist's id and notifies ListenerHub. Cancelling the picker opens an
 * InputDialog whose PlaylistNameCallback2 creates a playlist from the typed name.
 */
package app.library;

import com.dornelor.bass.booster.equalizer.musicplayer.base.App;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Songlist;

import app.db.PlayerDatabase;
import app.ui.dialog.InputCallback;
import app.ui.dialog.InputDialog;
import app.callbacks.ListenerHub;

public class SonglistSelectCallback implements InputCallback<Songlist> {

    public final MusicItemActions item;

    public SonglistSelectCallback(MusicItemActions item) {
        this.item = item;
    }

    @Override
    public void onConfirm(Songlist songlist) {
        PlayerDatabase.getInstance().addMenuSong(App.getContext(), songlist.id, item.music);
        ListenerHub.getInstance().notifyFinished();
    }

    // Asks for the name of a new playlist.
    @Override
    public void onCancel() {
        InputDialog dialog = new InputDialog(item.listener.fragment.getContext());
        dialog.setCallback(new PlaylistNameCallback2(this));
        dialog.show();
    }
}
