/*
 * Toggles the offline copy of a drive track from the music menu. The tag view's selected state,
 * set by MusicMenuDialog from hasDriveCopy, acts as the toggle. When it is selected, the download
 * and drive-copy records are removed; otherwise both are recorded and a toast is shown. The dialog
 * is dismissed in both cases.
 */
package app.menu;

import android.view.View;
import android.widget.Toast;

import app.db.PlayerDatabase;

import com.dornelor.bass.booster.equalizer.musicplayer.R;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import java.io.File;

public class DriveDownloadClickListener implements View.OnClickListener {
    public final MusicMenuDialog dialog;

    public DriveDownloadClickListener(MusicMenuDialog musicMenuDialog) {
        this.dialog = musicMenuDialog;
    }

    @Override
    public void onClick(View view) {
        File file = new File(MusicMenuDialog.getMusic(this.dialog).url);
        // Looks up the drive id by the last path segment of the url: a url ending in /song.mp3
        // queries song.mp3. The id is stored on the dialog for the calls below.
        MusicMenuDialog.assignMusicId(this.dialog, PlayerDatabase.getInstance().getDriveId(this.dialog.getContext(), file.getName()));
        Music clone = MusicMenuDialog.getMusic(this.dialog).clone();
        clone.id = MusicMenuDialog.getMusicId(this.dialog);
        if (MusicMenuDialog.getDownloadTagView(this.dialog).isSelected()) {
            MusicMenuDialog.getDownloadTagView(this.dialog).setSelected(false);
            PlayerDatabase.getInstance().deleteDownload(this.dialog.getContext(), MusicMenuDialog.getMusicId(this.dialog));
            PlayerDatabase.getInstance().deleteDriveCopy(this.dialog.getContext(), MusicMenuDialog.getMusicId(this.dialog));
        } else {
            MusicMenuDialog.getDownloadTagView(this.dialog).setSelected(true);
            PlayerDatabase.getInstance().addDownload(this.dialog.getContext(), clone);
            PlayerDatabase.getInstance().insertDriveCopy(this.dialog.getContext(), MusicMenuDialog.getMusicId(this.dialog), file.getName());
            Toast.makeText(this.dialog.getContext(), this.dialog.getContext().getString(R.string.startDriveDownload), Toast.LENGTH_SHORT).show();
        }
        this.dialog.dismiss();
    }
}
