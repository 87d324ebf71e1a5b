/*
 * Forwards each Visualizer capture straight to a VisualizerView, waveform bytes through
 * setWaveform and FFT bytes through setFft; the sampling rate is not passed on.
 */
package app.ui.listeners.visualizer;

import android.media.audiofx.Visualizer;

import com.dornelor.bass.booster.equalizer.musicplayer.view.visualizer.VisualizerView;

/**
 * Hands each capture of the Visualizer to the view that draws it.
 */
public class VisualizerCaptureListener implements Visualizer.OnDataCaptureListener {
    public final VisualizerView view;

    public VisualizerCaptureListener(VisualizerView view) {
        this.view = view;
    }

    @Override
    public void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int samplingRate) {
        // Which of the two callbacks arrive depends on how the Visualizer was registered.
        view.setWaveform(waveform);
    }

    @Override
    public void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) {
        view.setFft(fft);
    }
}
