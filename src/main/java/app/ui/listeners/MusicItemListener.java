/*
 * Click handler for rows of MainActivity's song list. A plain click loads the whole list into the
 * player and plays the clicked row. A click with an anchor view opens MusicMenuDialog for that
 * song.
 */
package app.ui.listeners;

import android.view.View;

import app.equalizer.songlist.adapter.ItemClickWithViewListener;
import app.menu.MusicMenuDialog;
import app.player.BridgeController;

import com.dornelor.bass.booster.equalizer.musicplayer.MainActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

public class MusicItemListener implements ItemClickWithViewListener<Music> {

    public final MainActivity activity;

    public MusicItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Music m, int position) {
        // The playlist is set before playAt, and position is used as an index into getMusicList,
        // so row order must match that list.
        BridgeController.getInstance().setPlaylist(MainActivity.getMusicList(activity));
        BridgeController.getInstance().playAt(position);
    }

    @Override
    public void onItemClickWithView(Music m, int position, View anchor) {
        MusicMenuDialog menu = new MusicMenuDialog(activity, m);
        // The anchor view is not used. MusicItemActions keeps this listener to reach the activity
        // later.
        menu.setCallback(new MusicItemActions(this, position, m));
        menu.show();
    }
}
