/*
 * Treats any MediaPlayer error as the end of the track. Returning false makes MediaPlayer also
 * call its completion listener.
 */
package app.player.engine;

import android.media.MediaPlayer;

public class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final BasePlayer player;

    public PlayerErrorListener(final BasePlayer player) {
        this.player = player;
    }

    @Override
    public boolean onError(final MediaPlayer mp, final int what, final int extra) {
        player.onPlaybackEnded();
        return false;
    }
}
