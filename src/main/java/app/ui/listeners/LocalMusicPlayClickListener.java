/*
 * A click on any view this is attached to toggles playback through the shared BridgeController
 * instance's playOrPause, with no state kept here.
 */
package app.ui.listeners;

import android.view.View;

import app.player.BridgeController;

import com.dornelor.bass.booster.equalizer.musicplayer.LocalMusicActivity;

public class LocalMusicPlayClickListener implements View.OnClickListener {

    public final LocalMusicActivity activity;

    public LocalMusicPlayClickListener(LocalMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BridgeController.getInstance().playOrPause();
    }

}
