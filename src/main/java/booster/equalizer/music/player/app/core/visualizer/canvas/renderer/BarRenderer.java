package booster.equalizer.music.player.app.core.visualizer.canvas.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.ui.listeners.visualizer.FftData;
import app.ui.listeners.visualizer.renderer.Renderer;

/**
 * Draws the FFT as bars, one for every `divisions` bytes, their height the bin's magnitude in
 * decibels. With top the bars hang from the top edge, else they stand on the bottom.
 */
public class BarRenderer extends Renderer {
    public final Paint paint;
    public final int divisions;
    public final boolean top;

    public BarRenderer(Paint paint, int divisions, boolean top) {
        this.paint = paint;
        this.divisions = divisions;
        this.top = top;
    }

    @Override
    public void renderFft(Canvas canvas, FftData data, Rect rect) {
        byte[] bytes = data.bytes;
        int bars = bytes.length / divisions;
        for (int i = 0; i < bars; i++) {
            int index = i * divisions;
            if (index + 1 >= bytes.length) {
                break;
            }
            float magnitude = bytes[index] * bytes[index] + bytes[index + 1] * bytes[index + 1];
            float db = magnitude > 0 ? (float) (10 * Math.log10(magnitude)) : 0;
            float x = rect.left + rect.width() * i / (float) bars;
            float height = db * 2 - 10;
            if (top) {
                canvas.drawLine(x, rect.top, x, rect.top + height, paint);
            } else {
                canvas.drawLine(x, rect.bottom, x, rect.bottom - height, paint);
            }
        }
    }
}
