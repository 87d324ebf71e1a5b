/*
 * Checks the sleep timer's stop and start against the CountdownHub listener it reports to, with
 * time advanced through Robolectric's main looper.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.callbacks.CountdownHub;

@RunWith(RobolectricTestRunner.class)
public class SleepTimerTest {

    private final List<Long> ticks = new ArrayList<>();
    private int finishes;

    @Before
    public void setUp() {
        // Both singletons are cleared so no timer or listener from an earlier test remains; the
        // hub is cleared before getInstance makes a new one for this listener.
        SleepTimer.instance = null;
        CountdownHub.instance = null;
        CountdownHub.getInstance().addListener(new CountdownHub.CountdownListener() {
            @Override
            public void onTick(long rest) {
                ticks.add(rest);
            }

            @Override
            public void onFinish() {
                finishes++;
            }
        });
    }

    @Test
    public void stopCancelsAndNoDurationFinishesAtOnce() {
        SleepTimer.getInstance().setDuration(3000);
        SleepTimer.getInstance().start();
        // Stopped 1500 ms into a 3000 ms countdown, no finish arrives even after 5 more seconds,
        // and two ticks were recorded by then.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        SleepTimer.getInstance().stop();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(0, finishes);
        assertEquals(2, ticks.size());

        // After stop, start with no duration left finishes synchronously, before any looper time
        // passes.
        SleepTimer.getInstance().start();
        assertEquals(1, finishes);
    }
}
