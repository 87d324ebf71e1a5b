/*
 * Advances the play mode stored under "_music_mode_" one step per click, in the order cycle,
 * random, single and back to cycle. Each step updates the mode icon, the preference and the
 * BridgeController, in that order.
 */
package app.ui.listeners;

import android.view.View;

import app.player.BridgeController;
import app.util.PreferenceUtils;

import com.dornelor.bass.booster.equalizer.musicplayer.LockScreenActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.R;

public class LockScreenModeClickListener implements View.OnClickListener {
    public final LockScreenActivity activity;

    public LockScreenModeClickListener(LockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With nothing stored, the mode reads as cycle, so the first click moves to random.
        String mode = PreferenceUtils.getString(activity, "_music_mode_", "_music_mode_cycle_");
        // The icon shown is the new mode's, so leaving cycle shows ic_random; a stored value that
        // matches no branch changes nothing.
        if (mode.equals("_music_mode_cycle_")) {
            LockScreenActivity.getPlayModeView(activity).setImageResource(R.mipmap.ic_random);
            PreferenceUtils.put(activity, "_music_mode_", "_music_mode_random_");
            BridgeController.getInstance().setPlayMode("_music_mode_random_");
        } else if (mode.equals("_music_mode_single_")) {
            LockScreenActivity.getPlayModeView(activity).setImageResource(R.mipmap.ic_cycle);
            PreferenceUtils.put(activity, "_music_mode_", "_music_mode_cycle_");
            BridgeController.getInstance().setPlayMode("_music_mode_cycle_");
        } else if (mode.equals("_music_mode_random_")) {
            LockScreenActivity.getPlayModeView(activity).setImageResource(R.mipmap.ic_single);
            PreferenceUtils.put(activity, "_music_mode_", "_music_mode_single_");
            BridgeController.getInstance().setPlayMode("_music_mode_single_");
        }
    }


}
