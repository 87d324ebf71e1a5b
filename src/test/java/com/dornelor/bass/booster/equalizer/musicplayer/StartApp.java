/*
 * Runs the app from its launcher entry as a plain Robolectric test and prints which activities
 * come up, rather than asserting anything. The test method builds the launcher activity, grants
 * the storage and audio permissions, delivers that grant with request code 1, idles the main
 * looper and then starts whatever the splash asked for next. The private start helper turns each
 * intent into a built activity.
 */
package com.dornelor.bass.booster.equalizer.musicplayer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import devicemedia.MediaStoreProvider;

/**
 * The start command: plays Android's part. It registers the media-store stand-in, launches the
 * launcher activity that the manifest names, grants what it asks for, lets its clock run and
 * prints which screen is showing. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The provider is registered under the "media" authority before any activity is built, so
        // media store queries reach it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launch);
        System.out.println("Showing: " + splash.getClass().getSimpleName());

        String[] asked = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
        shadowOf(app).grantPermissions(asked);
        splash.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Three seconds of main-looper time lets the splash reach its delayed start.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity shown = start(next);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        System.out.println("Showing: " + shown.getClass().getSimpleName() + (splash.isFinishing() ? " (splash closed)" : ""));
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Resolves the class named in the intent's component; asSubclass throws if that class is
        // not an Activity, and passing the intent to buildActivity keeps its extras.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
