/*
 * Paints audio waveform and FFT frames through a set of pluggable renderers onto an offscreen
 * bitmap, then copies that bitmap to the screen. setVisualizer configures an audio Visualizer to
 * capture both kinds of data and gives a capture listener a reference to this view. setWaveform
 * and setFft store the latest bytes and invalidate, and onDraw passes them to every renderer.
 * onMeasure works out a square area and the offset that centres it, which onDraw applies when
 * centered is set. Each frame, the buffer is multiplied by a translucent paint so older frames
 * fade into a trail.
 */
package com.dornelor.bass.booster.equalizer.musicplayer.view.visualizer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.media.audiofx.Visualizer;
import android.util.AttributeSet;
import android.view.View;

import app.ui.listeners.visualizer.FftData;
import app.ui.listeners.visualizer.VisualizerCaptureListener;
import app.ui.listeners.visualizer.WaveformData;
import app.ui.listeners.visualizer.renderer.Renderer;

import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.Set;

public class VisualizerView extends View {
    /**
     * Latest raw capture bytes. While a field is null, its pass through the renderers is skipped
     * in onDraw.
     */
    public byte[] waveform;
    public byte[] fft;
    public Visualizer visualizer;
    public Rect clipRect = new Rect();
    public Bitmap buffer;
    public Canvas bufferCanvas;

    public Paint fillPaint;
    public Paint trailPaint;
    /**
     * When set, the next drawn frame washes the buffer once with fillPaint and clears the flag.
     */
    public boolean clearPending = false;
    public Set<Renderer> renderers;

    public int width = 0;
    public int height = 0;
    public int offsetX = 0;
    public int offsetY = 0;
    public boolean centered = true;
    public boolean stopped = false;

    public VisualizerView(Context context) {
        this(context, null, 0);
    }

    public VisualizerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * defStyle is accepted but not passed on to View.
     */
    public VisualizerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        init();
    }

    /**
     * Null renderers are ignored, and the set holds each renderer at most once according to its
     * equals.
     */
    public void addRenderer(Renderer renderer) {
        if (renderer != null) {
            renderers.add(renderer);
        }
    }

    public final void init() {
        waveform = null;
        fft = null;
        fillPaint = new Paint();
        fillPaint.setColor(Color.argb(122, 255, 255, 255));

        trailPaint = new Paint();
        trailPaint.setColor(Color.argb(200, 255, 255, 255));
        // MULTIPLY with this paint scales every existing buffer pixel by 200/255, about 0.78 per
        // frame, so earlier drawing fades out over successive frames.
        trailPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        renderers = new HashSet<>();
    }

    /**
     * Frees the Visualizer's resources but keeps the reference in the field.
     */
    public void release() {
        if (visualizer != null) {
            visualizer.release();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stopped view draws only its background and leaves the buffer untouched.
        if (stopped) {
            return;
        }

        try {


            // clipRect tells renderers where to draw: the centred square from onMeasure, or the
            // whole view when not centred. The translation applies only to the screen canvas, so
            // it shifts the final copy of the buffer.
            if (centered) {
                clipRect.set(0, 0, width, height);
                canvas.translate(offsetX, offsetY);
            } else {
                clipRect.set(0, 0, getWidth(), getHeight());
            }

            // Created once at the size of the first frame's canvas and reused afterwards. A later
            // size change does not resize it.
            if (buffer == null) {
                buffer = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
            }

            if (bufferCanvas == null) {
                bufferCanvas = new Canvas(buffer);
            }

            if (waveform != null) {
                // Renderers draw into the buffer canvas, never directly onto the screen canvas.
                WaveformData waveformData = new WaveformData(waveform);
                for (Renderer r : renderers) {
                    r.renderWaveform(bufferCanvas, waveformData, clipRect);
                }
            }

            if (fft != null) {
                FftData fftData = new FftData(fft);
                for (Renderer r : renderers) {
                    r.renderFft(bufferCanvas, fftData, clipRect);
                }
            }

            // fade the previous frame to leave a trail
            bufferCanvas.drawPaint(trailPaint);

            if (clearPending) {
                clearPending = false;
                bufferCanvas.drawPaint(fillPaint);
            }
            // The trail pass runs after this frame's renderers, so the newly rendered frame is
            // also faded once before this copy.
            canvas.drawBitmap(buffer, new Matrix(), null);
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);

        // keep the drawing area square and centered; an earlier measure's offset is dropped
        offsetX = 0;
        offsetY = 0;
        // With a 1080x1920 spec, height becomes 1080 and offsetY becomes (1920 - 1080) / 2 = 420.
        // super.onMeasure still gives the view the full spec size.
        if (width > height) {
            offsetX = (width - height) / 2;
            width = height;
        } else if (height > width) {
            offsetY = (height - width) / 2;
            height = width;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setStopped(boolean stop) {
        stopped = stop;
    }

    /**
     * Despite the name, this boolean overload only sets centered.
     */
    public void setTag(boolean centered) {
        this.centered = centered;
    }


    /**
     * A null argument leaves any current visualizer in place. The visualizer is disabled before
     * the capture size is changed, because that setting cannot change while it is enabled. A
     * failure there is logged and setup continues.
     */
    public void setVisualizer(Visualizer visualizer) throws SecurityException {
        if (visualizer == null) {
            return;
        }

        this.visualizer = visualizer;
        if (this.visualizer.getEnabled()) {
            this.visualizer.setEnabled(false);
        }

        try {
            // Index 1 of getCaptureSizeRange is the largest supported capture size.
            this.visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        VisualizerCaptureListener visualizerListener =
                new VisualizerCaptureListener(this);

        // Requests both waveform and FFT capture at half the maximum capture rate.
        this.visualizer.setDataCaptureListener(visualizerListener, (Visualizer.getMaxCaptureRate() / 2), true, true);

        this.visualizer.setEnabled(true);
    }

    public void clearRenderers() {
        renderers.clear();
    }

    public void setWaveform(byte[] bytes) {
        waveform = bytes;
        invalidate();
    }

    public void setFft(byte[] bytes) {
        fft = bytes;
        invalidate();
    }

}
