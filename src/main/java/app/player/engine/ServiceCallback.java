/*
 * Passes a player's reports on to the service through ERemotePlayerService.dispatchEvent. Each
 * report type uses its own event code and puts its payload in the matching argument, with -1 or
 * null in the others. State changes are also stored with setPlayState, which PlayerBinder reads
 * back for playOrPause and getPlayState.
 */
package app.player.engine;

import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;
import com.dornelor.bass.booster.equalizer.musicplayer.player.e_player.ERemotePlayerService;

public class ServiceCallback implements PlaybackCallback<Music> {
    public final ERemotePlayerService service;

    public ServiceCallback(final ERemotePlayerService service) {
        this.service = service;
    }

    @Override
    public void onStateChanged(final String state) {
        ERemotePlayerService.setPlayState(service, state);
        ERemotePlayerService.dispatchEvent(service, 0, state, -1, -1, null, -1);
    }

    @Override
    public void onProgress(final int current, final int total) {
        ERemotePlayerService.dispatchEvent(service, 1, null, current, total, null, -1);
    }

    @Override
    public void onMusicChanged(final Music music) {
        ERemotePlayerService.dispatchEvent(service, 2, null, -1, -1, music, -1);
    }

    @Override
    public void onSessionChanged(final int sessionId) {
        try {
            // An UnsupportedOperationException here is logged, and the session event is still
            // dispatched.
            ERemotePlayerService.applyAudioSession(service, sessionId);
        } catch (final UnsupportedOperationException error) {
            error.printStackTrace();
        }
        ERemotePlayerService.dispatchEvent(service, 3, null, -1, -1, null, sessionId);
    }
}
