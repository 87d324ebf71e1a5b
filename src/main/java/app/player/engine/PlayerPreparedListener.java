/*
 * Starts playback through play as soon as the asynchronous preparation begun by loadSource
 * finishes, so loading a track also plays it.
 */
package app.player.engine;

import android.media.MediaPlayer;

public class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final BasePlayer player;

    public PlayerPreparedListener(final BasePlayer player) {
        this.player = player;
    }

    @Override
    public void onPrepared(final MediaPlayer mp) {
        player.play();
    }
}
