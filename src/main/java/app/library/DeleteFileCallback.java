package app.library;

import com.dornelor.bass.booster.equalizer.musicplayer.base.App;

import app.ui.dialog.InputCallback;
import app.drive.DeleteDriveFileTask;
import app.media.scan.MediaScanner;

import java.io.File;
import java.util.concurrent.Executors;

/**
 * Runs only after the user confirms deleting a Drive item.
 */
public class DeleteFileCallback implements InputCallback {

    public final MusicItemActions item;

    public DeleteFileCallback(MusicItemActions item) {
        this.item = item;
    }

    @Override
    public void onConfirm(Object object) {
        // A local file that is still there after the delete keeps its row and its Drive copy. The
        // Drive task sits in its own try, so it still runs when the list update fails.
        try {
            if (!new File(item.music.url).delete() && new File(item.music.url).exists()) {
                return;
            }
            item.listener.musicList.remove(item.music);
            LocalMusicFragment.getAdapter(item.listener.fragment).notifyItemRemoved(item.position);
            MediaScanner.getInstance().scanFiles(App.getContext(), new String[]{item.music.url}, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The Drive task gets only the file name, not the full path.
            new DeleteDriveFileTask().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{new File(item.music.url).getName()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel() {

    }
}
