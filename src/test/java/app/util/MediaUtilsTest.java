/*
 * Tests the interstitial rate limit, whose last-shown time lives in the static
 * MediaUtils.lastTime, and the formatting of a millisecond duration as mm:ss or hh:mm:ss.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaUtilsTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // lastTime is static and outlives each test, so it is reset to 0 to make the first call
        // allowed.
        MediaUtils.lastTime = 0L;
    }

    @Test
    public void interstitialAtMostOnceIn30Seconds() {
        assertTrue(MediaUtils.shouldShowInterstitial(context));
        assertFalse(MediaUtils.shouldShowInterstitial(context));
        // Backdating by 30001 ms, just past 30 s, allows exactly one more show.
        MediaUtils.lastTime = System.currentTimeMillis() - 30001;
        assertTrue(MediaUtils.shouldShowInterstitial(context));
        assertFalse(MediaUtils.shouldShowInterstitial(context));
    }

    @Test
    public void formatDurationShowsHoursOnlyWhenThereAreSome() {
        assertEquals("00:00", MediaUtils.formatDuration(0));
        assertEquals("02:05", MediaUtils.formatDuration(125000));
        assertEquals("01:02:03", MediaUtils.formatDuration(3723000));
        // 90,000,000 ms is 25 hours, yet the expected text is 01:00:00, so the hour field is kept
        // below 24.
        assertEquals("01:00:00", MediaUtils.formatDuration(90000000));
    }
}
