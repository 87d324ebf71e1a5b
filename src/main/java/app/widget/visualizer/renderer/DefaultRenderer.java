/*
 * Paints one texture frame in two passes: FFT magnitudes as orange bars rising from the bottom
 * edge, then the waveform as a white line on top. A null or too-short frame skips its pass.
 */
package app.widget.visualizer.renderer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import booster.equalizer.music.player.app.core.visualizer.texture.FftFrame;
import booster.equalizer.music.player.app.core.visualizer.texture.WaveformFrame;

/**
 * The texture mode's picture: the spectrum as bars from the bottom, and the waveform as a line
 * over it.
 */
public class DefaultRenderer {
    public final int captureRate;
    public final int bytesPerFrame;
    public final Paint barPaint = new Paint();
    public final Paint linePaint = new Paint();

    public DefaultRenderer(Context context, int captureRate, int bytesPerFrame) {
        this.captureRate = captureRate;
        this.bytesPerFrame = bytesPerFrame;
        barPaint.setColor(Color.rgb(255, 109, 0));
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(2);
    }

    public void draw(Canvas canvas, int width, int height, FftFrame fft, WaveformFrame waveform) {
        if (fft != null && fft.data.length >= 4) {
            int bins = fft.data.length / 2;
            float barWidth = width / (float) bins;
            // Bin 0 is skipped because bytes 0 and 1 are the DC and Nyquist real parts, not one
            // complex bin.
            for (int i = 1; i < bins; i++) {
                float re = fft.data[2 * i], im = fft.data[2 * i + 1];
                // Example: re 127 and im 127 give a hypot near 179.6 and a level near 0.99, a bar
                // almost full height.
                float level = (float) Math.hypot(re, im) / 181f;
                canvas.drawRect(i * barWidth, height * (1 - level), (i + 1) * barWidth, height, barPaint);
            }
        }
        if (waveform != null && waveform.data.length > 1) {
            byte[] data = waveform.data;
            for (int i = 0; i < data.length - 1; i++) {
                // Adding 128 as a byte recentres each sample: 128 lands on the middle line, 0 at
                // the top, 255 near the bottom.
                canvas.drawLine(width * i / (float) (data.length - 1), height / 2f + ((byte) (data[i] + 128)) * height / 256f,
                        width * (i + 1) / (float) (data.length - 1), height / 2f + ((byte) (data[i + 1] + 128)) * height / 256f, linePaint);
            }
        }
    }
}
