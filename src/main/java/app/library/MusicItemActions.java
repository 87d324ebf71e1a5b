/*
 * Carries out the row-menu choices for one song. It holds the song, the row position at the time
 * the menu opened, and the MusicItemListener that gives access to the fragment and the shared
 * list. Deletion depends on the source: Drive songs go through a confirm dialog whose
 * DeleteFileCallback does the work, while local files are deleted here. Queue and play-next go to
 * BridgeController, sharing and ringtone go to MediaUtils, and adding to a playlist opens a picker
 * wired to SonglistSelectCallback.
 */
package app.library;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.SongListSelectDialog;
import app.player.BridgeController;
import app.util.MediaUtils;
import app.menu.MusicMenuDialog;
import app.media.scan.MediaScanner;

import com.dornelor.bass.booster.equalizer.musicplayer.R;
import com.dornelor.bass.booster.equalizer.musicplayer.base.App;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import java.io.File;

public class MusicItemActions implements MusicMenuDialog.MusicMenuCallback {

    public final MusicItemListener listener;
    public final int position;
    public final Music music;

    public MusicItemActions(MusicItemListener listener, int position, Music music) {
        this.listener = listener;
        this.position = position;
        this.music = music;
    }

    @Override
    public void onDelete() {
        try {
            // For Drive songs this only opens the dialog; nothing is deleted until the dialog
            // calls DeleteFileCallback.onConfirm.
            if(music.isDrive) {
                ConfirmDialog confirmDialog = new ConfirmDialog(listener.fragment.getActivity());
                confirmDialog.setTitleText(R.string.clearTitle);
                confirmDialog.setSubtitle(R.string.clearSubtitle);
                confirmDialog.setPositiveText(R.string.clearPositive);
                confirmDialog.setNegativeText(R.string.clearNegative);
                confirmDialog.setCallback(new DeleteFileCallback(this));
                confirmDialog.show();
            } else {
                // A file that is still there after the delete keeps its row.
                if (!new File(music.url).delete() && new File(music.url).exists()) {
                    return;
                }
                // If delete returns false but the file is already gone, the row is still removed;
                // only a file that still exists counts as a failure.
                listener.musicList.remove(music);
                // Notifies only the single row at the position captured when the menu opened,
                // instead of rebinding the whole list.
                LocalMusicFragment.getAdapter(listener.fragment).notifyItemRemoved(position);
                MediaScanner.getInstance().scanFiles(App.getContext(), new String[]{music.url}, null, null);
            }

        } catch (Exception e) {
            // Any failure is printed and the action simply ends. This includes a null adapter from
            // getAdapter after the view was destroyed.
            e.printStackTrace();
        }
    }

    @Override
    public void onAddToQueue() {
        BridgeController.getInstance().appendToQueue(music);
    }

    @Override
    public void onSetRingtone() {
        // From API 23 on, changing the ringtone needs the write-settings permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Without the permission, the user is sent to this app's write-settings page and the
            // ringtone is not set on this call; choosing the item again after granting sets it.
            if (!Settings.System.canWrite(listener.fragment.getContext())) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + listener.fragment.getActivity().getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                listener.fragment.getActivity().startActivity(intent);
            }
            else {
                MediaUtils.setAsRingtone(listener.fragment.getContext(), music.url, 1);
            }
        }
        else {
            MediaUtils.setAsRingtone(listener.fragment.getContext(), music.url, 1);
        }
    }

    @Override
    public void onShare() {
        MediaUtils.shareMusic(App.getContext(), music);
    }

    @Override
    public void onPlayNext() {
        BridgeController.getInstance().addNext(music);
    }

    @Override
    public void onAddToPlaylist() {
        SongListSelectDialog dialog = new SongListSelectDialog(listener.fragment.getContext());
        // Picking a list adds the song to it; cancelling opens the new-playlist name prompt.
        dialog.setCallback(new SonglistSelectCallback(this));
        dialog.show();
    }
}
