/*
 * Leaves the splash screen: starts LocalMusicActivity with "ishowAds" set to false, optionally
 * shows the "loading_full" full-screen ad, then finishes the splash activity.
 */
package app.ui.listeners;

import android.content.Intent;

import app.util.MediaUtils;

import com.android.client.AndroidSdk;
import com.dornelor.bass.booster.equalizer.musicplayer.LocalMusicActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.SplashActivity;

public class SplashLaunchRunnable implements Runnable {

    public final SplashActivity activity;

    public SplashLaunchRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity,LocalMusicActivity.class);
        intent.putExtra("ishowAds",false);
        activity.startActivity(intent);
        // The ad is shown only when MediaUtils.shouldShowInterstitial allows it, and only after
        // the next screen has been started.
        if (MediaUtils.shouldShowInterstitial(activity)) {
            AndroidSdk.showFullAd("loading_full");
        }
        activity.finish();
    }

}
