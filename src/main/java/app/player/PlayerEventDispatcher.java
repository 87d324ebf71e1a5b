/*
 * In-process fan-out hub. One lazily created singleton holds the listener list, and each dispatch
 * method calls the matching callback on every registered listener in registration order, on the
 * caller's thread. PlayListenerRelay is the caller that feeds it with events from the player
 * service.
 */
package app.player;

import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import java.util.concurrent.CopyOnWriteArrayList;

public final class PlayerEventDispatcher {

    /**
     * Receives every event kind; implementers take all four callbacks, even when they only need
     * one.
     */
    public interface PlayerEventListener {
        void onModeChanged(int state);

        void onProgressChanged(int progress, int total);

        void onMusicChanged(Music music);

        void onStateChanged(String state);
    }

    public static PlayerEventDispatcher instance = null;
    /**
     * Copy-on-write keeps iteration stable while listeners are added or removed from inside a
     * callback or from another thread.
     */
    public CopyOnWriteArrayList<PlayerEventListener> listeners = new CopyOnWriteArrayList<PlayerEventListener>();

    public static PlayerEventDispatcher getInstance() {
        if (instance == null) {
            synchronized (PlayerEventDispatcher.class) {
                if (instance == null) {
                    instance = new PlayerEventDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * Null is ignored, and removing a listener that was never added changes nothing.
     */
    public void removeListener(PlayerEventListener listener) {
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
    }

    public void addListener(PlayerEventListener listener) {
        if (listener == null) {
            return;
        }
        // Duplicates are rejected so one listener is not called twice for the same event.
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    public void dispatchProgress(int progress, int total) {
        // The copy-on-write list lets another thread, or a callback, add or remove listeners while
        // a dispatch iterates.
        for (PlayerEventListener listener : listeners) {
            listener.onProgressChanged(progress, total);
        }
    }

    public void dispatchState(String state) {
        // Nothing is caught, so a listener that throws stops delivery to the listeners after it.
        for (PlayerEventListener listener : listeners) {
            listener.onStateChanged(state);
        }
    }

    public void dispatchMusic(Music music) {
        for (PlayerEventListener listener : listeners) {
            listener.onMusicChanged(music);
        }
    }

    public void dispatchMode(int state) {
        for (PlayerEventListener listener : listeners) {
            listener.onModeChanged(state);
        }
    }

}
