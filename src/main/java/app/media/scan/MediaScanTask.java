/*
 * Scans external storage for music files in the background and reports progress through a
 * ScanListener. onPreExecute lets the listener veto the scan. doInBackground walks the tree from
 * the storage root, with scanPath and DirectoryFilter calling each other for nested folders.
 * Afterwards onPostExecute, or onCancelled if the task was cancelled, reports onScanFinished.
 */
package app.media.scan;

import android.os.AsyncTask;
import android.os.Environment;

import com.dornelor.bass.booster.equalizer.musicplayer.base.App;

import java.io.File;

public final class MediaScanTask extends AsyncTask<Void, Void, Void> {
    public ScanListener listener = null;
    /**
     * Running total passed to onFileFound as soFar, shared with DirectoryFilter: the third
     * non-empty music file found yields onFileFound(path, 3).
     */
    public int fileCount = 0;

    public MediaScanTask(ScanListener listener){
        this.listener = listener;
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        if(listener!=null){
            listener.onScanFinished();
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

        // onStart fires only when canStart allows it. Otherwise the task is cancelled before the
        // walk, and onCancelled reports onScanFinished once.
        if(listener!=null){
            if(listener.canStart()){
                listener.onStart();
            }else{
                cancel(true);
            }
        }
    }

    /**
     * Runs on the worker thread, so onFileFound reaches the listener off the main thread. Any
     * exception is printed and the task still completes normally.
     */
    @Override
    public Void doInBackground(Void... voids) {

        try {
            File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
            scanPath(f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if(listener!=null){
            listener.onScanFinished();
        }
    }

    /**
     * A directory goes to File.list with a DirectoryFilter, which recurses back here. A plain file
     * is checked for cancellation, extension and non-zero length before it is scanned and counted.
     */
    public final void scanPath(File file) {
        if (file.isDirectory()) {
            file.list(new DirectoryFilter(this, file));
        } else {
            if(isCancelled()){
                return;
            }
            if (isMusicFile(file.getAbsolutePath())) {
                if(file.length()>0){
                    // refresh media content provider
                    MediaScanner.getInstance().scanFiles(App.getInstance(), new String[]{file.getAbsolutePath()}, null, null);
                    fileCount++;
                    if(listener!=null){
                        listener.onFileFound(file.getAbsolutePath(),fileCount);
                    }
                }
            }
        }
    }

    /**
     * Matches on the lowercased suffix, so Song.FLAC counts. A null path throws inside the try and
     * yields false.
     */
    public final boolean isMusicFile(String musicUrl){
        try {
            musicUrl = musicUrl.toLowerCase();
            boolean ret =
                    musicUrl.endsWith(".mp3")
                            ||musicUrl.endsWith(".wav")
                            ||musicUrl.endsWith(".ogg")
                            ||musicUrl.endsWith(".aac")
                            ||musicUrl.endsWith(".ape")
                            ||musicUrl.endsWith(".flac")
                            ||musicUrl.endsWith(".m4a");
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }


}
