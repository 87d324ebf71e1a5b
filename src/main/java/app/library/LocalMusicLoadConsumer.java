/*
 * Main-thread result handler for loadMusic: it ends the loading state before showing, so loading
 * ends even when setMusic throws; that NullPointerException is printed and not passed on.
 */
package app.library;

import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class LocalMusicLoadConsumer implements Consumer<ArrayList<Music>> {

    public final LocalMusicFragment fragment;

    public LocalMusicLoadConsumer(LocalMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(ArrayList<Music> musicList) throws Exception {
        try {
            fragment.setLoading(false);
            LocalMusicFragment.setMusic(fragment, musicList);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
