/*
 * Handles the playlist picker: choosing a songlist adds the menu's song to it and notifies
 * ListenerHub, while cancelling opens a name dialog whose PlaylistNameCallback creates a new list.
 */
package app.ui.listeners;

import app.callbacks.ListenerHub;
import app.db.PlayerDatabase;
import app.ui.dialog.InputCallback;
import app.ui.dialog.InputDialog;

import com.dornelor.bass.booster.equalizer.musicplayer.base.App;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Songlist;

public class SonglistSelectCallback implements InputCallback<Songlist> {

    public final MusicItemMenuCallback owner;

    public SonglistSelectCallback(MusicItemMenuCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(Songlist v) {
        // The song comes from the owning MusicItemMenuCallback, and the target list is keyed by
        // its id.
        PlayerDatabase.getInstance().addMenuSong(App.getContext(), v.id, owner.music);
        ListenerHub.getInstance().notifyFinished();
    }

    @Override
    public void onCancel() {
        InputDialog d = new InputDialog(owner.owner.activity);
        d.setCallback(new PlaylistNameCallback(this));
        d.show();
    }

}
