/*
 * Shared registry of no-argument listeners: getInstance creates one hub on first use, addListener
 * skips null and duplicates by equals, and notifyFinished calls onNotify on each listener in the
 * order added.
 */
package app.callbacks;

import java.util.ArrayList;

public final class ListenerHub {
    public static ListenerHub instance;
    public ArrayList<Listener> listeners = new ArrayList<>();

    public ListenerHub() {
    }

    public static ListenerHub getInstance() {
        if (instance == null) {
            synchronized (ListenerHub.class) {
                if (instance == null) {
                    instance = new ListenerHub();
                }
            }
        }
        return instance;
    }


    public void addListener(Listener listener) {
        if (listener == null) {
            return;
        }

        if (listeners.contains(listener)) {
            return;
        }

        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        if (listener == null) {
            return;
        }

        listeners.remove(listener);
    }

    /**
     * Fires onNotify on each registered listener; with an empty list it does nothing.
     */
    public void notifyFinished() {
        for (Listener listener : listeners) {
            listener.onNotify();
        }
    }

    public interface Listener {
        void onNotify();
    }
}
