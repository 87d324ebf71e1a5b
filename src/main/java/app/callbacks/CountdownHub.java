/*
 * Keeps one shared list of countdown listeners and passes tick and finish events to them.
 * getInstance creates the shared hub on first use. addListener ignores null and anything already
 * present by equals, so each listener is called once per event, in the order it was added.
 */
package app.callbacks;

import java.util.ArrayList;

public class CountdownHub {

    public static CountdownHub instance;
    public ArrayList<CountdownListener> listeners = new ArrayList<>();

    public CountdownHub() {
    }

    public static CountdownHub getInstance() {
        if (instance == null) {
            synchronized (CountdownHub.class) {
                if (instance == null) {
                    instance = new CountdownHub();
                }
            }
        }
        return instance;
    }

    public void addListener(CountdownListener listener) {
        if (listener == null) {
            return;
        }

        if (listeners.contains(listener)) {
            return;
        }

        listeners.add(listener);
    }

    public void removeListener(CountdownListener listener) {
        if (listener == null) {
            return;
        }

        listeners.remove(listener);
    }

    public void notifyFinished() {
        for (CountdownListener listener : listeners) {
            listener.onFinish();
        }
    }

    /**
     * Passes the same restDuration to every listener. The hub holds no countdown state itself, so
     * the caller decides both the value and how often ticks are sent.
     */
    public void notifyTick(long restDuration) {
        for (CountdownListener listener : listeners) {
            listener.onTick(restDuration);
        }
    }

    public interface CountdownListener {
        void onTick(long restDuration);

        void onFinish();
    }
}
