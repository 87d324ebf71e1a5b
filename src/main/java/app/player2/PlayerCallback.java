/*
 * Events that MusicPlayer and its MediaPlayer listeners report to whoever owns the player.
 */
package app.player2;

public interface PlayerCallback {
    void onError();

    void onCompletion();

    void onStart();

    void onPause();

    void onStop();
}
