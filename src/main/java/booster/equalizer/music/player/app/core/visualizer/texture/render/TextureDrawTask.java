package booster.equalizer.music.player.app.core.visualizer.texture.render;

import android.graphics.Canvas;
import android.media.audiofx.Visualizer;
import android.view.Surface;

/**
 * A TextureRenderer's draw thread: creates its render listeners, then draws the newest frames on
 * the surface about 60 times a second until the thread is stopped or the surface goes.
 */
public class TextureDrawTask implements Runnable {

    public final TextureRenderer renderer;

    public final Surface surface;

    public TextureDrawTask(TextureRenderer renderer, Surface surface) {
        this.renderer = renderer;
        this.surface = surface;
    }

    @Override
    public void run() {
        synchronized (renderer.renderers) {
            for (RenderListener listener : renderer.renderers) {
                listener.onCreateRenderer(renderer.context, Visualizer.getMaxCaptureRate() / 2, renderer.bytesPerFrame);
            }
        }
        try {
            while (!Thread.currentThread().isInterrupted()) {
                Canvas canvas = surface.lockCanvas(null);
                try {
                    renderer.drawFrame(canvas);
                } finally {
                    surface.unlockCanvasAndPost(canvas);
                }
                Thread.sleep(16);
            }
        } catch (InterruptedException | RuntimeException e) {
            // The surface went away or the thread was stopped.
        } finally {
            surface.release();
        }
    }
}
