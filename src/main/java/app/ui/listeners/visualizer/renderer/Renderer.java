package app.ui.listeners.visualizer.renderer;

import android.graphics.Canvas;
import android.graphics.Rect;

import app.ui.listeners.visualizer.FftData;
import app.ui.listeners.visualizer.WaveformData;

/**
 * Draws captured audio on the visualizer view. The view hands every frame of both kinds to every
 * renderer; a renderer draws the kind it is for and ignores the other.
 */
public abstract class Renderer {

    public void renderWaveform(Canvas canvas, WaveformData data, Rect rect) {
    }

    public void renderFft(Canvas canvas, FftData data, Rect rect) {
    }
}
