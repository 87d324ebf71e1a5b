/*
 * Carries out a media scan's recursive walk inside FilenameFilter.accept. Subdirectories recurse
 * through MediaScanTask.scanPath, and non-empty music files are sent to the media scanner, counted
 * in the task's fileCount and reported to its listener.
 */
package app.media.scan;

import com.dornelor.bass.booster.equalizer.musicplayer.base.App;

import java.io.File;
import java.io.FilenameFilter;

public class DirectoryFilter implements FilenameFilter {
    public final File directory;
    public final MediaScanTask task;

    public DirectoryFilter(MediaScanTask task, File directory) {
        this.task = task;
        this.directory = directory;
    }

    @Override
    public boolean accept(File dir, String name) {
        // Once the task is cancelled, remaining entries are skipped, which also stops any deeper
        // recursion.
        if (task.isCancelled()) {
            return false;
        }
        // Entries with a leading dot and a folder named android in any letter case are skipped,
        // with no recursion and no scan.
        if (!name.startsWith(".")
                && !name.toLowerCase().equals("android")
                && !name.toLowerCase().equals(".nomedia")) {

            File file = new File(dir.getAbsolutePath(), name);
            if (file.isDirectory()) {
                task.scanPath(file);
            } else if (task.isMusicFile(file.getAbsolutePath())) {
                if(file.length()>0){
                    // refresh the media content provider for the found file
                    MediaScanner.getInstance().scanFiles(App.getInstance(), new String[]{file.getAbsolutePath()}, null, null);
                    task.fileCount++;
                    if(task.listener!=null){
                        task.listener.onFileFound(file.getAbsolutePath(),task.fileCount);
                    }
                }
            }

        }

        // Every name is rejected, so the array returned by File.list stays empty; the walk happens
        // only through the side effects above.
        return false;
    }
}
