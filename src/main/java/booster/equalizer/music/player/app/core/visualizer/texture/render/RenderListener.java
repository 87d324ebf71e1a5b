package booster.equalizer.music.player.app.core.visualizer.texture.render;

import android.content.Context;
import android.graphics.Canvas;

import booster.equalizer.music.player.app.core.visualizer.texture.FftFrame;
import booster.equalizer.music.player.app.core.visualizer.texture.WaveformFrame;

/**
 * TextureRenderer's callback: it creates its renderer once the surface is there, then draws each
 * frame on the surface's canvas. Either frame may be null while none has arrived.
 */
public interface RenderListener {
    void onCreateRenderer(Context context, int captureRate, int bytesPerFrame);

    void onDrawFrame(Canvas canvas, int width, int height, FftFrame fft, WaveformFrame waveform);
}
