package app.ui.listeners.visualizer;

/**
 * One captured waveform: unsigned 8-bit samples centred on 128.
 */
public class WaveformData {
    public final byte[] bytes;

    public WaveformData(byte[] bytes) {
        this.bytes = bytes;
    }
}
