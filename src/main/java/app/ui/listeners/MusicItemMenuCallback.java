/*
 * Carries out the actions chosen from one song's menu on the songlist screen. It reaches the
 * activity and the shared song list through its owning SonglistItemListener, and it keeps the song
 * and its adapter row position. Adding to a playlist hands this object to SonglistSelectCallback,
 * which later reads its song.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import app.db.PlayerDatabase;
import app.callbacks.ListenerHub;
import app.menu.MusicMenuDialog;
import app.player.BridgeController;
import app.ui.dialog.SongListSelectDialog;
import app.util.MediaUtils;

import com.dornelor.bass.booster.equalizer.musicplayer.SonglistContentsActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.base.App;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

public class MusicItemMenuCallback implements MusicMenuDialog.MusicMenuCallback {

    public final Music music;

    public final int position;

    public final SonglistItemListener owner;

    public MusicItemMenuCallback(SonglistItemListener owner, int position, Music music) {
        this.owner = owner;
        this.position = position;
        this.music = music;
    }

    @Override
    public void onAddToPlaylist() {
        SongListSelectDialog dialog = new SongListSelectDialog(owner.activity);
        dialog.setCallback(new SonglistSelectCallback(this));
        dialog.show();
    }

    @Override
    public void onDelete() {
        try {
            // Deletion goes to the database first, then the in-memory list, then the adapter row
            // and ListenerHub; an exception at any step skips the later steps and is only printed.
            PlayerDatabase.getInstance().deleteMenuSong(App.getContext(), SonglistContentsActivity.getSonglistId(owner.activity), music.id);
            // The song is removed by object, so the stored position must still match its row for
            // the adapter notice to be correct.
            owner.musicList.remove(music);
            SonglistContentsActivity.getAdapter(owner.activity).notifyItemRemoved(position);
            ListenerHub.getInstance().notifyFinished();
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
        // From Android 6.0 on, setting the ringtone needs the write-settings grant; without the
        // grant, the settings screen for this package opens and the ringtone is not set on this
        // tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(owner.activity)) {
                // Ask the user for permission to modify system settings first
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + owner.activity.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                owner.activity.startActivity(intent);
            } else {
                MediaUtils.setAsRingtone(owner.activity, music.url, 1);
            }
        } else {
            MediaUtils.setAsRingtone(owner.activity, music.url, 1);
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

}
