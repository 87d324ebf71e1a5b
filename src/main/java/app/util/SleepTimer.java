/*
 * Runs one app-wide sleep countdown that pauses playback when it ends. Callers set the duration
 * and then call start(), which fixes an elapsedRealtime deadline and posts message 1 to
 * TimerHandler. The handler reposts itself until the deadline passes and then calls onFinished.
 * stop() takes the same lock as the handler, sets stopped and removes pending messages.
 */
package app.util;

import android.os.Handler;
import android.os.SystemClock;

import app.callbacks.CountdownHub;
import app.player.BridgeController;

/**
 * duration holds the countdown length in ms, and endTime holds the elapsedRealtime deadline.
 * Ticks are driven by TimerHandler at interval ms.
 */
public final class SleepTimer {
    public static SleepTimer instance;
    public long duration = 0L;
    public long endTime = 0L;
    public long interval = 1000L;
    public Handler handler;
    public boolean stopped = false;

    /**
     * Playback is toggled only when the state reads '_music_playing_', so a paused player is not
     * resumed.
     */
    public void onFinished() {
        duration = 0L;
        CountdownHub.getInstance().notifyFinished();
        if (BridgeController.getInstance().getPlayState().equals("_music_playing_"))
            BridgeController.getInstance().playOrPause();
    }

    public void onTick(long millisUntilFinished) {
    }

    public SleepTimer() {
        handler = new TimerHandler(this);
    }

    public static boolean isStopped(SleepTimer timer) {
        return timer.stopped;
    }

    public static long getEndTime(SleepTimer timer) {
        return timer.endTime;
    }

    public static long getInterval(SleepTimer timer) {
        return timer.interval;
    }

    public static SleepTimer getInstance() {
        if (instance == null)
            synchronized (SleepTimer.class) {
                if (instance == null)
                    instance = new SleepTimer();
            }
        return instance;
    }

    public final synchronized SleepTimer start() {
        stopped = false;
        // A zero or negative duration finishes at once, so playback pauses now and no message is
        // posted.
        if (duration <= 0L) {
            onFinished();
            return this;
        }
        // With duration 600000 at elapsedRealtime 1000000, endTime becomes 1600000.
        endTime = SystemClock.elapsedRealtime() + duration;
        handler.sendMessage(handler.obtainMessage(1));
        return this;
    }

    public synchronized final void stop() {
        duration = 0L;
        stopped = true;
        handler.removeMessages(1);
    }

    /**
     * Reads 0 after stop() or after the countdown finishes, because both reset duration.
     */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
