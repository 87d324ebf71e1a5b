/*
 * Shows the settings screen: the sleep-timer and crossfade summaries, a lock-screen toggle stored
 * in preferences, and buttons that open the rating dialog, the rescan screen and the timer and
 * crossfade dialogs. The activity subscribes to CountdownHub in onCreate and unsubscribes in
 * onDestroy. While subscribed, onTick rewrites the timer row as remaining minutes and seconds, and
 * onFinish pauses playback if it is running. The dialogs get listeners built around this activity,
 * and the static updateTimerView and updateFadeView forwarders let holders of the activity
 * reference refresh either row.
 */
package com.dornelor.bass.booster.equalizer.musicplayer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.dialog.CrossFadeDialog;
import app.ui.dialog.RatingDialog;
import app.ui.dialog.SleepTimerDialog;
import app.player.BridgeController;
import app.callbacks.CountdownHub;
import app.util.PreferenceUtils;
import app.util.SleepTimer;
import app.ui.listeners.SettingsConfirmListener;
import app.ui.listeners.SettingsDialogListener;

import com.dornelor.bass.booster.equalizer.musicplayer.base.BaseActivity;

public class SettingActivity extends BaseActivity implements CountdownHub.CountdownListener{

	public TextView timerStateText,fadeStateText;
	public ImageView lockScreenView;

	/**
	 * Static forwarder to updateTimerState for callers that hold only the activity reference;
	 * updateFadeView does the same for the fade row.
	 */
	public static void updateTimerView(SettingActivity activity){
		activity.updateTimerState();
	}

	public static void updateFadeView(SettingActivity activity){
		activity.updateFadeState();
	}

	/**
	 * Must run after setContentView, because findViewById needs the inflated layout; the toggle
	 * starts unselected when "_key_lock_screen_" was never stored.
	 */
	public void initViews(){
		timerStateText = findViewById(R.id.setting_timerState);
		fadeStateText = findViewById(R.id.setting_fadeState);
		lockScreenView = findViewById(R.id.setting_lock_screen);
		if(PreferenceUtils.getBoolean(this, "_key_lock_screen_", false)){
			lockScreenView.setSelected(true);
		}else{
			lockScreenView.setSelected(false);

		}
	}
	
	@Override
	public void onButtonBack(View view){
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		initViews();
		updateTimerState();
		updateFadeState();
		// Paired with removeListener in onDestroy, so this activity receives onTick and onFinish
		// only between creation and destruction.
		CountdownHub.getInstance().addListener(this);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		CountdownHub.getInstance().removeListener(this);
	}
	
	public void onFade(View view){
		CrossFadeDialog dialog = new CrossFadeDialog(this);
		dialog.show();
		// The callback is attached after show(), and the listener is given this activity so it can
		// refresh the rows.
		dialog.setCrossFadeCallback(new SettingsConfirmListener(this));
	}

	@Override
	public void onFinish(){
		// 定时关闭播放
		String playState = BridgeController.getInstance().getPlayState();
		// playOrPause is called only when the state string equals "_music_playing_", so a player
		// that is already paused or stopped is left alone when the timer ends.
		if(playState.equals("_music_playing_")){
			BridgeController.getInstance().playOrPause();
		}
		timerStateText.setText(R.string.not_open);
	}

	/**
	 * 一键锁屏
	 */
	public void onLockScreen(View view){
		// Reads the stored flag, sets the view to the opposite state and persists that opposite,
		// so each tap flips both the UI and the preference together.
		if(PreferenceUtils.getBoolean(this, "_key_lock_screen_", false)){
			view.setSelected(false);
			PreferenceUtils.put(this, "_key_lock_screen_", false);
		}else{
			view.setSelected(true);
			PreferenceUtils.put(this, "_key_lock_screen_", true);

		}
	}
	
	public void onRate(View view){
		RatingDialog dialog = new RatingDialog(this);
		dialog.show();
	}
	
	public void onScan(View view){
		Intent intent = new Intent(this, RescanActivity.class);
		startActivity(intent);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Refreshing on every start shows values that were changed while this screen was hidden,
		// for example after returning from another activity.
		updateFadeState();
		updateTimerState();
	}
	
	public void onTimer(View view){
		SleepTimerDialog sleepTimerDialog = new SleepTimerDialog(this);
		sleepTimerDialog.show();
		sleepTimerDialog.setSleepTimerCallback(new SettingsDialogListener(this));
	}
	
	public final void updateFadeState(){
		try{
			// The stored duration is in milliseconds and is shown in whole seconds by integer
			// division: 3000 gives 3 and 1500 gives 1; a missing, zero or negative value shows
			// not_open.
			int fadeTime = PreferenceUtils.getInt(this, "_key_music_fade_duration_", 0);
			if(fadeTime <= 0){
				fadeStateText.setText(R.string.not_open);
			}else{
				fadeStateText.setText(String.format(getString(R.string.fade_time), fadeTime / 1000));
			}
		}catch(Exception exception){
			exception.printStackTrace();
		}
	}
	
	public final void updateTimerState(){
		try{
			long time = SleepTimer.getInstance().getDuration();
			// Truncates the configured duration, not the remaining time, to whole minutes: 90,000
			// ms gives 1, and anything under 60,000 ms gives 0, which shows not_open.
			int minutes = (int)(time / 60 / 1000);
			
			if(minutes == 0){
				timerStateText.setText(R.string.not_open);
				return;
			}
			
			timerStateText.setText(String.format(getString(R.string.time_lock_preview), minutes));
		}catch(NullPointerException ex){
			ex.printStackTrace();
		}
	}

	@Override
	public void onTick(long remainingMs){
		// 当剩余时间走向0时退出
		if(remainingMs == 0){
			timerStateText.setText(R.string.not_open);
			return;
		}else{
			timerStateText.setText(formatTime(remainingMs));
		}
	}

	public final String formatTime(long millisUntilFinished){
		String secondsText;
		// Whole seconds are split into minutes and a zero-padded seconds part, for example 125,400
		// ms gives 125 s and then "2:05"; minutes are not wrapped into hours, so 3,723,000 ms
		// gives "62:03".
		long time = millisUntilFinished / 1000;
		int minutes = (int) (time / 60);
		int seconds = (int) (time % 60);
		if(seconds < 10){
			secondsText = "0" + String.valueOf(seconds);
		}else{
			secondsText = String.valueOf(seconds);
		}
		return String.valueOf(minutes) + ":" + secondsText;
	}
}
