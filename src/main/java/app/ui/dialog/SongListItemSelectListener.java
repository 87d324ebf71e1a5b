/*
 * Row click handler for SongListSelectDialog: passes the tapped song list to the callback's
 * onConfirm when one is set, then dismisses; the position is unused.
 */
package app.ui.dialog;

import com.dornelor.bass.booster.equalizer.musicplayer.bean.Songlist;

import app.equalizer.songlist.adapter.ItemClickListener;

public class SongListItemSelectListener implements ItemClickListener<Songlist> {
    public final SongListSelectDialog dialog;

    public SongListItemSelectListener(SongListSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(Songlist item, int position) {
        if (dialog.callback != null) {
            dialog.callback.onConfirm(item);
        }
        dialog.dismiss();

    }
}
