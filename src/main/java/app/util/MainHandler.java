/*
 * Holds one lazily created Handler on the main looper, so messages sent to it run on the UI
 * thread.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler extends Handler {
    public static MainHandler instance;

    public static MainHandler getInstance() {
        if (instance == null)
            synchronized (MainHandler.class) {
                if (instance == null)
                    instance = new MainHandler();
            }
        return instance;
    }

    public MainHandler() {
        super(Looper.getMainLooper());
    }
}
