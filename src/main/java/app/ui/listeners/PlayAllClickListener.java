/*
 * Click handler that hands play/pause to BridgeController, but only once MainActivity has a
 * current song.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import app.player.BridgeController;

import com.dornelor.bass.booster.equalizer.musicplayer.MainActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.R;

public class PlayAllClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public PlayAllClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no current song, only a hint toast is shown.
        if (MainActivity.getCurrentMusic(activity) == null) {
            Toast.makeText(activity, activity.getString(R.string.click_song_play), Toast.LENGTH_SHORT).show();
            return;
        }
        // BridgeController decides between playing and pausing. This listener only guards the case
        // where there is no song.
        BridgeController.getInstance().playOrPause();
    }
}
