/*
 * Reacts to taps in a list of songs shown by a BaseContentsActivity. A row tap hands the whole
 * list to BridgeController as the playlist and starts playback at the tapped position. An overflow
 * tap opens a MusicMenuDialog for the song, with a MusicMenuCallback that keeps this listener, the
 * position and the song for whichever action is chosen.
 */
package app.ui.playlist;

import android.view.View;

import app.equalizer.songlist.adapter.ItemClickWithViewListener;
import app.player.BridgeController;
import app.menu.MusicMenuDialog;

import com.dornelor.bass.booster.equalizer.musicplayer.base.BaseContentsActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import java.util.ArrayList;

public class MusicItemListener implements ItemClickWithViewListener<Music> {

    /**
     * MusicMenuCallback removes a deleted song from this list and then notifies activity.adapter
     * at the same position, so the two stay in step only if this is the list that adapter shows.
     */
    public final ArrayList list;
    public final BaseContentsActivity activity;

    public MusicItemListener(BaseContentsActivity host, ArrayList list) {
        this.activity = host;
        this.list = list;
    }

    @Override
    public void onItemClick(Music item, int position) {
        // The playlist must be set before playAt, since position indexes into the list just handed
        // over.
        BridgeController.getInstance().setPlaylist(list);
        BridgeController.getInstance().playAt(position);
    }

    @Override
    public void onItemClickWithView(Music item, int position, View view) {
        MusicMenuDialog menuDialog = new MusicMenuDialog(activity, item);
        menuDialog.setCallback(new MusicMenuCallback(this, position, item));
        menuDialog.show();
    }
}
