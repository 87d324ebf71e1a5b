/*
 * Name-dialog callback reached from SonglistCallback.onCancel. A non-empty name creates a new
 * playlist with a random id, and a rejected name shows a toast on the MainActivity reached through
 * the parent chain.
 */
package app.ui.listeners;

import app.callbacks.ListenerHub;
import app.db.PlayerDatabase;
import app.ui.dialog.InputCallback;
import app.util.MediaUtils;

import com.dornelor.bass.booster.equalizer.musicplayer.R;
import com.dornelor.bass.booster.equalizer.musicplayer.base.App;

public class PlaylistNameCallback2 implements InputCallback<String> {

    public final SonglistCallback parent;

    public PlaylistNameCallback2(SonglistCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm(String name) {
        // Null and empty names show the same message. Only a non-empty name creates a playlist.
        if(name == null) {
            // The chain runs from SonglistCallback to MusicItemActions to MusicItemListener to its
            // MainActivity.
            parent.parent.listener.activity.showToast(R.string.playlist_not_null);
        } else if(name.length() == 0) {
            parent.parent.listener.activity.showToast(R.string.playlist_not_null);
        } else {
            // Only the playlist is created here. The song from MusicItemActions is not added to
            // it, and ListenerHub is notified once.
            PlayerDatabase.getInstance().insertSonglist(App.getContext(), MediaUtils.randomString(), name);
            ListenerHub.getInstance().notifyFinished();
        }
    }

    /**
     * Cancelling creates nothing and sends no notification.
     */
    @Override
    public void onCancel() {

    }
}
