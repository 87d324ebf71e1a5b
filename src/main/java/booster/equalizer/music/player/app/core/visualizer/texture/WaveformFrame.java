package booster.equalizer.music.player.app.core.visualizer.texture;

/**
 * A copy of part of one waveform capture, for the texture renderer.
 */
public class WaveformFrame {
    public final byte[] data;

    public WaveformFrame(byte[] data, int offset, int length) {
        this.data = new byte[length];
        System.arraycopy(data, offset, this.data, 0, length);
    }
}
