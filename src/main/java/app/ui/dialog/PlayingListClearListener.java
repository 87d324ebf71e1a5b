/*
 * Click handler that empties the play queue, stops playback and then finishes the playing-list
 * activity, in that order.
 */
package app.ui.dialog;

import android.view.View;

import app.player.BridgeController;

import com.dornelor.bass.booster.equalizer.musicplayer.dialog.PlayinglistActivity;

public class PlayingListClearListener implements View.OnClickListener {

    public final PlayinglistActivity activity;

    public PlayingListClearListener(PlayinglistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BridgeController.getInstance().clearQueue();
        BridgeController.getInstance().stopPlayback();

        activity.finish();
    }
}
