/*
 * Service-side player callback that keeps the handler's progress runnable and the stored state
 * string in step with playback. Start records "_music_playing_" and posts the runnable. Pause and
 * stop remove it, record their state and notify. Error and completion remove it and advance with
 * playNext.
 */
package app.player;

import com.dornelor.bass.booster.equalizer.musicplayer.player.RemotePlayerService;

import app.player2.PlayerCallback;

public class PlaybackStateListener implements PlayerCallback {
    public final RemotePlayerService service;

    public PlaybackStateListener(RemotePlayerService service) {
        this.service = service;
    }

    @Override
    public void onError() {
        // Removing pending posts first stops progress reports for the failed track before the next
        // one starts.
        RemotePlayerService.getHandler(service).removeCallbacks(RemotePlayerService.getUpdateRunnable(service));
        service.playNext();
    }

    @Override
    public void onPause() {
        RemotePlayerService.getHandler(service).removeCallbacks(RemotePlayerService.getUpdateRunnable(service));
        // The state is stored before notifyStopState so the notification carries the new value.
        RemotePlayerService.setStopState(service, "_music_paused_");
        RemotePlayerService.notifyStopState(service);
    }

    @Override
    public void onCompletion() {
        RemotePlayerService.getHandler(service).removeCallbacks(RemotePlayerService.getUpdateRunnable(service));
        service.playNext();
    }

    @Override
    public void onStart() {
        RemotePlayerService.setStopState(service, "_music_playing_");
        // post, not postDelayed, gives one immediate progress report; ProgressTicker then reposts
        // itself every second.
        RemotePlayerService.getHandler(service).post(RemotePlayerService.getUpdateRunnable(service));
        RemotePlayerService.notifyStopState(service);
    }

    @Override
    public void onStop() {
        RemotePlayerService.getHandler(service).removeCallbacks(RemotePlayerService.getUpdateRunnable(service));
        RemotePlayerService.setStopState(service, "_music_stopped_");
        RemotePlayerService.notifyStopState(service);
    }
}
