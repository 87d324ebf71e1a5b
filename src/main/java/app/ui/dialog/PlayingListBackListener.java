/*
 * Click handler that closes the playing-list activity by finishing it.
 */
package app.ui.dialog;

import android.view.View;

import com.dornelor.bass.booster.equalizer.musicplayer.dialog.PlayinglistActivity;

public class PlayingListBackListener implements View.OnClickListener {

    public final PlayinglistActivity activity;

    public PlayingListBackListener(PlayinglistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
