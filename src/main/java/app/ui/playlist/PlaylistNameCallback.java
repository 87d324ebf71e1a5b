/*
 * Takes the name typed into the InputDialog that opens when the songlist picker is cancelled. A
 * null or empty name shows a toast on the hosting activity and stops. Any other name is inserted
 * into PlayerDatabase as a songlist with a random id from MediaUtils, and ListenerHub is then told
 * the work is finished; cancel does nothing.
 */
package app.ui.playlist;

import app.db.PlayerDatabase;
import app.ui.dialog.InputCallback;
import app.util.MediaUtils;
import app.callbacks.ListenerHub;

import com.dornelor.bass.booster.equalizer.musicplayer.R;
import com.dornelor.bass.booster.equalizer.musicplayer.base.App;

/**
 * For AddToPlaylistCallback
 */
public class PlaylistNameCallback implements InputCallback<String> {

    public final AddToPlaylistCallback owner;

    public PlaylistNameCallback(AddToPlaylistCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(String name) {
        if (name == null) {
            owner.owner.host.activity.showToast(R.string.playlist_not_null);
            return;
        }

        // Only a length of zero is refused, so a name made of spaces, such as " ", is still
        // inserted.
        if (name.length() == 0) {
            owner.owner.host.activity.showToast(R.string.playlist_not_null);
            return;
        }

        PlayerDatabase.getInstance()
                .insertSonglist(App.getContext(), MediaUtils.randomString(), name);
        ListenerHub.getInstance().notifyFinished();
    }

    @Override
    public void onCancel() {
    }
}
