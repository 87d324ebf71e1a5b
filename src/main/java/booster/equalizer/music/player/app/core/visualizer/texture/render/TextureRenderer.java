/*
 * Runs a drawing loop on its own thread while the TextureView's surface exists: the thread starts
 * when the surface becomes available and is interrupted when it is destroyed. Callers replace the
 * newest FFT and waveform frames and the size, and each pass clears the canvas and hands those
 * values to every registered listener.
 */
package booster.equalizer.music.player.app.core.visualizer.texture.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import java.util.ArrayList;
import java.util.List;

import booster.equalizer.music.player.app.core.visualizer.texture.FftFrame;
import booster.equalizer.music.player.app.core.visualizer.texture.WaveformFrame;

/**
 * Draws the newest frames on a TextureView's surface from a thread of its own, through the
 * render listeners it is given, until the surface goes.
 */
public class TextureRenderer implements TextureView.SurfaceTextureListener {
    public final Context context;
    public final int bytesPerFrame;
    /**
     * Shared with the draw thread, so every read and write synchronises on this list.
     */
    public final List<RenderListener> renderers = new ArrayList<>();
    /**
     * Volatile because other threads set it and the draw thread reads it; a frame not yet drawn is
     * simply overwritten by the next.
     */
    public volatile FftFrame fft;
    public volatile WaveformFrame waveform;
    public volatile int width, height;
    public Thread drawThread;

    public TextureRenderer(Context context, int bytesPerFrame) {
        this.context = context;
        this.bytesPerFrame = bytesPerFrame;
    }

    public void addRenderer(RenderListener renderer) {
        synchronized (renderers) {
            renderers.add(renderer);
        }
    }

    public void submitFrame(FftFrame frame) {
        fft = frame;
    }

    public void submitFrame(WaveformFrame frame) {
        waveform = frame;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Draws the newest frames through every listener on the given canvas. */
    public void drawFrame(Canvas canvas) {
        // Clearing first means listeners always draw onto black instead of over the previous
        // frame.
        canvas.drawColor(Color.BLACK);
        synchronized (renderers) {
            for (RenderListener renderer : renderers) {
                renderer.onDrawFrame(canvas, width, height, fft, waveform);
            }
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // Size is set before the thread starts, so the first pass already has it.
        setSize(width, height);
        drawThread = new Thread(new TextureDrawTask(this, new Surface(texture)));
        drawThread.start();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        setSize(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (drawThread != null) {
            drawThread.interrupt();
            drawThread = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself; the draw loop
        // then ends through its interrupt or a failed canvas lock.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
