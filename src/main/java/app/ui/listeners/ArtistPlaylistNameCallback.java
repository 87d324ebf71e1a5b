/*
 * Input-dialog callback that creates a new playlist from a typed name. MainSonglistCallback opens
 * it when the user cancels picking an existing playlist. Rejected names show a toast through the
 * parent's MainActivity.
 */
package app.ui.listeners;

import app.callbacks.ListenerHub;
import app.db.PlayerDatabase;
import app.ui.dialog.InputCallback;
import app.util.MediaUtils;

import com.dornelor.bass.booster.equalizer.musicplayer.R;
import com.dornelor.bass.booster.equalizer.musicplayer.base.App;

public class ArtistPlaylistNameCallback implements InputCallback<String> {

    public final MainSonglistCallback parent;

    public ArtistPlaylistNameCallback(MainSonglistCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm(String name) {
        // Null and empty names show the same message. Only a non-empty name creates a playlist.
        if(name == null) {
            parent.activity.showToast(R.string.playlist_not_null);
        } else if(name.length() == 0) {
            parent.activity.showToast(R.string.playlist_not_null);
        } else {
            // The new playlist gets a fresh MediaUtils.randomString id and the typed text as its
            // name. The current song is not added to it here.
            PlayerDatabase.getInstance().insertSonglist(App.getContext(), MediaUtils.randomString(), name);
            ListenerHub.getInstance().notifyFinished();
            ListenerHub.getInstance().notifyFinished();
        }
    }

    /**
     * Cancelling the name dialog creates nothing and notifies nobody.
     */
    @Override
    public void onCancel() {

    }
}
