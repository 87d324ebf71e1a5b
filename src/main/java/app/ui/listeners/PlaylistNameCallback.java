/*
 * Creates a new songlist from the name typed into the dialog opened by SonglistSelectCallback,
 * reaching the activity through three owner links.
 */
package app.ui.listeners;

import app.callbacks.ListenerHub;
import app.db.PlayerDatabase;
import app.ui.dialog.InputCallback;
import app.util.MediaUtils;

import com.dornelor.bass.booster.equalizer.musicplayer.R;
import com.dornelor.bass.booster.equalizer.musicplayer.SonglistContentsActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.base.App;

public class PlaylistNameCallback implements InputCallback<String> {

    public final SonglistSelectCallback owner;

    public PlaylistNameCallback(SonglistSelectCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {}

    @Override
    public void onConfirm(String s) {
        // Null and empty names are both refused with the playlist_not_null string, but each goes
        // through a different activity method.
        if(s == null) {
            SonglistContentsActivity.scrollToItem(owner.owner.owner.activity, R.string.playlist_not_null);
            return;
        }
        if(s.length() == 0) {
            SonglistContentsActivity.selectItemAt(owner.owner.owner.activity, R.string.playlist_not_null);
            return;
        }
        // Any other name, even one made only of spaces, is stored under a fresh
        // MediaUtils.randomString id.
        PlayerDatabase.getInstance().insertSonglist(App.getContext(), MediaUtils.randomString(), s);
        ListenerHub.getInstance().notifyFinished();
    }
}
