package app.player.engine;

import com.dornelor.bass.booster.equalizer.musicplayer.player.e_player.ERemotePlayerService;

/**
 * Player whose end-of-track handler moves the service's playlist forward.
 */
public class AdvancingPlayer extends BasePlayer {
    public final ERemotePlayerService service;

    public AdvancingPlayer(final ERemotePlayerService service) {
        this.service = service;
    }

    // Moves on to the next track when playback completes or fails.
    @Override
    public void onPlaybackEnded() {
        if (ERemotePlayerService.getPlaylistManager(service) != null) {
            // With false, single mode replays the same track and cycle mode wraps to the start.
            ERemotePlayerService.getPlaylistManager(service).playNext(false);
        }
    }
}
