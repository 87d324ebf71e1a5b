package app.widget.band;

/**
 * Callback of an equalizer band slider (VerticalSeekbar) with its progress.
 */
public interface OnProgressListener {
    void onProgress(int progress);
}
