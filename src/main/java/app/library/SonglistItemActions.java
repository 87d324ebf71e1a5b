/*
 * Carries out the menu actions for one playlist row, keeping the Songlist and position from when
 * the menu opened. Delete removes the database row, the item from the listener's list and the
 * adapter row. Rename opens a dialog whose result RenameSonglistCallback applies.
 */
package app.library;

import com.dornelor.bass.booster.equalizer.musicplayer.base.App;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Songlist;

import app.db.PlayerDatabase;
import app.menu.SongListMenu.SongListMenuCallback;
import app.ui.dialog.InputDialog;

public class SonglistItemActions implements SongListMenuCallback {
    public final SonglistClickListener host;
    public final Songlist songlist;
    public final int position;

    public SonglistItemActions(SonglistClickListener host, Songlist songlist, int position) {
        this.host = host;
        this.songlist = songlist;
        this.position = position;
    }

    @Override
    public void onDelete() {
        //delete
        try {
            PlayerDatabase.getInstance().deleteSonglist(App.getContext(), songlist.id);
            host.list.remove(songlist);
            SonglistFragment.getAdapter(host.fragment).notifyItemRemoved(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRename() {
        InputDialog dialog = new InputDialog(host.fragment.getContext());
        dialog.setCallback(new RenameSonglistCallback(this));
        dialog.show();
    }
}
