/*
 * Handles taps on a songlist's rows: a plain tap plays the list from the tapped row, while a tap
 * with a view opens the song's menu with a MusicItemMenuCallback.
 */
package app.ui.listeners;

import android.view.View;

import app.equalizer.songlist.adapter.ItemClickWithViewListener;
import app.menu.MusicMenuDialog;
import app.player.BridgeController;

import com.dornelor.bass.booster.equalizer.musicplayer.SonglistContentsActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import java.util.ArrayList;

public class SonglistItemListener implements ItemClickWithViewListener<Music> {

    /**
     * This is the same list object that MusicItemMenuCallback.onDelete removes songs from.
     */
    public final ArrayList musicList;

    public final SonglistContentsActivity activity;

    public SonglistItemListener(SonglistContentsActivity activity, ArrayList musicList) {
        this.activity = activity;
        this.musicList = musicList;
    }

    @Override
    public void onItemClick(Music t, int idx) {
        // The playlist is set before playAt so that the index refers to this list.
        BridgeController.getInstance().setPlaylist(musicList);
        BridgeController.getInstance().playAt(idx);
    }

    @Override
    public void onItemClickWithView(Music t, int position, View v) {
        MusicMenuDialog musicMenuDialog = new MusicMenuDialog(activity, t);
        musicMenuDialog.setCallback(new MusicItemMenuCallback(this, position, t));
        musicMenuDialog.show();
    }

}
