package app.media.equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EqualizerSettingsTest {

    @Test
    public void savedSettingsComeBackAndNothingSavedFailsToLoad() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try {
            new EqualizerSettings().load(context);
            fail("nothing is stored yet");
        } catch (Exception expected) {
        }

        EqualizerSettings settings = new EqualizerSettings();
        settings.setBassBoost(35);
        settings.setVirtual(70);
        settings.setScene("ROCK");
        for (int i = 0; i < 5; i++) {
            Brand band = new Brand();
            band.setTag(i + "Hz");
            band.setMinEqualizer(-1500);
            band.setMaxEqualizer(1500);
            band.setMax(3000);
            band.setProgress(500 * i);
            settings.addBrand(band);
        }
        settings.save(context);

        EqualizerSettings loaded = new EqualizerSettings();
        loaded.load(context);
        assertEquals(35, loaded.getBassBoost());
        assertEquals(70, loaded.getVirtual());
        assertEquals("ROCK", loaded.getScene());
        assertEquals(1500, loaded.getBrand(3).getProgress());
        assertEquals(-1500, loaded.getBrand(3).getMinEqualizer());
        assertEquals("4Hz", loaded.getBrand(4).getTag());
    }
}
