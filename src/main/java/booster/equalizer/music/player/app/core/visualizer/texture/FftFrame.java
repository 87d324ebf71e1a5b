package booster.equalizer.music.player.app.core.visualizer.texture;

/**
 * A copy of part of one FFT capture, for the texture renderer.
 */
public class FftFrame {
    public final byte[] data;

    public FftFrame(byte[] data, int offset, int length) {
        this.data = new byte[length];
        System.arraycopy(data, offset, this.data, 0, length);
    }
}
