package apphost;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dornelor.bass.booster.equalizer.musicplayer.LocalMusicActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.R;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;
import com.dornelor.bass.booster.equalizer.musicplayer.player.BridgeService;
import com.dornelor.bass.booster.equalizer.musicplayer.player.e_player.ERemotePlayerService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import devicemedia.MediaStoreProvider;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Plays the host's part for tests: Android's media store, the audio files and their playback
 * length, the services that the app starts or binds, permissions, and the clock.
 */
public final class AppHost {

    public static final int SONG_MS = 30000;
    public static ERemotePlayerService player;
    public static BridgeService bridgeService;

    private AppHost() {
    }

    /** A fresh process: no singletons left from an earlier test. */
    public static Application setUp() throws Exception {
        player = null;
        bridgeService = null;
        for (String name : new String[]{"app.player.BridgeController", "app.player.PlayerEventDispatcher",
                "app.util.MainHandler", "app.notification.NotificationHelper", "app.db.PlayerDatabase",
                "app.util.SleepTimer", "app.callbacks.ListenerHub", "app.callbacks.CountdownHub",
                "app.media.scan.MediaScanner", "app.media.equalizer.EqualizerController",
                "app.media.equalizer.BassBoostController", "app.media.equalizer.ReverbController",
                "app.util.equalizer.VirtualizerController"}) {
            setStatic(name, "instance", null);
        }
        setStatic("app.drive.DriveSyncManager", "task", null);
        setStatic("com.android.client.AndroidSdk", "payment", null);
        setStatic("com.android.client.AndroidSdk", "listener", null);
        setStatic("app.util.MediaUtils", "lastTime", 0L);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SONG_MS, 0));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        return app;
    }

    private static void setStatic(String className, String field, Object value) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Creates an audio file in folder (under external storage) and its media-store row. */
    public static Music addSong(String folder, String title, String artist, String album) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, title + ".mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{'I', 'D', '3', 0, 0, 0});
        }
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("title", title);
        values.put("artist", artist);
        values.put("album", album);
        values.put("is_music", 1);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        Music music = new Music();
        music.title = title;
        music.author = artist;
        music.url = file.getAbsolutePath();
        return music;
    }

    /** Launches an activity as the system would for this intent, and lets it settle. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        runServices();
        idle();
        return activity;
    }

    /** Opens the library, as the app is entered, and taps the song at this row of the Songs tab. */
    public static LocalMusicActivity playFromLibrary(int row) {
        LocalMusicActivity library = launch(LocalMusicActivity.class, new Intent());
        RecyclerView songs = library.musicFragment.rootView.findViewById(R.id.recyclerView);
        tap(songs.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.rootView));
        return library;
    }

    /** Creates the services that the app started and binds the player service when asked. */
    public static void runServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (started.getComponent().getClassName().equals(BridgeService.class.getName()) && bridgeService == null) {
                player = Robolectric.buildService(ERemotePlayerService.class).create().get();
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, ERemotePlayerService.class),
                        new ComponentName(app, ERemotePlayerService.class), player.onBind(null));
                bridgeService = Robolectric.buildService(BridgeService.class, started).create().get();
            }
        }
    }

    /** Runs what is due on the main thread now. */
    public static void idle() {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
        }
    }

    /** Lets the clock run. */
    public static void advance(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
        idle();
    }

    /** Lets background work and the main thread run until the condition holds (at most 10 s). */
    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /** Measures and lays out a view that no window lays out, such as a list in a dialog. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 2000);
    }

    /** Clicks the view, as a tap would. */
    public static void tap(View view) {
        view.performClick();
        idle();
    }
}
