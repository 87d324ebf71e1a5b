/*
 * Creates a playlist from the name typed in the dialog. Null or empty names are rejected with a
 * toast. A valid name is stored under a random id in PlayerDatabase and, when the list is already
 * shown, added to the adapter without a reload.
 */
package app.library;

import com.dornelor.bass.booster.equalizer.musicplayer.R;
import com.dornelor.bass.booster.equalizer.musicplayer.base.App;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Songlist;

import app.db.PlayerDatabase;
import app.equalizer.songlist.adapter.SonglistAdapter;
import app.ui.dialog.InputCallback;
import app.util.MediaUtils;

public class PlaylistNameCallback implements InputCallback<String> {
    public final AddPlaylistClickListener myClass;

    public PlaylistNameCallback(AddPlaylistClickListener myClass) {
        this.myClass = myClass;
    }

    @Override
    public void onConfirm(String value) {
        if (value == null) {
            myClass.fragment.showToast(R.string.playlist_not_null);
            return;
        }
        if (value.length() == 0) {
            myClass.fragment.showToast(R.string.playlist_not_null);
            return;
        }
        String id = MediaUtils.randomString();
        PlayerDatabase.getInstance().insertSonglist(App.getContext(), id, value);
        Songlist item = new Songlist();
        item.id = id;
        item.title = value;
        // With no adapter yet, the new playlist exists only in the database.
        if (SonglistFragment.getAdapter(myClass.fragment) != null)
            ((SonglistAdapter) SonglistFragment.getAdapter(myClass.fragment)).addSonglist(item);
    }

    @Override
    public void onCancel() {
    }
}
