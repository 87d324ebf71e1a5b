/*
 * Tests the audio effects on a Robolectric device whose Visualizer capture limits come from the
 * DeviceVisualizer shadow. It covers saved equalizer settings applied when a session starts, the
 * equalizer screen's sliders, knobs and arcs, the effect sheet's reverb choices and switch, and
 * both visualizer screens. Each test resets the app through AppHost and adds two songs, and most
 * start playback with playFromLibrary(0) so the controllers hold effects for a live audio session.
 * deviceEqualizer runs after that, on the equalizer the controller holds.
 */
package com.dornelor.bass.booster.equalizer.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import apphost.AppHost;
import apphost.DeviceVisualizer;
import app.player.BridgeController;
import app.media.equalizer.BassBoostController;
import app.media.equalizer.Band;
import app.media.equalizer.EqualizerController;
import app.media.equalizer.EqualizerSettings;
import app.media.equalizer.EqualizerStore;
import app.media.equalizer.ReverbController;
import app.ui.listeners.visualizer.renderer.Renderer;
import app.util.PreferenceUtils;
import app.util.equalizer.VirtualizerController;
import booster.equalizer.music.player.app.core.visualizer.canvas.renderer.BarRenderer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceVisualizer.class)
public class EffectsTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHost.setUp();
        AppHost.addSong("Music", "Alpha", "Ann", "One");
        // A second song lets playNext move to another track and so to a new audio session.
        AppHost.addSong("Music", "Bravo", "Bob", "One");
    }

    /**
     * The device's part: Robolectric's equalizer holds no levels, level range, band frequencies
     * or presets until given some, so the host gives it a flat curve, a phone's -15..15 dB range,
     * five bands and three presets.
     */
    private static void deviceEqualizer() throws Exception {
        // Every caller runs this after playFromLibrary, once the controller holds an equalizer.
        Equalizer device = EqualizerController.getInstance().getEqualizer();
        int[] centres = {60000, 230000, 910000, 3600000, 14000000};
        for (short b = 0; b < 5; b++) {
            device.setBandLevel(b, (short) 0);
            // setParameter is looked up by reflection with its exact argument types, so the int[],
            // short[] and scalar overloads are told apart.
            AudioEffect.class.getMethod("setParameter", int[].class, int[].class).invoke(device, new int[]{3, b}, new int[]{centres[b]});
        }
        AudioEffect.class.getMethod("setParameter", int[].class, short[].class).invoke(device, new int[]{1}, new short[]{-1500, 1500});
        AudioEffect.class.getMethod("setParameter", int.class, short.class).invoke(device, 7, (short) 3);
    }

    /**
     * A tap as down then up at one point, followed by a draw into a bitmap of at least 1x1, so the
     * view also runs its drawing after the touch.
     */
    private static void touch(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        view.draw(new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void newSessionGetsTheEffectsFromTheSavedSettings() {
        // Saved as percentages: bass 40 and virtualizer 30, plus five bands ranging -1500..1500 on
        // a 0..3000 slider with progress 1500 + 100*i.
        EqualizerSettings saved = new EqualizerSettings();
        saved.setBassBoost(40);
        saved.setVirtual(30);
        for (int i = 0; i < 5; i++) {
            Band band = new Band();
            band.setTag("band" + i);
            band.setMinEqualizer(-1500);
            band.setMaxEqualizer(1500);
            band.setMax(3000);
            band.setProgress(1500 + 100 * i);
            saved.addBand(band);
        }
        saved.save(app);
        EqualizerStore sheet = new EqualizerStore();
        sheet.setPreset(3);
        sheet.save(app);
        PreferenceUtils.put(app, "KEY_EQUALIZER_Switch_DIALOG", true);

        AppHost.playFromLibrary(0);
        Equalizer equalizer = EqualizerController.getInstance().getEqualizer();
        assertNotNull(equalizer);
        assertTrue(equalizer.getEnabled());
        // Band 2 was saved at progress 1700, and -1500 + 1700 = 200, so slider progress p becomes
        // level min + p.
        assertEquals(200, equalizer.getBandLevel((short) 2));
        assertTrue(BassBoostController.getInstance().bassBoost.getEnabled());
        // Percentages come out as per-mille strengths: 40 becomes 400 and 30 becomes 300.
        assertEquals(400, BassBoostController.getInstance().bassBoost.getRoundedStrength());
        assertEquals(300, VirtualizerController.getInstance().virtualizer.getRoundedStrength());
        assertTrue(ReverbController.getInstance().reverb.getEnabled());
        // Preset 3 comes from the EqualizerStore saved above.
        assertEquals(3, ReverbController.getInstance().reverb.getPreset());

        // With both switches saved off, the next track's new session gets every effect disabled.
        PreferenceUtils.put(app, "_key_equalizer_", false);
        PreferenceUtils.put(app, "KEY_EQUALIZER_Switch_DIALOG", false);
        BridgeController.getInstance().playNext();
        AppHost.idle();
        assertFalse(EqualizerController.getInstance().getEqualizer().getEnabled());
        assertFalse(BassBoostController.getInstance().bassBoost.getEnabled());
        assertFalse(VirtualizerController.getInstance().virtualizer.getEnabled());
        assertFalse(ReverbController.getInstance().reverb.getEnabled());
    }

    @Test
    public void equalizerScreenDrivesEachEffectAndKeepsItsState() throws Exception {
        AppHost.playFromLibrary(0);
        deviceEqualizer();
        ActivityController<EqualizerActivity> screen = Robolectric.buildActivity(EqualizerActivity.class).setup();
        EqualizerActivity eq = screen.get();
        Equalizer equalizer = EqualizerController.getInstance().getEqualizer();
        // The screen opens with the equalizer switch on.
        assertTrue(eq.switchView.isSelected());

        // A device preset.
        AppHost.tap(eq.findViewById(R.id.spinnerAction));
        Dialog presets = ShadowDialog.getLatestDialog();
        RecyclerView rows = presets.findViewById(R.id.equalizer_custom_recycler);
        AppHost.layout(rows);
        assertEquals(3, rows.getAdapter().getItemCount());
        // The dialog lists the device's three presets; picking row 1 and OK selects preset 1 and
        // shows its name in upper case.
        AppHost.tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.equalizer_custom_item_img));
        AppHost.tap(presets.findViewById(R.id.equalizer_custom_ok));
        assertEquals(1, equalizer.getCurrentPreset());
        assertEquals(equalizer.getPresetName((short) 1).toUpperCase(), eq.presetNameView.getText().toString());

        // Switching off saves false under _key_equalizer_ and disables the equalizer and bass
        // boost; switching back on enables it, and a preset can still be chosen afterwards.
        AppHost.tap(eq.switchView);
        assertFalse(PreferenceUtils.getBoolean(app, "_key_equalizer_", true));
        assertFalse(equalizer.getEnabled());
        assertFalse(BassBoostController.getInstance().bassBoost.getEnabled());
        AppHost.tap(eq.switchView);
        assertTrue(PreferenceUtils.getBoolean(app, "_key_equalizer_", false));
        assertTrue(equalizer.getEnabled());
        AppHost.tap(eq.findViewById(R.id.spinnerAction));
        presets = ShadowDialog.getLatestDialog();
        rows = presets.findViewById(R.id.equalizer_custom_recycler);
        AppHost.layout(rows);
        AppHost.tap(rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.equalizer_custom_item_img));
        AppHost.tap(presets.findViewById(R.id.equalizer_custom_ok));
        assertEquals("a preset picked after the switch went off and on", 2, equalizer.getCurrentPreset());

        // deviceEqualizer set the range to -1500..1500, so a slider's progress p maps to level
        // -1500 + p.
        short min = equalizer.getBandLevelRange()[0];
        assertEquals(-1500, min);
        for (int band = 0; band < 5; band++) {
            short[] before = new short[5];
            for (short b = 0; b < 5; b++) before[b] = equalizer.getBandLevel(b);
            // Each band is moved to its own height, none of them the flat middle.
            touch(eq.eqSliders[band], eq.eqSliders[band].getWidth() / 2f, eq.eqSliders[band].getHeight() * (band + 1) / 7f);
            // Taps fall at (band+1)/7 of the height, 1/7 for band 0 up to 5/7 for band 4, none at
            // the middle; each band's level must equal min plus its slider progress and the other
            // bands must keep their levels.
            assertEquals("band " + band, min + eq.eqSliders[band].getProgress(), equalizer.getBandLevel((short) band));
            for (short b = 0; b < band; b++) assertNotEquals("band " + band + " level", before[b], equalizer.getBandLevel((short) band));
            assertNotEquals("band " + band + " moved", 0, equalizer.getBandLevel((short) band));
            for (short b = 0; b < 5; b++) {
                if (b != band) assertEquals("band " + b + " untouched", before[b], equalizer.getBandLevel(b));
            }
        }

        // Bass: the knob at its top is half way; the arc at its right is a quarter.
        View knob = eq.bassCroller;
        // Down, a one-pixel move and up at the knob's top centre give 500 per mille, shown as 50,
        // the strength divided by 10.
        knob.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, knob.getWidth() / 2f, 0, 0));
        knob.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, knob.getWidth() / 2f + 1, 0, 0));
        knob.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, knob.getWidth() / 2f, 0, 0));
        assertEquals(500, BassBoostController.getInstance().bassBoost.getRoundedStrength());
        assertEquals("50", eq.bassProgressText.getText().toString());
        // A tap at the arc's right edge, mid-height, gives 250 and the label 25.
        touch(eq.virtualizerSeekArc, eq.virtualizerSeekArc.getWidth() - 1, eq.virtualizerSeekArc.getHeight() / 2f);
        assertEquals(250, VirtualizerController.getInstance().virtualizer.getRoundedStrength());
        assertEquals("25", eq.virtualizerProgressText.getText().toString());
        View virtualKnob = eq.virtualizerCroller;
        // A lone move at the virtualizer knob's top, with no down first, still sets 500.
        virtualKnob.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, virtualKnob.getWidth() / 2f + 1, 0, 0));
        assertEquals(500, VirtualizerController.getInstance().virtualizer.getRoundedStrength());
        // Tapping the bass arc at its bottom centre leaves both strengths at 500.
        touch(eq.bassSeekArc, eq.bassSeekArc.getWidth() / 2f, eq.bassSeekArc.getHeight() - 1);
        assertEquals(500, BassBoostController.getInstance().bassBoost.getRoundedStrength());
        assertEquals(500, VirtualizerController.getInstance().virtualizer.getRoundedStrength());

        // Bass and slider 2 are recorded, the screen is destroyed and a new one built, which must
        // show the same values, so the state outlives the activity.
        int bass = BassBoostController.getInstance().bassBoost.getRoundedStrength() / 10;
        int sliderTwo = eq.eqSliders[2].getProgress();
        screen.pause().stop().destroy();
        EqualizerActivity again = Robolectric.buildActivity(EqualizerActivity.class).setup().get();
        assertEquals(String.valueOf(bass), again.bassProgressText.getText().toString());
        assertEquals(sliderTwo, again.eqSliders[2].getProgress());
    }

    @Test
    public void aDeviceWithMoreBandsThanSlidersShowsTheFirstFive() throws Exception {
        AppHost.playFromLibrary(0);
        deviceEqualizer();
        Equalizer device = EqualizerController.getInstance().getEqualizer();
        // The equalizer reads its band count once, when it is made; this one has six.
        java.lang.reflect.Field bands = Equalizer.class.getDeclaredField("mNumBands");
        bands.setAccessible(true);
        bands.setShort(device, (short) 6);
        // The sixth band (index 5) gets its own centre and a level so the device reports six
        // consistent bands.
        AudioEffect.class.getMethod("setParameter", int[].class, int[].class).invoke(device, new int[]{3, 5}, new int[]{16000000});
        device.setBandLevel((short) 5, (short) 0);
        assertEquals(6, device.getNumberOfBands());
        EqualizerActivity eq = Robolectric.buildActivity(EqualizerActivity.class).setup().get();
        // Slider 4 shows the fifth band at progress 1500, level 0, so the screen takes the first
        // five bands and leaves out the sixth.
        assertEquals(1500, eq.eqSliders[4].getProgress());
    }

    @Test
    public void effectSheetSetsTheReverbAndSavesIt() throws Exception {
        AppHost.playFromLibrary(0);
        deviceEqualizer();
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());
        // Opens the effect sheet; lay_mega sets reverb preset 3 and saves it in the
        // EqualizerStore, and lay_tone then sets 5.
        main.onVisualizer(null);
        AppHost.idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        AppHost.tap(sheet.findViewById(R.id.lay_mega));
        assertEquals(3, ReverbController.getInstance().reverb.getPreset());
        EqualizerStore store = new EqualizerStore();
        store.load(app);
        assertEquals(3, store.getPreset());
        AppHost.tap(sheet.findViewById(R.id.lay_tone));
        assertEquals(5, ReverbController.getInstance().reverb.getPreset());

        // The sheet's switch starts on and flips the KEY_EQUALIZER_Switch_DIALOG preference on
        // each tap.
        View onOff = sheet.findViewById(R.id.eff_dialog_swicth);
        assertTrue(onOff.isSelected());
        AppHost.tap(onOff);
        assertFalse(onOff.isSelected());
        assertFalse(PreferenceUtils.getBoolean(app, "KEY_EQUALIZER_Switch_DIALOG", true));
        AppHost.tap(onOff);
        assertTrue(PreferenceUtils.getBoolean(app, "KEY_EQUALIZER_Switch_DIALOG", false));
    }

    @Test
    public void barVisualizerFollowsTheSession() {
        AppHost.playFromLibrary(0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // visualizers is keyed by audio session id; the next track has a new session, and its
        // visualizer must be enabled too.
        int session = BridgeController.getInstance().getAudioSessionId();
        assertTrue(main.visualizers.get(session).getEnabled());

        BridgeController.getInstance().playNext();
        AppHost.idle();
        int next = BridgeController.getInstance().getAudioSessionId();
        assertNotEquals(session, next);
        assertTrue(main.visualizers.get(next).getEnabled());
    }

    /**
     * Counts the pixels exactly equal to colour across the whole bitmap, so a test can show that a
     * drawing left some pixels off the background.
     */
    private static int coloured(Bitmap bitmap, int colour) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++)
            for (int y = 0; y < bitmap.getHeight(); y++)
                if (bitmap.getPixel(x, y) == colour) count++;
        return count;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void visualizerScreenDrawsInBothModes() {
        AppHost.playFromLibrary(0);
        VisualizerActivity screen = AppHost.launch(VisualizerActivity.class, new Intent());
        // The shadow's source feeds each capture a sine waveform centred on 128 and an FFT of
        // constant 90, so the renderers get data to draw.
        org.robolectric.shadows.ShadowVisualizer capture = org.robolectric.Shadows.shadowOf(screen.currentVisualizer);
        capture.setSource(new org.robolectric.shadows.ShadowVisualizer.VisualizerSource() {
            @Override
            public int getWaveForm(byte[] bytes) {
                for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (128 + 100 * Math.sin(i / 4.0));
                return 0;
            }

            @Override
            public int getFft(byte[] bytes) {
                for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) 90;
                return 0;
            }
        });

        BarRenderer bars = null;
        for (Renderer r : screen.visualizerView.renderers) if (r instanceof BarRenderer) bars = (BarRenderer) r;
        // The bar renderer is picked out of the view's renderers and its paint colour checked
        // before any data arrives.
        assertEquals("the bars have their colour", Color.argb(255, 222, 92, 143), bars.paint.getColor());
        // One capture hands both the waveform and the FFT to the canvas view.
        capture.triggerDataCapture();
        assertNotNull(screen.visualizerView.waveform);
        assertNotNull(screen.visualizerView.fft);
        Bitmap canvasMode = Bitmap.createBitmap(screen.visualizerView.getWidth(), screen.visualizerView.getHeight(), Bitmap.Config.ARGB_8888);
        screen.visualizerView.draw(new Canvas(canvasMode));
        // The offscreen buffer must not be entirely transparent (colour 0), which shows something
        // was drawn.
        assertTrue(coloured(screen.visualizerView.buffer, 0) < screen.visualizerView.buffer.getWidth() * screen.visualizerView.buffer.getHeight());

        // onLeft switches to texture mode, showing the texture view and hiding the canvas view.
        screen.onLeft(null);
        assertEquals(View.VISIBLE, screen.textureView.getVisibility());
        assertEquals(View.GONE, screen.visualizerView.getVisibility());
        capture.triggerDataCapture();
        assertNotNull(screen.textureRenderer.fft);
        // What the draw thread does with the surface's canvas.
        screen.renderListener.onCreateRenderer(screen, 10000, 256);
        // The renderer is sized to 256x256 and draws one frame into a bitmap, which must not be
        // entirely black.
        screen.textureRenderer.setSize(256, 256);
        Bitmap frame = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
        screen.textureRenderer.drawFrame(new Canvas(frame));
        assertTrue(coloured(frame, Color.BLACK) < frame.getWidth() * frame.getHeight());

        // onRight brings the canvas view back.
        screen.onRight(null);
        assertEquals(View.VISIBLE, screen.visualizerView.getVisibility());
    }
}
