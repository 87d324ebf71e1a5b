package com.gauravk.audiovisualizer.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.audiofx.Visualizer;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the audio-visualizer library's bar view, which no registry serves: draws the FFT
 * captures of the Visualizer it is given as bars. show(), hide() and release() follow the main
 * screen's lifecycle.
 */
public class BarVisualizer extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Visualizer visualizer;
    private byte[] fft;

    public BarVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(255, 109, 0));
    }

    public void setVisualizer(Visualizer visualizer) {
        this.visualizer = visualizer;
        visualizer.setEnabled(false);
        visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
        visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
            @Override
            public void onWaveFormDataCapture(Visualizer v, byte[] waveform, int samplingRate) {
            }

            @Override
            public void onFftDataCapture(Visualizer v, byte[] bytes, int samplingRate) {
                fft = bytes;
                postInvalidate();
            }
        }, Visualizer.getMaxCaptureRate() / 2, false, true);
        visualizer.setEnabled(true);
    }

    /** Shows the view. */
    public void show() {
        setVisibility(VISIBLE);
    }

    /** Hides the view. */
    public void hide() {
        setVisibility(INVISIBLE);
    }

    /** Releases the Visualizer. */
    public void release() {
        if (visualizer != null) {
            visualizer.release();
            visualizer = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (fft == null || fft.length < 4) {
            return;
        }
        int bars = 32;
        float width = getWidth() / (float) bars;
        int step = fft.length / 2 / bars;
        for (int i = 0; i < bars; i++) {
            int bin = Math.max(1, i * step);
            float level = (float) Math.hypot(fft[2 * bin], fft[2 * bin + 1]) / 181f;
            canvas.drawRect(i * width, getHeight() * (1 - level), (i + 1) * width - 2, getHeight(), paint);
        }
    }
}
