/*
 * Receives session, progress, track and state reports from BasePlayer; K is the track type.
 */
package app.player.engine;

public interface PlaybackCallback<K> {
    void onSessionChanged(int sessionId);
    void onProgress(int current, int total);
    void onMusicChanged(K music);
    void onStateChanged(String state);
}
