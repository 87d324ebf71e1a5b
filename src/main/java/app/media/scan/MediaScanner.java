/*
 * Asks the platform media scanner to index a batch of paths, one at a time. scanFiles builds a
 * ScanClient, opens a MediaScannerConnection on the application context and connects. The connect
 * callback scans the first path, each completion forwards to the optional listener and then scans
 * the next path, and after the last path the connection is disconnected.
 */
package app.media.scan;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.media.MediaScannerConnection.MediaScannerConnectionClient;
import android.media.MediaScannerConnection.OnScanCompletedListener;
import android.net.Uri;

public final class MediaScanner {
    class ScanClient implements MediaScannerConnectionClient {
        public final OnScanCompletedListener listener;

        public final String mimeTypes[];

        public final String paths[];

        public MediaScannerConnection connection;

        /**
         * Next position in paths. With two paths, index 0 and 1 are scanned and the third scanNext
         * call disconnects.
         */
        public int index;

        public ScanClient(String paths[], String mimeTypes[],
                          OnScanCompletedListener listener) {
            this.paths = paths;
            this.mimeTypes = mimeTypes;
            this.listener = listener;

        }

        @Override
        public void onMediaScannerConnected() {
            scanNext();
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            if (listener != null) {
                listener.onScanCompleted(path, uri);
            }
            scanNext();
        }

        public void scanNext() {
            if (index >= paths.length) {
                connection.disconnect();
                return;
            }

            // When mimeTypes is given it must be at least as long as paths, because it is read at
            // the same index.
            String mimeType =
                    mimeTypes != null
                            ? mimeTypes[index]
                            : null;
            connection.scanFile(paths[index], mimeType);
            index++;
        }

    }

    public static MediaScanner instance;

    public synchronized static MediaScanner getInstance() {

        if (instance == null) {
            // classs is initalized at its first time
            instance = new MediaScanner();
        }
        return instance;
    }

    public void scanFiles(Context context, String[] paths, String[] mimeTypes,
                          OnScanCompletedListener listener) {
        ScanClient client = new ScanClient(paths, mimeTypes, listener);
        try {
            MediaScannerConnection connection =
                    new MediaScannerConnection(context.getApplicationContext(),
                            client);
            // Assigned before connect so the client can reach the connection when the connected
            // callback arrives. An empty paths array makes that first scanNext disconnect at once.
            client.connection = connection;
            connection.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MediaScanner() {
    }

}
