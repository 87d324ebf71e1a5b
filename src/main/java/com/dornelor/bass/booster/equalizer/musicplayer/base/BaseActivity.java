/*
 * Base for the app's activities: each lifecycle callback calls super first and then forwards to
 * AndroidSdk, which onCreate sets up with a default Builder and onDestroy tears down. On every
 * onStart it may also show the "activity_full" full-screen ad, gated by MediaUtils and by
 * fullAdEnabled. Small helpers show short toasts and close the screen from a view click.
 */
package com.dornelor.bass.booster.equalizer.musicplayer.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import app.util.MediaUtils;

import com.android.client.AndroidSdk;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Read again at each onStart; a subclass sets it false to skip the full-screen ad on that
     * screen.
     */
    public boolean fullAdEnabled = true;

    public void showToast(int id) {
        Toast.makeText(this, id, Toast.LENGTH_SHORT).show();
    }

    public void onButtonBack(View view) {
        finish();
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        AndroidSdk.Builder builder = new AndroidSdk.Builder();

        AndroidSdk.onCreate(this, builder);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AndroidSdk.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        AndroidSdk.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AndroidSdk.onResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        AndroidSdk.onStart();

        if (MediaUtils.shouldShowInterstitial(this)) {
            if (fullAdEnabled) {
                AndroidSdk.showFullAd("activity_full");
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        AndroidSdk.onStop();
    }

}
