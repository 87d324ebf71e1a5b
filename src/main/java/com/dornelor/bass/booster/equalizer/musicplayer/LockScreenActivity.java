/*
 * Shows a player over the lock screen. onCreate finds the views, attaches listener objects that
 * each receive this activity, and sets the mode icon from the saved preference. onStart pulls the
 * current song and play state from BridgeController and registers with PlayerEventDispatcher.
 * onStop unregisters, so events come in only between those two calls. Each event callback wraps
 * its data in a task object for MainHandler, and the static accessors expose this activity's views
 * and song to code that only holds the activity.
 */
package com.dornelor.bass.booster.equalizer.musicplayer;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;
import com.dornelor.bass.booster.equalizer.musicplayer.view.SeekArc;

import app.player.BridgeController;
import app.player.PlayerEventDispatcher;
import app.ui.listeners.LockScreenArcListener;
import app.ui.listeners.LockScreenModeClickListener;
import app.ui.listeners.LockScreenPlayClickListener;
import app.ui.listeners.LockScreenSeekBarListener;
import app.ui.listeners.PlayMusicTask;
import app.ui.listeners.ProgressUpdater;
import app.ui.listeners.SelectedStateUpdater;
import app.util.ImageLoader;
import app.util.MainHandler;
import app.util.PreferenceUtils;

/**
 * The player shown over the lock screen: the current song with play/pause, mode, seek bar and
 * arc. Player events reach the views through MainHandler, as on the main screen.
 */
public class LockScreenActivity extends Activity implements PlayerEventDispatcher.PlayerEventListener {

    /**
     * All views are assigned in onCreate and are null before it.
     */
    public ImageView playStateView, playModeView, coverView;
    public SeekBar seekBar;
    public SeekArc seekArc;
    public TextView totalLengthView, currentProgressView, titleView, subtitleView;
    /**
     * May stay null. updateMusicInfo then leaves title, subtitle and cover as they were.
     */
    public Music currentMusic = null;

    public static ImageView getPlayStateView(LockScreenActivity activity) {
        return activity.playStateView;
    }

    public static ImageView getPlayModeView(LockScreenActivity activity) {
        return activity.playModeView;
    }

    public static SeekBar getSeekBar(LockScreenActivity activity) {
        return activity.seekBar;
    }

    public static SeekArc getSeekArc(LockScreenActivity activity) {
        return activity.seekArc;
    }

    public static TextView getTotalLengthView(LockScreenActivity activity) {
        return activity.totalLengthView;
    }

    public static TextView getCurrentProgressView(LockScreenActivity activity) {
        return activity.currentProgressView;
    }

    /**
     * Returns the song it stores, so a caller can assign and use it in one expression. It does not
     * refresh the views; updateMusicInfoFor does that.
     */
    public static Music setCurrentMusic(LockScreenActivity activity, Music music) {
        activity.currentMusic = music;
        return music;
    }

    public static void updateMusicInfoFor(LockScreenActivity activity) {
        activity.updateMusicInfo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SHOW_WHEN_LOCKED lets this window appear above the keyguard without unlocking.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        setContentView(R.layout.activity_lock_screen);

        seekBar = findViewById(R.id.seekbar);
        seekArc = findViewById(R.id.seekArc);
        currentProgressView = findViewById(R.id.currentProgress);
        totalLengthView = findViewById(R.id.totalLength);
        titleView = findViewById(R.id.title);
        subtitleView = findViewById(R.id.subtitle);
        playStateView = findViewById(R.id.playState);
        playModeView = findViewById(R.id.playMode);
        coverView = findViewById(R.id.pageCover);

        // The listeners are attached only after every findViewById above, so a listener given this
        // activity finds its views set.
        playStateView.setOnClickListener(new LockScreenPlayClickListener(this));
        playModeView.setOnClickListener(new LockScreenModeClickListener(this));
        seekBar.setOnSeekBarChangeListener(new LockScreenSeekBarListener(this));
        seekArc.setOnSeekArcChangeListener(new LockScreenArcListener(this));

        // With nothing saved the mode counts as cycle. A saved value other than the three known
        // strings leaves the icon as the layout set it.
        String playMode = PreferenceUtils.getString(this, "_music_mode_", "_music_mode_cycle_");
        if (playMode.equals("_music_mode_cycle_")) {
            playModeView.setImageResource(R.mipmap.ic_cycle);
        } else if (playMode.equals("_music_mode_single_")) {
            playModeView.setImageResource(R.mipmap.ic_single);
        } else if (playMode.equals("_music_mode_random_")) {
            playModeView.setImageResource(R.mipmap.ic_random);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Read again on every start, because the listener is removed while stopped and the song
        // may have changed in the meantime.
        currentMusic = BridgeController.getInstance().getCurrentMusic();
        updateMusicInfo();
        // The play button is selected only for the exact state "_music_playing_"; any other state
        // shows it unselected.
        playStateView.setSelected(BridgeController.getInstance().getPlayState().equals("_music_playing_"));
        // Registered after the views are brought up to date, so later events build on the current
        // song and state.
        PlayerEventDispatcher.getInstance().addListener(this);
    }

    @Override
    public void onStop() {
        // Removing the listener before super.onStop keeps the dispatcher from holding and calling
        // a stopped activity.
        PlayerEventDispatcher.getInstance().removeListener(this);
        super.onStop();
    }

    public final void updateMusicInfo() {
        if (currentMusic != null) {
            titleView.setText(currentMusic.title);
            subtitleView.setText(currentMusic.author);
            ImageLoader.loadPlaceholderImage(this, coverView, currentMusic.pic, R.mipmap.ic_place);
        }
    }

    @Override
    public void onModeChanged(int state) {
    }

    @Override
    public void onProgressChanged(int progress, int total) {
        // The views change only inside the posted task. ProgressUpdater takes total before
        // progress, the reverse of this callback's order.
        MainHandler.getInstance().post(new ProgressUpdater(this, total, progress));
    }

    @Override
    public void onMusicChanged(Music music) {
        MainHandler.getInstance().post(new PlayMusicTask(this, music));
    }

    @Override
    public void onStateChanged(String state) {
        MainHandler.getInstance().post(new SelectedStateUpdater(this, state));
    }
}
