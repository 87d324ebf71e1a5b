package app.ui.listeners.visualizer;

/**
 * One captured FFT: bytes 0 and 1 are the real parts of the first and last bins, then each pair
 * is the real and imaginary part of one bin.
 */
public class FftData {
    public final byte[] bytes;

    public FftData(byte[] bytes) {
        this.bytes = bytes;
    }
}
