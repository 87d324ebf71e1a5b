/*
 * Bottom-sheet menu for one track. setupViews binds the views first, then loads the cover and
 * shows the title and author. initViews shows the drive download row only for drive tracks and
 * attaches a listener to each row. The six action listeners read the callback through the static
 * accessors, call it if it is set and dismiss the dialog. The drive row's listener toggles
 * database records and also dismisses.
 */
package app.menu;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.db.PlayerDatabase;
import app.ui.dialog.BaseBottomSheetDialog;
import app.util.ImageLoader;

import com.dornelor.bass.booster.equalizer.musicplayer.R;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import java.io.File;

public class MusicMenuDialog extends BaseBottomSheetDialog {
    public ImageView coverImage;
    public ImageView downloadTagView;
    public LinearLayout driveDownloadView;
    public Context context;
    public Music music;
    /**
     * Filled in by DriveDownloadClickListener on click; until then it stays null.
     */
    public String musicId;
    public TextView titleText;
    public TextView authorText;
    /**
     * Optional receiver of the menu actions. Each action listener checks it for null, so a dialog
     * without a callback still dismisses on any tap.
     */
    public MusicMenuCallback callback4 = null;

    public MusicMenuDialog(@NonNull Context context, Music mPlayingSong) {
        super(context);
        this.music = mPlayingSong;
        this.context = context;
    }

    public static Music getMusic(MusicMenuDialog dialog) {
        return dialog.music;
    }

    public static String getMusicId(MusicMenuDialog dialog) {
        return dialog.musicId;
    }

    public static ImageView getDownloadTagView(MusicMenuDialog dialog) {
        return dialog.downloadTagView;
    }

    public static MusicMenuCallback getCallback(MusicMenuDialog dialog) {
        return dialog.callback4;
    }

    /**
     * Returns the id it stored, so a caller can assign it and use it in one expression.
     */
    public static String assignMusicId(MusicMenuDialog dialog, String musicId) {
        dialog.musicId = musicId;
        return musicId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.music_menu;
    }

    @Override
    public void setupViews() {
        // Must run first: the image and text calls below use view fields that stay null until
        // initViews assigns them.
        initViews();
        ImageLoader.loadRoundedImage(getContext(),
                coverImage, music.pic, R.mipmap.ic_cover_music);
        titleText.setText(music.title);
        authorText.setText(music.author);
    }

    public final void initViews() {
        coverImage = findViewById(R.id.music_menu_img);
        titleText = findViewById(R.id.music_menu_title);
        authorText = findViewById(R.id.music_menu_subtitle);

        downloadTagView = this.findViewById(R.id.downloadTag);
        driveDownloadView = this.findViewById(R.id.music_menu_drive_download);
        // For drive tracks, the download tag starts selected exactly when the database holds a
        // drive copy under the url's file name. DriveDownloadClickListener later reads this state
        // to choose between adding and removing.
        if (music.isDrive)
        {
            driveDownloadView.setVisibility(View.VISIBLE);
            File cacheFile = new File(music.url);
            if(PlayerDatabase.getInstance().hasDriveCopy(getContext(), cacheFile.getName())) {
                downloadTagView.setSelected(true);
            } else {
                downloadTagView.setSelected(false);
            }
        } else
            driveDownloadView.setVisibility(View.GONE);
        findViewById(R.id.music_menu_drive_download).setOnClickListener(new DriveDownloadClickListener(this));

        findViewById(R.id.music_menu_play_next).setOnClickListener(new PlayNextClickListener(this));
        findViewById(R.id.music_menu_add_to_queue).setOnClickListener(new AddToQueueClickListener(this));
        findViewById(R.id.music_menu_set_ringtone).setOnClickListener(new SetRingtoneClickListener(this));
        findViewById(R.id.music_menu_add_to_playlist).setOnClickListener(new AddToPlaylistClickListener(this));
        findViewById(R.id.music_menu_delete).setOnClickListener(new DeleteClickListener(this));
        findViewById(R.id.music_menu_share).setOnClickListener(new ShareClickListener(this));
    }

    /**
     * Returns the dialog itself so the call can be chained.
     */
    public MusicMenuDialog setCallback(MusicMenuCallback callback) {
        callback4 = callback;
        return this;
    }

    public interface MusicMenuCallback {
        void onPlayNext();
        void onAddToQueue();
        void onSetRingtone();
        void onAddToPlaylist();
        void onDelete();
        void onShare();
    }

}
