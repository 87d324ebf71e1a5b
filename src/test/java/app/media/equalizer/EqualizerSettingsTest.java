/*
 * Checks that loading equalizer settings throws when a fresh application has nothing saved, rather
 * than quietly returning defaults.
 */
package app.media.equalizer;

import static org.junit.Assert.fail;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EqualizerSettingsTest {

    @Test
    public void nothingSavedFailsToLoad() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try {
            new EqualizerSettings().load(context);
            fail("nothing is stored yet");
        } catch (Exception expected) {
        }
    }
}
