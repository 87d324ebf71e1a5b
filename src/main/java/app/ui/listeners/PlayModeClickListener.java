/*
 * Advances the playback mode on each tap through cycle, random, single and back to cycle. The
 * current mode is read from the _music_mode_ preference, defaulting to cycle, and the next mode is
 * written back, sent to BridgeController and shown on the play-mode icon.
 */
package app.ui.listeners;

import android.view.View;

import app.player.BridgeController;
import app.util.PreferenceUtils;

import com.dornelor.bass.booster.equalizer.musicplayer.MainActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.R;

/**
 * Cycle through playback modes: cycle → random → single.
 */
public class PlayModeClickListener implements View.OnClickListener
{
    public final MainActivity activity;

    public PlayModeClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Example: a stored _music_mode_single_ takes the second branch, which writes
        // _music_mode_cycle_ and shows ic_cycle.
        String currentMode = PreferenceUtils.getString(activity, "_music_mode_", "_music_mode_cycle_");

        // A stored value matching none of the three modes changes nothing.
        if (currentMode.equals("_music_mode_cycle_"))
        {
            MainActivity.getPlayModeView(activity).setImageResource(R.mipmap.ic_random);
            PreferenceUtils.put(activity, "_music_mode_", "_music_mode_random_");
            BridgeController.getInstance().setPlayMode("_music_mode_random_");
        }
        else if (currentMode.equals("_music_mode_single_"))
        {
            MainActivity.getPlayModeView(activity).setImageResource(R.mipmap.ic_cycle);
            PreferenceUtils.put(activity, "_music_mode_", "_music_mode_cycle_");
            BridgeController.getInstance().setPlayMode("_music_mode_cycle_");
        }
        else if (currentMode.equals("_music_mode_random_"))
        {
            MainActivity.getPlayModeView(activity).setImageResource(R.mipmap.ic_single);
            PreferenceUtils.put(activity, "_music_mode_", "_music_mode_single_");
            BridgeController.getInstance().setPlayMode("_music_mode_single_");
        }
    }
}
