/*
 * Carries out the action picked in a song's MusicMenuDialog, using the song and position captured
 * by MusicItemListener. Delete removes the file, the list entry and the row, then rescans the
 * path. Queue, play-next and share go straight to BridgeController or MediaUtils, and setting a
 * ringtone first needs the write-settings grant on Android 6.0 and later. Add-to-playlist opens a
 * SongListSelectDialog, whose AddToPlaylistCallback reads music from this object.
 */
package app.ui.playlist;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import app.player.BridgeController;
import app.ui.dialog.SongListSelectDialog;
import app.util.MediaUtils;
import app.menu.MusicMenuDialog;
import app.media.scan.MediaScanner;

import com.dornelor.bass.booster.equalizer.musicplayer.base.App;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import java.io.File;

public class MusicMenuCallback implements MusicMenuDialog.MusicMenuCallback {

    public final MusicItemListener host;
    public final int position;
    public final Music music;

    public MusicMenuCallback(MusicItemListener owner, int position, Music music) {
        this.host = owner;
        this.position = position;
        this.music = music;
    }

    @Override
    public void onDelete() {
        // Steps run in order: delete the file, drop the row, then rescan the path. A file that
        // is still there after the delete, or an exception, skips all remaining steps.
        try {
            File file = new File(music.url);
            // A false from delete() is accepted when the file no longer exists, so a song whose
            // file was already removed still leaves the list.
            if (!file.delete() && file.exists()) {
                return;
            }
            // remove(Object) drops the first entry equal to music, and the notify below uses the
            // position captured when the menu opened.
            host.list.remove(music);
            host.activity.adapter.notifyItemRemoved(position);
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
        // From Android 6.0 on, writing system settings needs a user grant. Without it, this tap
        // only opens the settings screen for this package and sets no ringtone, so the action has
        // to be chosen again after granting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(!Settings.System.canWrite(host.activity)){
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + host.activity.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                host.activity.startActivity(intent);
            } else {
                MediaUtils.setAsRingtone(host.activity, music.url, RingtoneManager.TYPE_RINGTONE);
            }
        } else {
            MediaUtils.setAsRingtone(host.activity, music.url, RingtoneManager.TYPE_RINGTONE);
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
        // The chosen songlist reaches AddToPlaylistCallback.onConfirm, which takes the song from
        // this object's music field.
        SongListSelectDialog songListSelectDialog = new SongListSelectDialog(host.activity);
        songListSelectDialog.setCallback(new AddToPlaylistCallback(this));
        songListSelectDialog.show();
    }
}
