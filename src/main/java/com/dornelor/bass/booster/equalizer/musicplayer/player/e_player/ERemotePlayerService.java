/*
 * Runs the playback service. onCreate builds a PlaylistManager with two AdvancingPlayers, each
 * calling back into this service through its own ServiceCallback, and onBind hands every client
 * the one PlayerBinder made with the service. dispatchEvent fans a single event out to every
 * registered IMusicPlayListener in one broadcast. applyAudioSession rebuilds the equalizer, bass
 * boost, virtualizer and reverb on a given audio session. The static accessors let helper classes
 * read and change the playlist manager, play state and listener list.
 */
package com.dornelor.bass.booster.equalizer.musicplayer.player.e_player;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.dornelor.bass.booster.equalizer.musicplayer.IMusicPlayListener;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import app.media.equalizer.BassBoostController;
import app.media.equalizer.EqualizerController;
import app.media.equalizer.EqualizerSettings;
import app.media.equalizer.EqualizerStore;
import app.media.equalizer.ReverbController;
import app.player.engine.AdvancingPlayer;
import app.player.engine.BasePlayer;
import app.player.engine.PlayerBinder;
import app.player.engine.PlaylistManager;
import app.player.engine.ServiceCallback;
import app.util.PreferenceUtils;
import app.util.equalizer.VirtualizerController;

/**
 * The player service. It owns the playlist and its two players, keeps the play state and passes
 * each player event on to the registered listeners.
 */
public class ERemotePlayerService extends Service {

    public PlaylistManager manager;
    /**
     * Starts as stopped; inside this class only setPlayState changes it.
     */
    public String playState = "_music_stopped_";
    /**
     * RemoteCallbackList keeps listeners that may live in other processes and drops one whose
     * process dies.
     */
    public final RemoteCallbackList<IMusicPlayListener> listeners = new RemoteCallbackList<>();
    /**
     * One binder is created with the service and returned to every client.
     */
    public final PlayerBinder binder = new PlayerBinder(this);

    public static PlaylistManager getPlaylistManager(ERemotePlayerService service) {
        return service.manager;
    }

    public static String getPlayState(ERemotePlayerService service) {
        return service.playState;
    }

    public static void setPlayState(ERemotePlayerService service, String state) {
        service.playState = state;
    }

    public static RemoteCallbackList<IMusicPlayListener> getListeners(ERemotePlayerService service) {
        return service.listeners;
    }

    /**
     * Type 0 state (carried as the title), 1 progress, 2 music, 3 audio session.
     */
    public static void dispatchEvent(ERemotePlayerService service, int type, String state, int current, int total, Music music, int sessionId) {
        // A RemoteCallbackList allows one broadcast at a time, so locking on the list keeps
        // callers on different threads from overlapping. Each beginBroadcast must be paired with a
        // finishBroadcast.
        synchronized (service.listeners) {
            // count is a snapshot: a listener registered while the loop runs is not called this
            // round.
            int count = service.listeners.beginBroadcast();
            for (int i = 0; i < count; i++) {
                IMusicPlayListener listener = service.listeners.getBroadcastItem(i);
                try {
                    // Every call passes all arguments, and type picks which ones are used.
                    // dispatchEvent(s, 2, null, 0, 0, song, 0) sends song to each onMusicChanged,
                    // while type 3 sends only sessionId. A type outside 0 to 3 calls nothing.
                    switch (type) {
                        case 0:
                            listener.onTitleChanged(state);
                            break;
                        case 1:
                            listener.onProgressUpdate(current, total);
                            break;
                        case 2:
                            listener.onMusicChanged(music);
                            break;
                        case 3:
                            listener.onStateChanged(sessionId);
                            break;
                    }
                } catch (RemoteException e) {
                    // A listener that fails with a RemoteException is logged and skipped; the
                    // listeners after it still get the event.
                    e.printStackTrace();
                }
            }
            service.listeners.finishBroadcast();
        }
    }

    /**
     * Creates the sound effects on the player's new audio session from the saved settings, each
     * on or off as its saved switch says.
     */
    public static void applyAudioSession(ERemotePlayerService service, int sessionId) {
        EqualizerSettings settings = new EqualizerSettings();
        try {
            settings.load(service);
        } catch (Exception e) {
            // Nothing saved yet: the effects start from empty settings.
        }
        // Each controller is released before init, so the effect on the old session is dropped
        // before a new one is built on sessionId.
        EqualizerController.getInstance().release();
        EqualizerController.getInstance().init(settings, sessionId);
        BassBoostController.getInstance().release();
        BassBoostController.getInstance().init(settings, sessionId);
        VirtualizerController.getInstance().release();
        VirtualizerController.getInstance().init(settings, sessionId);
        ReverbController.getInstance().release();
        ReverbController.getInstance().init(settings, sessionId);

        // One switch, on by default, covers the equalizer, bass boost and virtualizer. Reverb
        // follows its own switch, off by default.
        boolean enabled = PreferenceUtils.getBoolean(service, "_key_equalizer_", true);
        EqualizerController.getInstance().setEnabled(enabled);
        BassBoostController.getInstance().setEnabled(enabled);
        VirtualizerController.getInstance().setEnabled(enabled);

        ReverbController.getInstance().setEnabled(PreferenceUtils.getBoolean(service, "KEY_EQUALIZER_Switch_DIALOG", false));
        // The effect sheet keeps its chosen effect in its own store.
        EqualizerStore store = new EqualizerStore();
        try {
            store.load(service);
        } catch (Exception e) {
            // No effect chosen yet: preset 0.
        }
        // setPreset takes a short, so the stored int is cast.
        ReverbController.getInstance().setPreset((short) store.getPreset());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The manager must exist before the players are handed to it. Both players use this
        // service as context, and each gets its own callback.
        manager = new PlaylistManager();
        AdvancingPlayer first = new AdvancingPlayer(this);
        first.setCallback(new ServiceCallback(this));
        AdvancingPlayer second = new AdvancingPlayer(this);
        second.setCallback(new ServiceCallback(this));
        manager.setPlayers(new BasePlayer[]{first, second});
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
