/*
 * Delete-button handler for the now-playing dialog: it empties the play queue, stops playback,
 * then closes the dialog.
 */
package app.ui.dialog;

import android.view.View;

import app.player.BridgeController;

public class NowPlayingClearListener implements View.OnClickListener {

    public final NowPlayingDialog dialog;

    public NowPlayingClearListener(NowPlayingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        BridgeController.getInstance().clearQueue();
        BridgeController.getInstance().stopPlayback();

        dialog.dismiss();
    }
}
