/*
 * Drives the splash, offer, library, main and cross-promotion screens and checks how the stored
 * paid flag changes what each shows. Time moves only when a test calls AppHost.advance or idle, so
 * delays such as the splash wait are pinned by stepping the clock. The paid helper writes the same
 * flag the app reads, so a test can act as a payer without going through the store.
 */
package com.dornelor.bass.booster.equalizer.musicplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apphost.AppHost;
import app.util.MediaUtils;
import app.util.PayManager;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHost.setUp();
    }

    /** Only a test marks the user paid. */
    private void paid() {
        // Skips the store; the library test shows that the app can clear this flag again.
        MediaUtils.savePreference(app, "pay", true);
    }

    @Test
    public void splashAsksForPermissionsThenOpensTheLibrary() {
        // Denied up front, so the splash requests all three on setup and the request can be read
        // back.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, asked);

        int granted = PackageManager.PERMISSION_GRANTED;
        splash.onRequestPermissionsResult(1, asked, new int[]{granted, granted, granted});
        // The first queued start is the permission request; consuming it leaves the splash's own
        // start as the next one.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        // Stepping 2900 and then 200 ms pins the splash wait to between 2900 and 3100 ms after the
        // grant.
        AppHost.advance(2900);
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        AppHost.advance(200);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LocalMusicActivity.class.getName(), next.getComponent().getClassName());
        // With true as the default, only an extra that the splash set to false passes.
        assertFalse(next.getBooleanExtra("ishowAds", true));
        assertTrue(splash.isFinishing());
        // A non-zero lastTime shows the interstitial ran for this unpaid user; the paid test
        // expects it to stay 0.
        assertTrue("the interstitial window started", MediaUtils.lastTime > 0);
    }

    @Test
    public void paidUserGetsNoInterstitialOnStart() {
        paid();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppHost.advance(3100);
        assertTrue(splash.isFinishing());
        assertEquals(0, MediaUtils.lastTime);
    }

    @Test
    public void payingFailsAgainstTheUnpaidStoreAndPaidUsersSeeNoOffer() {
        AdvancedActivity offer = Robolectric.buildActivity(AdvancedActivity.class).setup().get();
        assertEquals(String.format(app.getString(R.string.price_month), 2.99), offer.priceText.getText().toString());
        offer.payClick(null);
        // Runs the queued failure callback so its toast exists before it is read.
        AppHost.idle();
        assertEquals(app.getString(R.string.pay_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, offer.payLayout.getVisibility());
        assertFalse(PayManager.isPaid(app));

        paid();
        AdvancedActivity again = Robolectric.buildActivity(AdvancedActivity.class).setup().get();
        assertEquals(View.GONE, again.payLayout.getVisibility());
    }

    @Test
    public void libraryRechecksTheLicenceAndClearsAPaidFlagWithoutPurchase() {
        paid();
        AppHost.launch(LocalMusicActivity.class, new Intent());
        // The library asks the store again; with nothing owned, the flag set above ends up false.
        assertFalse(PayManager.isPaid(app));
    }

    @Test
    public void bannerContainerShowsOnlyForUnpaidUsers() {
        MainActivity main = AppHost.launch(MainActivity.class, new Intent());
        assertEquals(View.VISIBLE, main.bannerContainer.getVisibility());
        paid();
        // This is the same launch as above with only the flag changed, so the flag alone accounts
        // for VISIBLE versus GONE.
        MainActivity paidMain = AppHost.launch(MainActivity.class, new Intent());
        assertEquals(View.GONE, paidMain.bannerContainer.getVisibility());
    }

    @Test
    public void moreAppsLaunchesInstalledAppsAndOffersTheOthers() {
        String installed = "com.example.videoplayer";
        ComponentName launcher = new ComponentName(installed, installed + ".Main");
        // Registering a MAIN/LAUNCHER activity makes the package count as installed and lets it
        // resolve to a launch intent.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);

        MainActivity main = AppHost.launch(MainActivity.class, new Intent());
        main.onMoreApp(null);
        Intent more = shadowOf(main).getNextStartedActivity();
        // The intent that onMoreApp sent is handed to launch, so CrossActivity gets its extras.
        CrossActivity cross = AppHost.launch(CrossActivity.class, more);
        RecyclerView apps = cross.findViewById(R.id.recyclerView);
        assertEquals(app.getResources().getStringArray(R.array.cross_apps).length, apps.getAdapter().getItemCount());
        assertEquals("Video Player", ((TextView) apps.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.title)).getText().toString());

        AppHost.tap(apps.findViewHolderForAdapterPosition(1).itemView);
        // Position 1 is installed, so tapping it opens the app; reading the intent consumes it,
        // leaving only the next start.
        assertEquals(installed, shadowOf(cross).getNextStartedActivity().getComponent().getPackageName());
        AppHost.tap(apps.findViewHolderForAdapterPosition(0).itemView);
        // Position 0 is not installed, so the tap opens a store page whose data ends with that
        // app's id.
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=com.example.ringtonemaker"));
    }
}
