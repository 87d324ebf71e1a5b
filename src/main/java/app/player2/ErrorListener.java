/*
 * Relays MediaPlayer errors to the MusicPlayer's callback when one is set.
 */
package app.player2;

import android.media.MediaPlayer;

// Forwards playback errors to the player's callback.
public class ErrorListener implements MediaPlayer.OnErrorListener {

    public final MusicPlayer player;

    public ErrorListener(MusicPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        PlayerCallback listener = player.listener;
        if (listener != null) {
            listener.onError();
        }
        // Returning false marks the error as unhandled, so MediaPlayer then calls the
        // OnCompletionListener and the callback also receives onCompletion.
        return false;
    }
}
