/*
 * Completes the asynchronous preparation started by MusicPlayer.play: it starts the prepared
 * MediaPlayer, then sends onStart to the player's callback if one is set.
 */
package app.player2;

import android.media.MediaPlayer;

// Starts playback once prepared and notifies the player's callback.
public class PreparedListener implements MediaPlayer.OnPreparedListener {

    public final MusicPlayer player;

    public PreparedListener(MusicPlayer player) {
        this.player = player;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        PlayerCallback listener = player.listener;
        if (listener != null) {
            listener.onStart();
        }
    }
}
