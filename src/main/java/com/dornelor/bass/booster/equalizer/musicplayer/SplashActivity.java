/*
 * Shows the splash screen: it scales the logo, records return-visit flags in preferences, makes
 * sure storage and audio-recording permissions are granted, and then posts SplashLaunchRunnable on
 * the shared MainHandler after 3000 ms. When all three permissions are already held, the launch is
 * scheduled at once; otherwise it waits for onRequestPermissionsResult. Every lifecycle callback
 * is also forwarded to AndroidSdk.
 */
package com.dornelor.bass.booster.equalizer.musicplayer;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import app.ui.listeners.SplashLaunchRunnable;
import app.util.MainHandler;
import app.util.PreferenceUtils;

import com.android.client.AndroidSdk;

public class SplashActivity extends AppCompatActivity {

	public Runnable launchRunnable;
	public ImageView logoView;

	public SplashActivity(){
		// A single runnable instance is created for the activity's lifetime, so removeCallbacks in
		// scheduleLaunch can find and cancel an earlier post of it.
		launchRunnable = new SplashLaunchRunnable(this);
	}

	public final void recordDailyUsers() {
		long nowTime = System.currentTimeMillis();

		// The first open stores the current time under "openData"; later opens measure elapsed
		// time from that value.
		long openTime = PreferenceUtils.getInt(this,"openData",0);
		if(openTime == 0){
			PreferenceUtils.put(this,"openData",nowTime);
		}else{
			// Elapsed time is truncated to whole hours, and both bounds are exclusive: 30 h sets
			// "secd_daily_user", 170 h sets "sevd_daily_user", and exactly 24 h or 48 h sets
			// neither; the flags are only ever set to true.
			int offTime = (int)((nowTime-openTime) / 1000 / 60 / 60);
			if(offTime>24&&offTime<48){
				if (!PreferenceUtils.getBoolean(this, "secd_daily_user", false)){
					PreferenceUtils.put(this, "secd_daily_user",true);
				}
			}else if(offTime>168&&offTime<192){
				if (!PreferenceUtils.getBoolean(this, "sevd_daily_user", false)){
					PreferenceUtils.put(this, "sevd_daily_user",true);
				}
			}
		}
	}

	public final void requestPermissions(){
		int readStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
		int writeStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		int recordStatus = ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO);
		// All three permissions must already be granted to skip the dialog; otherwise the three
		// are requested together with request code 1, which onRequestPermissionsResult matches.
		if(readStatus == PackageManager.PERMISSION_GRANTED && writeStatus == PackageManager.PERMISSION_GRANTED && recordStatus == PackageManager.PERMISSION_GRANTED){
			scheduleLaunch();
		}else{
			ActivityCompat.requestPermissions(this, new String[]{
					Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					android.Manifest.permission.RECORD_AUDIO
			}, 1);
		}
	}

	public final void startLogoAnimation() throws Exception{
		// Both axes scale from 1.0 to 1.3 in one AnimatorSet over 2000 ms with linear timing, so
		// the growth finishes before the 3000 ms launch delay runs out.
		ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(logoView, View.SCALE_X, 1.0f, 1.3f);
		ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(logoView, View.SCALE_Y, 1.0f, 1.3f);
		AnimatorSet set = new AnimatorSet();
		set.play(scaleXAnimator).with(scaleYAnimator);
		set.setDuration(2000);
		set.setInterpolator(new LinearInterpolator());
		set.start();
	}

	public final void scheduleLaunch(){
		// Removing any pending post first leaves at most one queued launch, even when this is
		// called from both requestPermissions and onRequestPermissionsResult.
		MainHandler.getInstance().removeCallbacks(launchRunnable);
		MainHandler.getInstance().postDelayed(launchRunnable, 3000);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		AndroidSdk.onCreate(this);
		logoView = findViewById(R.id.background);
		//记录日活
		recordDailyUsers();
		try{
			// Animation failures are logged and swallowed so that requestPermissions still runs
			// and the launch can still be scheduled.
			startLogoAnimation();
		}catch(Exception exception){
			exception.printStackTrace();
		}
		requestPermissions();
	}

	@Override
	public void onPause() {
		super.onPause();
		AndroidSdk.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch(requestCode){
			case 1:
				// Only the number of results is checked here, matching the three permissions asked
				// for in requestPermissions; the individual grant values are not inspected.
				if(grantResults.length == 3){
					scheduleLaunch();
				}
				break;
		}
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
	}

	@Override
	public void onStop() {
		super.onStop();
		AndroidSdk.onStop();
	}
}
