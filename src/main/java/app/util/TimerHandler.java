/*
 * Drives SleepTimer's countdown. Each message-1 delivery holds the timer's lock and either
 * finishes the timer once the deadline has passed or reports the time left and reposts itself.
 */
package app.util;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import app.callbacks.CountdownHub;

public class TimerHandler extends Handler {

    public final SleepTimer timer;

    public TimerHandler(SleepTimer timer) {
        this.timer = timer;
    }

    @Override
    public void handleMessage(Message msg) {
        synchronized (timer) {
            if (SleepTimer.isStopped(timer)) {
                return;
            }
            final long millisLeft = SleepTimer.getEndTime(timer) - android.os.SystemClock.elapsedRealtime();
            if (millisLeft <= 0L) {
                timer.onFinished();
            } else {
                long lastTickStart = SystemClock.elapsedRealtime();
                timer.onTick(millisLeft);
                long lastTickDuration = SystemClock.elapsedRealtime() - lastTickStart;
                long delay;
                // The delay subtracts the time onTick took. With interval 1000, 350ms left and a
                // 5ms tick give 345, landing on the deadline. With 4200ms left and a 1200ms tick
                // the delay is -200, raised to 800, so a missed tick is skipped rather than sent
                // early.
                if (millisLeft < SleepTimer.getInterval(timer)) {
                    delay = millisLeft - lastTickDuration;
                    if (delay < 0) {
                        delay = 0;
                    }
                } else {
                    delay = SleepTimer.getInterval(timer) - lastTickDuration;
                    while (delay < 0) {
                        delay += SleepTimer.getInterval(timer);
                    }
                }
                CountdownHub.getInstance().notifyTick(millisLeft);
                sendMessageDelayed(obtainMessage(1), delay);
            }
        }
    }
}
