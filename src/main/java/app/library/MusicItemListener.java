/*
 * Handles taps on song rows for LocalMusicFragment. A plain tap makes the list captured at
 * construction the player's playlist and plays the tapped position, so that position must index
 * this same list. A tap that passes its view opens the song menu, backed by a new MusicItemActions
 * for that row.
 */
package app.library;

import android.view.View;

import app.equalizer.songlist.adapter.ItemClickWithViewListener;
import app.player.BridgeController;
import app.menu.MusicMenuDialog;

import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import java.util.ArrayList;

public class MusicItemListener implements ItemClickWithViewListener<Music> {

    public final LocalMusicFragment fragment;
    public final ArrayList musicList;

    public MusicItemListener(LocalMusicFragment fragment, ArrayList musicList) {
        this.fragment = fragment;
        this.musicList = musicList;
    }

    @Override
    public void onItemClick(Music model, int position) {
        BridgeController.getInstance().setPlaylist(musicList);
        BridgeController.getInstance().playAt(position);
    }

    @Override
    public void onItemClickWithView(Music model, int position, View itemView) {
        MusicMenuDialog dialog = new MusicMenuDialog(fragment.getActivity(), model);
        dialog.setCallback(new MusicItemActions(this, position, model));
        dialog.show();
    }
}
