package app.media.scan;

/**
 * Callbacks of the media file scan.
 */
public interface ScanListener {

    /**
     * Checked once before scanning. If it returns false, onScanFinished is reported instead of
     * onStart.
     */
    boolean canStart();

    void onScanFinished();

    /**
     * soFar is the running count of files found, starting at 1.
     */
    void onFileFound(String file, int soFar);

    void onStart();
}
