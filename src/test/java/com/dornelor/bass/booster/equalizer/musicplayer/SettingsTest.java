/*
 * Exercises the settings screen, its dialogs and the separate fade, timer and rescan screens. Each
 * test checks that a choice lands where it is kept (a preference or the SleepTimer singleton),
 * reaches the live player or play state, and shows on the settings label. Every test starts with
 * one library song, Alpha, added through AppHost, and the library is launched before settings. The
 * clock moves only through AppHost.advance, so countdowns and the sleep pause are checked by
 * stepping it. The rescan test writes real files under external storage and polls until the media
 * store holds them.
 */
package com.dornelor.bass.booster.equalizer.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import android.os.Environment;

import apphost.AppHost;
import app.player.BridgeController;
import app.util.MediaStoreHelper;
import app.util.PreferenceUtils;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;
import app.util.SleepTimer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private Application app;
    private SettingActivity settings;

    @Before
    public void setUp() throws Exception {
        app = AppHost.setUp();
        // This song stays in the media store for every test, which is why the rescan test expects
        // Alpha beside the scanned titles.
        AppHost.addSong("Music", "Alpha", "Ann", "One");
    }

    /** The library first, as the app is entered, then settings. */
    private void openSettings() {
        AppHost.launch(LocalMusicActivity.class, new Intent());
        settings = AppHost.launch(SettingActivity.class, new Intent());
    }

    private long fadeOfPlayer() {
        // Reads the duration off the primary player itself, so a test proves the setting reached
        // playback and was not only saved.
        return AppHost.player.manager.primaryPlayer.fadeDuration;
    }

    @Test
    public void labelsShowTheCrossfadeAndTimer() {
        // Both values are set before settings opens, so the labels show what the screen reads on
        // creation: 3000 ms gives "3 s", and 20 × 60 × 1000 = 1,200,000 ms gives "20 min".
        PreferenceUtils.put(app, "_key_music_fade_duration_", 3000);
        SleepTimer.getInstance().setDuration(20 * 60 * 1000);
        openSettings();
        assertEquals("3 s", settings.fadeStateText.getText().toString());
        assertEquals("20 min", settings.timerStateText.getText().toString());
    }

    @Test
    public void crossfadeDialogAndScreenSaveAndApplyTheDuration() {
        openSettings();
        assertEquals("Off", settings.fadeStateText.getText().toString());
        settings.onFade(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppHost.tap(dialog.findViewById(R.id.fadeTimer_4));
        AppHost.tap(dialog.findViewById(R.id.crossFade_ok));
        // Picking option 4 and confirming saves 4000 ms, sets the player to 4000 and relabels to
        // "4 s"; the three checks cover each place the choice goes.
        assertEquals(4000, PreferenceUtils.getInt(app, "_key_music_fade_duration_", 0));
        assertEquals(4000, fadeOfPlayer());
        assertEquals("4 s", settings.fadeStateText.getText().toString());

        settings.onFade(null);
        dialog = ShadowDialog.getLatestDialog();
        assertTrue("the saved choice is marked", dialog.findViewById(R.id.fadeTimer_4).isSelected());
        AppHost.tap(dialog.findViewById(R.id.fadeNotOpen));
        AppHost.tap(dialog.findViewById(R.id.crossFade_ok));
        // Turning fade off puts the player back to 0 and the label back to Off.
        assertEquals(0, fadeOfPlayer());
        assertEquals("Off", settings.fadeStateText.getText().toString());

        FadeActivity fade = AppHost.launch(FadeActivity.class, new Intent());
        AppHost.tap(fade.findViewById(R.id.layoutTimer_2));
        // FadeActivity applies its choice on confirm and then closes, giving the same saved and
        // live 2000 ms.
        fade.onConfirm(null);
        assertEquals(2000, PreferenceUtils.getInt(app, "_key_music_fade_duration_", 0));
        assertEquals(2000, fadeOfPlayer());
        assertTrue(fade.isFinishing());
    }

    @Test
    public void sleepTimerCountsDownAndPausesOnce() {
        // Playback must be running so the timer's pause can be seen later.
        AppHost.playFromLibrary(0);
        settings = AppHost.launch(SettingActivity.class, new Intent());
        settings.onTimer(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppHost.tap(dialog.findViewById(R.id.imageTimer_10));
        AppHost.tap(dialog.findViewById(R.id.sleepTimer_ok));
        String first = settings.timerStateText.getText().toString();
        // The regex accepts 10:00 or 9:5x because a second can pass between starting the timer and
        // reading the label.
        assertTrue(first, first.matches("(10:00|9:5\\d)"));
        AppHost.advance(2000);
        // Two seconds on, the label must have moved and still be within the first minute, so the
        // countdown updates the text as it runs.
        assertNotEquals(first, settings.timerStateText.getText().toString());
        assertTrue(settings.timerStateText.getText().toString().matches("9:5\\d"));

        settings.onTimer(null);
        dialog = ShadowDialog.getLatestDialog();
        AppHost.tap(dialog.findViewById(R.id.image_tagCustom));
        ((EditText) dialog.findViewById(R.id.sleepTimer_editText)).setText("");
        AppHost.tap(dialog.findViewById(R.id.sleepTimer_ok));
        // An empty custom field must leave the running 10-minute timer in place.
        assertTrue("an empty field changes nothing", SleepTimer.getInstance().getDuration() > 0);

        settings.onTimer(null);
        dialog = ShadowDialog.getLatestDialog();
        AppHost.tap(dialog.findViewById(R.id.imageNotOpen));
        AppHost.tap(dialog.findViewById(R.id.sleepTimer_ok));
        assertEquals(0, SleepTimer.getInstance().getDuration());
        assertEquals("Off", settings.timerStateText.getText().toString());

        settings.onTimer(null);
        dialog = ShadowDialog.getLatestDialog();
        AppHost.tap(dialog.findViewById(R.id.image_tagCustom));
        ((EditText) dialog.findViewById(R.id.sleepTimer_editText)).setText("1");
        // A custom value of 1 means one minute; advancing 61000 ms passes it with a second to
        // spare, after which playback is paused and the label reads Off again.
        AppHost.tap(dialog.findViewById(R.id.sleepTimer_ok));
        assertEquals("_music_playing_", BridgeController.getInstance().getPlayState());
        AppHost.advance(61000);
        assertEquals("_music_paused_", BridgeController.getInstance().getPlayState());
        assertEquals("Off", settings.timerStateText.getText().toString());

        TimerActivity timer = AppHost.launch(TimerActivity.class, new Intent());
        AppHost.tap(timer.findViewById(R.id.layoutTimer_30));
        timer.onButtonBack(null);
        // TimerActivity applies its selection on back: 30 × 60 × 1000 = 1,800,000 ms, with a toast
        // naming 30 minutes.
        assertEquals(30 * 60 * 1000, SleepTimer.getInstance().getDuration());
        assertEquals(String.format(app.getString(R.string.minute_to_sleep), 30), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lockScreenSwitchIsSaved() {
        openSettings();
        assertFalse(settings.lockScreenView.isSelected());
        AppHost.tap(settings.lockScreenView);
        assertTrue(settings.lockScreenView.isSelected());
        assertTrue(PreferenceUtils.getBoolean(app, "_key_lock_screen_", false));
        AppHost.tap(settings.lockScreenView);
        // The default here is true, so this passes only once false has really been stored.
        assertFalse(PreferenceUtils.getBoolean(app, "_key_lock_screen_", true));
    }

    @Test
    public void ratingLightsStarsAndThanksOrOpensTheStore() {
        openSettings();
        settings.onRate(null);
        Dialog rating = ShadowDialog.getLatestDialog();
        AppHost.tap(rating.findViewById(R.id.star_3));
        // Tapping star 3 lights stars 1 to 3 and leaves star 4 off.
        assertTrue(rating.findViewById(R.id.star_1).isSelected());
        assertTrue(rating.findViewById(R.id.star_3).isSelected());
        assertFalse(rating.findViewById(R.id.star_4).isSelected());
        AppHost.tap(rating.findViewById(R.id.positive));
        assertEquals(app.getString(R.string.thank_you_support), ShadowToast.getTextOfLatestToast());

        settings.onRate(null);
        // Tapping star 5 goes straight to the store page of this app's own package, with no
        // positive button.
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.star_5));
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=" + app.getPackageName()));

        Robolectric.buildActivity(MainActivity.class).setup();
        // The first MainActivity launch sets the baseline dialog; only the second launch must
        // bring up a new one holding the stars.
        Dialog before = ShadowDialog.getLatestDialog();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue("the second launch asks for a rating", ShadowDialog.getLatestDialog() != before);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.star_1) != null);
    }

    @Test
    public void rescanHandsTheAudioFilesToTheScanner() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // Files under external storage: two audio files in Down (one nested), one under
        // Android/data, one under a dot folder, an empty e.mp3 and a text file.
        for (String path : new String[]{"Down/a.mp3", "Down/deep/b.flac", "Android/data/c.mp3", ".hidden/d.mp3", "Down/e.mp3", "Down/notes.txt"}) {
            File file = new File(root, path);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                if (!path.equals("Down/e.mp3")) out.write(new byte[]{1, 2, 3});
            }
        }
        // Only write access is denied; the scan still finishes but leaves the count empty.
        shadowOf(app).denyPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RescanActivity refused = AppHost.launch(RescanActivity.class, new Intent());
        AppHost.waitFor(() -> refused.scanTask.getStatus() == android.os.AsyncTask.Status.FINISHED);
        assertEquals("without storage rights nothing is scanned", "", refused.resultNumText.getText().toString());

        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RescanActivity rescan = AppHost.launch(RescanActivity.class, new Intent());
        // The state tag turning off marks the end of the scan, after which progress reads 100.
        AppHost.waitFor(() -> "off".equals(rescan.scanStateText.getTag()));
        assertEquals("off", rescan.scanStateText.getTag());
        assertEquals("100", rescan.scanProgressText.getText().toString());
        // The media scanner hands the paths to the media store on a thread of its own.
        AppHost.waitFor(() -> MediaStoreHelper.getAllMusic(app, false).size() >= 3);
        List<String> found = new ArrayList<>();
        for (Music m : MediaStoreHelper.getAllMusic(app, false)) found.add(m.title);
        // String order puts uppercase first ('A' is 65, 'a' is 97), so the sorted list reads
        // Alpha, a, b: only a.mp3 and b.flac join the preloaded song.
        Collections.sort(found);
        assertEquals("the scanned audio files reach the media store, hidden, android and empty ones not",
                "[Alpha, a, b]", found.toString());
        assertEquals("3", rescan.resultNumText.getText().toString());

        rescan.scanStateText.performClick();
        assertEquals("the state text starts it again", "on", rescan.scanStateText.getTag());
        assertEquals(app.getString(R.string.stop_scan), rescan.scanStateText.getText().toString());
        // The first click restarts the scan and relabels it stop_scan; the second stops it, and
        // idle lets the stop run before the tag is read.
        rescan.scanStateText.performClick();
        AppHost.idle();
        assertEquals("and stops it", "off", rescan.scanStateText.getTag());
    }
}
