/*
 * Carries out the per-song menu actions for MainActivity's song list, holding the opening
 * listener, the row position and the song. Delete removes the file and the list entry, updates the
 * adapter and rescans the path. Queue actions go to BridgeController. The ringtone action first
 * checks the write-settings permission on API 23 and later. Adding to a playlist opens
 * SongListSelectDialog with a SonglistCallback, which reads the song and the listener back from
 * this object.
 */
package app.ui.listeners;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import app.media.scan.MediaScanner;
import app.menu.MusicMenuDialog;
import app.player.BridgeController;
import app.ui.dialog.SongListSelectDialog;
import app.util.MediaUtils;

import com.dornelor.bass.booster.equalizer.musicplayer.MainActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.base.App;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import java.io.File;

public class MusicItemActions implements MusicMenuDialog.MusicMenuCallback {

    public final MusicItemListener listener;
    /**
     * This is the adapter index captured when the menu was opened. Nothing here updates it
     * afterwards.
     */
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
            // The steps run in order: delete the file, remove the song from the list by equality,
            // notify the adapter of a removal at position, then ask MediaScanner to scan the path.
            // Any exception is printed and skips the remaining steps.
            new File(music.url).delete();
            MainActivity.getMusicList(listener.activity).remove(music);
            MainActivity.getSearchAdapter(listener.activity).notifyItemRemoved(position);
            MediaScanner.getInstance().scanFiles(App.getContext(), new String[]{music.url}, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAddToQueue() {
        BridgeController.getInstance().appendToQueue(music);
    }

    @Override
    public void onSetRingtone() {
        // On API 23 and later, setting a ringtone needs Settings.System.canWrite. Without it the
        // user is sent to the system write-settings screen for this package, and no ringtone is
        // set in this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean canWrite = true;
            if(!Settings.System.canWrite(listener.activity)){
                canWrite = false;
            }
            if (!canWrite) {
                // Ask the user for the permission to change system settings
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + listener.activity.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                listener.activity.startActivity(intent);
            } else {
                MediaUtils.setAsRingtone(listener.activity, music.url, RingtoneManager.TYPE_RINGTONE);
            }
        } else {
            // Below API 23 there is no runtime check, so the ringtone is set directly.
            MediaUtils.setAsRingtone(listener.activity, music.url, RingtoneManager.TYPE_RINGTONE);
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
        // Picking a playlist adds this song. Cancelling leads to a name dialog for a new playlist
        // through SonglistCallback.
        SongListSelectDialog dialog = new SongListSelectDialog(listener.activity);
        dialog.setCallback(new SonglistCallback(this));
        dialog.show();
    }
}
