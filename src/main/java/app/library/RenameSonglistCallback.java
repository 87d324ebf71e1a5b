/*
 * Applies a new title typed for one playlist. Null or empty input shows a toast and changes
 * nothing. Otherwise the database row, the in-memory Songlist and the adapter row at the saved
 * position are updated in that order.
 */
package app.library;

import com.dornelor.bass.booster.equalizer.musicplayer.R;
import com.dornelor.bass.booster.equalizer.musicplayer.base.App;

import app.db.PlayerDatabase;
import app.ui.dialog.InputCallback;

public class RenameSonglistCallback implements InputCallback<String> {
    public final SonglistItemActions holder;

    public RenameSonglistCallback(SonglistItemActions holder) {
        this.holder = holder;
    }

    @Override
    public void onConfirm(String value) {
        if (value == null) {
            holder.host.fragment.showToast(R.string.playlist_not_null);
            return;
        }
        if (value.length() == 0) {
            holder.host.fragment.showToast(R.string.playlist_not_null);
            return;
        }
        PlayerDatabase.getInstance().updateSonglistTitle(App.getContext(), holder.songlist.id, value);
        holder.songlist.title = value;
        // Uses the position captured when the menu was opened.
        SonglistFragment.getAdapter(holder.host.fragment).notifyItemChanged(holder.position);
    }

    @Override
    public void onCancel() {

    }
}
