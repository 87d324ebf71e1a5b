/*
 * Progress pump posted on the RemotePlayerService handler. Each run reports progress and reposts
 * the service's update runnable, so the loop continues until that runnable is removed from the
 * handler, as PlaybackStateListener does.
 */
package app.player;

import com.dornelor.bass.booster.equalizer.musicplayer.player.RemotePlayerService;

public class ProgressTicker implements Runnable {
    public final RemotePlayerService service;

    public ProgressTicker(RemotePlayerService service) {
        this.service = service;
    }

    // Reports progress, then schedules itself again one second later
    @Override
    public void run() {
        RemotePlayerService.notifyProgress(service);
        // It reposts getUpdateRunnable(service), not this, so the loop continues only while that
        // runnable is this ticker.
        RemotePlayerService.getHandler(service).postDelayed(RemotePlayerService.getUpdateRunnable(service), 1000L);

    }
}
