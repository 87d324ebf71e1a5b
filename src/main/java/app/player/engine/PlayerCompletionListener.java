/*
 * Passes the end of a track to the player's onPlaybackEnded. stop and resetPlayer detach this
 * listener, so a stopped or reset player does not advance.
 */
package app.player.engine;

import android.media.MediaPlayer;

public class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final BasePlayer player;

    public PlayerCompletionListener(final BasePlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(final MediaPlayer mp) {
        player.onPlaybackEnded();
    }
}
