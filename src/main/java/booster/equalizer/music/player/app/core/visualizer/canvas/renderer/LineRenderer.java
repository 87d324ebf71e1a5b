/*
 * Turns one waveform capture into a connected polyline spanning the rect from left to right, one
 * segment per adjacent sample pair, drawn in a single drawLines call.
 */
package booster.equalizer.music.player.app.core.visualizer.canvas.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import app.ui.listeners.visualizer.WaveformData;
import app.ui.listeners.visualizer.renderer.Renderer;

/**
 * Draws the waveform as a line across the rect. With cycleColor the colour moves on a little at
 * every frame.
 */
public class LineRenderer extends Renderer {
    public final Paint paint;
    public final boolean cycleColor;
    public float colorCounter = 0;

    public LineRenderer(Paint paint, boolean cycleColor) {
        this.paint = paint;
        this.cycleColor = cycleColor;
    }

    @Override
    public void renderWaveform(Canvas canvas, WaveformData data, Rect rect) {
        if (cycleColor) {
            // Each frame adds 0.03 radians, so a full colour cycle takes about 209 frames; the
            // three channels follow sine waves two radians apart.
            colorCounter += 0.03f;
            paint.setColor(Color.argb(255, (int) Math.floor(128 * (Math.sin(colorCounter) + 1)),
                    (int) Math.floor(128 * (Math.sin(colorCounter + 2) + 1)),
                    (int) Math.floor(128 * (Math.sin(colorCounter + 4) + 1))));
        }
        byte[] bytes = data.bytes;
        // The colour still advances for a capture too short to draw.
        if (bytes.length < 2) {
            return;
        }
        // Four floats per segment, x0 y0 x1 y1; 1024 samples give 1023 segments and 4092 floats.
        float[] points = new float[(bytes.length - 1) * 4];
        for (int i = 0; i < bytes.length - 1; i++) {
            points[i * 4] = rect.left + rect.width() * i / (float) (bytes.length - 1);
            points[i * 4 + 1] = y(bytes[i], rect);
            points[i * 4 + 2] = rect.left + rect.width() * (i + 1) / (float) (bytes.length - 1);
            points[i * 4 + 3] = y(bytes[i + 1], rect);
        }
        canvas.drawLines(points, paint);
    }

    /** Samples are unsigned and centred on 128: 128 lies on the middle line. */
    public float y(byte sample, Rect rect) {
        // Example: byte -1, sample 255, becomes 127 and lands about one half-height below the
        // centre.
        return rect.exactCenterY() + ((byte) (sample + 128)) * (rect.height() / 2f) / 128f;
    }
}
