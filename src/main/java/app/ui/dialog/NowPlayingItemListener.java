/*
 * Handles row taps in the now-playing list: a plain tap plays that queue position and closes the
 * dialog, while a tap reported with a view removes that song.
 */
package app.ui.dialog;

import android.view.View;

import app.equalizer.songlist.adapter.ItemClickWithViewListener;
import app.player.BridgeController;

import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import java.util.ArrayList;

public class NowPlayingItemListener implements ItemClickWithViewListener<Music> {

    public final NowPlayingDialog dialog;
    /**
     * The same list object the dialog gave the adapter, so removing from it changes what the
     * adapter shows.
     */
    public final ArrayList items;

    public NowPlayingItemListener(NowPlayingDialog dialog, ArrayList items) {
        this.dialog = dialog;
        this.items = items;
    }

    @Override
    public void onItemClick(Music item, int position) {
        BridgeController.getInstance().playAt(position);

        dialog.dismiss();
    }

    @Override
    public void onItemClickWithView(Music item, int position, View view) {
        // Removes the song from the controller's queue and from the shown list; if that empties
        // the list, it clears the queue, stops playback and closes the dialog instead of animating
        // a removal.
        BridgeController.getInstance().removeMusic(item);
        items.remove(item);
        if (items.size() == 0) {
            BridgeController.getInstance().clearQueue();
            BridgeController.getInstance().stopPlayback();
            dialog.dismiss();
        } else {
            dialog.adapter.notifyItemRemoved(position);
        }
    }
}
