/*
 * Handles row taps in the playing-list activity: a plain tap plays that queue position and
 * finishes the activity, while a tap reported with a view removes the song from the queue and from
 * the shown list.
 */
package app.ui.dialog;

import android.view.View;

import app.equalizer.songlist.adapter.ItemClickWithViewListener;
import app.player.BridgeController;

import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;
import com.dornelor.bass.booster.equalizer.musicplayer.dialog.PlayinglistActivity;

import java.util.ArrayList;

public class PlayingListItemListener implements ItemClickWithViewListener<Music> {

    public final PlayinglistActivity activity;
    public final ArrayList items;

    public PlayingListItemListener(PlayinglistActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(Music item, int position) {
        BridgeController.getInstance().playAt(position);

        activity.finish();
    }

    @Override
    public void onItemClickWithView(Music item, int position, View view) {
        BridgeController.getInstance().removeMusic(item);
        items.remove(item);
        // Unlike the dialog's listener, an emptied list neither stops playback nor finishes the
        // activity; the adapter just animates the row at this position away.
        PlayinglistActivity.getAdapter(activity).notifyItemRemoved(position);
    }
}
