/*
 * Floating-button handler that switches to random play and starts a random song from
 * LocalMusicFragment's current list. The mode is saved to preferences and set on the player before
 * the playlist is handed over.
 */
package app.library;

import android.view.View;

import app.player.BridgeController;
import app.util.PreferenceUtils;

import java.util.Random;

public class RandomPlayClickListener implements View.OnClickListener {

    public final LocalMusicFragment fragment;

    public RandomPlayClickListener(LocalMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            if(LocalMusicFragment.getMusicList(fragment)==null)
                return;

            // An empty list must stop here because Random.nextInt(0) throws; with five songs,
            // nextInt(5) picks an index from 0 to 4.
            if(LocalMusicFragment.getMusicList(fragment).size() <= 0)
                return;

            PreferenceUtils.put(fragment.getContext(), "_music_mode_", (Object) "_music_mode_random_");
            BridgeController.getInstance().setPlayMode("_music_mode_random_");
            BridgeController.getInstance().setPlaylist(LocalMusicFragment.getMusicList(fragment));
            BridgeController.getInstance().playAt(new Random().nextInt(LocalMusicFragment.getMusicList(fragment).size()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
