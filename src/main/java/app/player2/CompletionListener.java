/*
 * Relays the end-of-playback event from MediaPlayer to the MusicPlayer's callback, which is read
 * at event time and skipped when null.
 */
package app.player2;

import android.media.MediaPlayer;

// Forwards the end of playback to the player's callback.
public class CompletionListener implements MediaPlayer.OnCompletionListener {

    public final MusicPlayer player;

    public CompletionListener(MusicPlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        PlayerCallback listener = player.listener;
        if (listener != null) {
            listener.onCompletion();
        }
    }
}
