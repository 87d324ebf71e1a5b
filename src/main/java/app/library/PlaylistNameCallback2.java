/*
 * Receives the name typed into the new-playlist prompt that SonglistSelectCallback.onCancel opens.
 * A null or empty name only shows a toast. Any other name, including one of only spaces, is stored
 * as a new songlist with a random id from MediaUtils.randomString, and ListenerHub is told the
 * work finished.
 */
package app.library;

import com.dornelor.bass.booster.equalizer.musicplayer.R;
import com.dornelor.bass.booster.equalizer.musicplayer.base.App;

import app.db.PlayerDatabase;
import app.ui.dialog.InputCallback;
import app.util.MediaUtils;
import app.callbacks.ListenerHub;

public class PlaylistNameCallback2 implements InputCallback<String> {

    public final SonglistSelectCallback callback;

    public PlaylistNameCallback2(SonglistSelectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm(String name) {
        if(name==null) {
            callback.item.listener.fragment.showToast(R.string.playlist_not_null);
            return;
        }
        if(name.length()==0) {
            callback.item.listener.fragment.showToast(R.string.playlist_not_null);
            return;
        }

        PlayerDatabase.getInstance().insertSonglist(App.getContext(), MediaUtils.randomString(), name);
        ListenerHub.getInstance().notifyFinished();
    }

    @Override
    public void onCancel() {

    }
}
