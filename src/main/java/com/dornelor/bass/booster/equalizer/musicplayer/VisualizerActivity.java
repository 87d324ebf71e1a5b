/*
 * Shows a live picture of the audio in the current playback session, in one of two modes. Mode 0
 * draws on a VisualizerView with a line renderer and a bar renderer, and mode 1 sends frames to a
 * TextureRenderer drawing on a TextureView. The activity is the capture listener for one
 * Visualizer per audio session, cached in visualizerMap, and onFftDataCapture and
 * onWaveFormDataCapture route each capture by displayMode. onResume registers for player events
 * and selects a Visualizer when RECORD_AUDIO is granted, or requests it otherwise; onPause
 * unregisters and stops the view. onDestroy releases every cached Visualizer.
 */
package com.dornelor.bass.booster.equalizer.musicplayer;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.audiofx.Visualizer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import app.ui.listeners.VisualizerCallback;
import booster.equalizer.music.player.app.core.VisualizerLayoutListener;
import app.ui.listeners.VisualizerMusicRunnable;
import app.ui.listeners.VisualizerPositionRunnable;
import app.player.BridgeController;
import app.player.PlayerEventDispatcher;
import app.util.DisplayUtils;
import app.util.MainHandler;

import booster.equalizer.music.player.app.core.visualizer.texture.FftFrame;
import booster.equalizer.music.player.app.core.visualizer.texture.WaveformFrame;
import booster.equalizer.music.player.app.core.visualizer.texture.render.RenderListener;
import booster.equalizer.music.player.app.core.visualizer.texture.render.TextureRenderer;
import booster.equalizer.music.player.app.core.visualizer.canvas.renderer.BarRenderer;
import booster.equalizer.music.player.app.core.visualizer.canvas.renderer.LineRenderer;

import com.dornelor.bass.booster.equalizer.musicplayer.base.BaseActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;
import com.dornelor.bass.booster.equalizer.musicplayer.view.visualizer.VisualizerView;

import java.util.HashMap;
import java.util.Map;

public class VisualizerActivity extends BaseActivity implements PlayerEventDispatcher.PlayerEventListener,Visualizer.OnDataCaptureListener {

	/**
	 * Keyed by audio session id, so returning to a session reuses its Visualizer instead of
	 * creating a second one; every entry is released in onDestroy.
	 */
	public Map<Integer,Visualizer> visualizerMap = new HashMap<>();
	public Visualizer currentVisualizer = null;
	public TextView titleView,subtitleView;
	public TextureRenderer textureRenderer;
	public RenderListener renderListener;
	/**
	 * Set before the renderer is built, so the TextureRenderer and its listeners are created at
	 * most once per activity; later switches to mode 1 only change visibility.
	 */
	public boolean textureStarted = false;
	/**
	 * 0 means the VisualizerView, 1 means the TextureView, and -1 is set in onDestroy, where it
	 * matches neither capture branch.
	 */
	public int displayMode = 0;
	public VisualizerView visualizerView;
	public TextureView textureView;

	public static TextureRenderer getTextureRenderer(VisualizerActivity activity){
		return activity.textureRenderer;
	}

	public final void startTextureRendering(){
		try{
			if(textureStarted){
				return;
			}
			textureStarted = true;

			Visualizer visualizer = currentVisualizer;
			// Uses the largest capture size the platform allows, capped at 512, and gives the
			// renderer half of it: a maximum of 1024 becomes 512 and then 256.
			int maxCaptureSize = Visualizer.getCaptureSizeRange()[1];
			if(maxCaptureSize > 512){
				maxCaptureSize = 512;
			}

			textureRenderer = new TextureRenderer(this, maxCaptureSize / 2);
			textureView.setSurfaceTextureListener(textureRenderer);
			textureView.addOnLayoutChangeListener(new VisualizerLayoutListener(this));
			textureView.requestLayout();

			renderListener = new VisualizerCallback(this);
			textureRenderer.addRenderer(renderListener);
		}catch(NullPointerException e){
			e.printStackTrace();
		}
	}

	public final void selectVisualizer(int audioSessionId){
		try{
			if(visualizerMap.containsKey(audioSessionId)){
				currentVisualizer = visualizerMap.get(audioSessionId);
				visualizerView.setVisualizer(currentVisualizer);
			}else{
				currentVisualizer = new Visualizer(audioSessionId);
				visualizerView.setVisualizer(currentVisualizer);
				visualizerMap.put(audioSessionId, currentVisualizer);
			}
			// The activity takes the captures itself and hands them to the view or the texture
			// renderer, as its display mode says. A Visualizer takes a listener only while disabled.
			currentVisualizer.setEnabled(false);
			currentVisualizer.setDataCaptureListener(this, Visualizer.getMaxCaptureRate() / 2, true, true);
			currentVisualizer.setEnabled(true);
			// Reapplying the mode re-adds the view renderers or starts the texture path for the
			// newly selected Visualizer.
			applyDisplayMode(displayMode);
		}catch(RuntimeException ex){
			ex.printStackTrace();
		}
	}

	public final void applyDisplayMode(int mode){
		// Clearing first keeps configurePaints from stacking a second set of renderers each time a
		// mode is applied.
		visualizerView.clearRenderers();
		if(mode == 0){
			visualizerView.setVisibility(View.VISIBLE);
			textureView.setVisibility(View.GONE);
			configurePaints(visualizerView);
		}else if(mode == 1){
			visualizerView.setVisibility(View.GONE);
			textureView.setVisibility(View.VISIBLE);
			startTextureRendering();
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_visualize);
		initViews();
	}
	
	@Override
	public void onDestroy() {
		// With mode -1, captures that arrive during teardown match neither branch in the capture
		// callbacks and are dropped.
		displayMode = -1;
		if(visualizerView != null){
			visualizerView.clearRenderers();
			visualizerView.release();
		}
		if(visualizerMap != null){
			for(Visualizer visualizer : visualizerMap.values()){
				visualizer.release();
			}
			visualizerMap.clear();
			visualizerMap = null;
		}
				
		super.onDestroy();
	}

	@Override
	public void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) {
		if(displayMode == 0){
			if(visualizerView != null){
				visualizerView.setFft(fft);
			}
		}else if(displayMode == 1){
			if (textureRenderer != null) {
				// The frame covers the first half of the array, so a 512-byte FFT capture is
				// submitted as 256 bytes from offset 0; waveform frames are cut the same way.
				textureRenderer.submitFrame(new FftFrame(fft, 0, fft.length/2));
			}
		}
	}

	public void onLeft(View view){
		// onLeft and onRight do the same thing: they toggle between modes 0 and 1, and do nothing
		// when the mode is -1.
		if(displayMode == 0){
			displayMode = 1;

			if(visualizerView != null){
				visualizerView.setVisibility(View.GONE);
				visualizerView.clearRenderers();
			}

			if(textureView != null){
				textureView.setVisibility(View.VISIBLE);
			}

			startTextureRendering();
		}else if(displayMode == 1){
			displayMode = 0;

			if(visualizerView != null){
				visualizerView.setVisibility(View.VISIBLE);
				visualizerView.clearRenderers();
			}

			if(textureView != null){
				textureView.setVisibility(View.GONE);
			}

			configurePaints(visualizerView);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		PlayerEventDispatcher.getInstance().removeListener(this);
		// Paired with the registration in onResume, so player events reach this activity only
		// while it is in the foreground.
		visualizerView.setStopped(true);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch(requestCode){
			case 1: {
				// Silent only for a single result equal to 0, the value of PERMISSION_GRANTED; any
				// other shape or value shows the not-allowed toast.
				if(permissions.length == 1 && grantResults.length == 1) {
					if (grantResults[0] != 0) {
						showToast(R.string.permission_not_allowed);
					}
				}else {
					showToast(R.string.permission_not_allowed);
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		PlayerEventDispatcher.getInstance().addListener(this);

		// The Visualizer is selected only when recording permission is held; otherwise the request
		// is made with code 1, which onRequestPermissionsResult checks.
		int result = ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO);
		if(result == PackageManager.PERMISSION_GRANTED){
			try{
				selectVisualizer(BridgeController.getInstance().getAudioSessionId());
				visualizerView.setStopped(false);
			}catch(RuntimeException ex){
				// A runtime failure here, for example from the session lookup or setStopped,
				// closes the screen.
				finish();
			}
		}else{
			ActivityCompat.requestPermissions(this, new String[]{
					android.Manifest.permission.RECORD_AUDIO
			}, 1);
		}
	}

	public void onRight(View view){
		if(displayMode == 0){
			displayMode = 1;

			if(visualizerView != null){
				visualizerView.setVisibility(View.GONE);
				visualizerView.clearRenderers();
			}

			if(textureView != null){
				textureView.setVisibility(View.VISIBLE);
			}

			startTextureRendering();
		}else if(displayMode == 1){
			displayMode = 0;

			if(visualizerView != null){
				visualizerView.setVisibility(View.VISIBLE);
				visualizerView.clearRenderers();
			}

			if(textureView != null){
				textureView.setVisibility(View.GONE);
			}

			configurePaints(visualizerView);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		try{
			// No current song, or a song whose fields cannot be bound, leaves the title and
			// subtitle unchanged.
			bindMusicInfo(BridgeController.getInstance().getCurrentMusic());
		}catch(NullPointerException ex){
		}
	}

	@Override
	public void onWaveFormDataCapture(Visualizer visualizer, byte[] waveformData, int samplingRate) {
		if(displayMode == 0){
			if(visualizerView != null){
				visualizerView.setWaveform(waveformData);
			}
		}else if(displayMode == 1){
			if (textureRenderer != null) {
				textureRenderer.submitFrame(new WaveformFrame(waveformData, 0, waveformData.length/2));
			}
		}
	}

	public static void showMusicInfo(VisualizerActivity activity, Music music) throws NullPointerException{
		activity.bindMusicInfo(music);
	}

	public static void switchVisualizer(VisualizerActivity activity, int audioSessionId){
		activity.selectVisualizer(audioSessionId);
	}

	public void initViews(){
		visualizerView = findViewById(R.id.visualizerView);
		textureView = findViewById(R.id.textureView);
		titleView = findViewById(R.id.title);
		subtitleView = findViewById(R.id.subtitle);
		// Adds the initial renderers once, matching the mode-0 default set on the next line.
		configurePaints(visualizerView);
		displayMode = 0;
	}
	
	public final void configurePaints(VisualizerView view){
		try{
			Paint basicPaint = new Paint();
			// Both paints use the same colour; the line is 1 dp wide, and the bars are 3 dp wide
			// and blended with LIGHTEN.
			basicPaint.setStrokeWidth(DisplayUtils.dpToPxRounded(this,1));
			basicPaint.setAntiAlias(true);
			basicPaint.setColor(Color.argb(255, 222, 92, 143));
			LineRenderer renderer = new LineRenderer(basicPaint, true);
			view.addRenderer(renderer);

			Paint flashPaint = new Paint();
			flashPaint.setStrokeWidth(DisplayUtils.dpToPxRounded(this,3));
			flashPaint.setAntiAlias(true);
			flashPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
			flashPaint.setColor(Color.argb(255, 222, 92, 143));

			BarRenderer barRenderer = new BarRenderer(flashPaint, 32, true);
			view.addRenderer(barRenderer);
		}catch(NullPointerException ex){
			ex.printStackTrace();
		}
	}

	public final void bindMusicInfo(Music music) throws NullPointerException{
		titleView.setText(music.title);
		subtitleView.setText(music.author);
	}
	
	@Override
	public void onMusicChanged(Music music) {
		// The title change is posted to the shared main handler instead of being done inside the
		// callback, so the views are updated on that handler's thread.
		MainHandler.getInstance().post(new VisualizerMusicRunnable(this, music));
	}
	
	@Override
	public void onModeChanged(int mode) {
		// Posted the same way, with the mode passed to VisualizerPositionRunnable.
		MainHandler.getInstance().post(new VisualizerPositionRunnable(this, mode));
	}
	
	/**
	 * Progress and play-state events are not used by this screen.
	 */
	@Override
	public void onProgressChanged(int current, int duration) {
	}
	
	@Override
	public void onStateChanged(String state) {
	}
}
