/*
 * A click toggles playback through BridgeController.playOrPause, the same action
 * LocalMusicPlayClickListener takes, and nothing is kept beyond the activity reference.
 */
package app.ui.listeners;

import android.view.View;

import app.player.BridgeController;

import com.dornelor.bass.booster.equalizer.musicplayer.LockScreenActivity;

public class LockScreenPlayClickListener implements View.OnClickListener {

    public final LockScreenActivity activity;

    public LockScreenPlayClickListener(LockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BridgeController.getInstance().playOrPause();
    }

}
