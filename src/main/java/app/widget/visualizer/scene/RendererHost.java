/*
 * Forwards every frame from the texture render loop to a single DefaultRenderer, and draws nothing
 * until one has been set.
 */
package app.widget.visualizer.scene;

import android.graphics.Canvas;

import app.widget.visualizer.renderer.DefaultRenderer;
import booster.equalizer.music.player.app.core.visualizer.texture.FftFrame;
import booster.equalizer.music.player.app.core.visualizer.texture.WaveformFrame;
import booster.equalizer.music.player.app.core.visualizer.texture.render.RenderListener;

/**
 * Holds the one renderer that a subclass creates and hands it each frame to draw.
 */
public abstract class RendererHost implements RenderListener {
    public DefaultRenderer renderer;

    public void setRenderer(DefaultRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onDrawFrame(Canvas canvas, int width, int height, FftFrame fft, WaveformFrame waveform) {
        // Null until setRenderer runs, so frames that come earlier, or after a subclass passes
        // null, are skipped.
        if (renderer != null) {
            renderer.draw(canvas, width, height, fft, waveform);
        }
    }
}
