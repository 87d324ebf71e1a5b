/*
 * Lists the local songs and lets the floating button start random play. onViewCreated shows the
 * button with the random icon, calls loadMusic and sets RandomPlayClickListener. The loader runs
 * on an io thread, and showMusic gets the list on the main thread through LocalMusicLoadConsumer.
 * musicList and adapter reach the row listeners, MusicItemActions and RandomPlayClickListener
 * through the static getters, and each MusicItemListener holds the same list object that showMusic
 * stores. onDestroyView detaches and drops the adapter so the next view rebuilds it.
 */
package app.library;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import app.equalizer.songlist.adapter.BaseListAdapter;
import app.equalizer.songlist.adapter.MusicAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.dornelor.bass.booster.equalizer.musicplayer.R;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import java.util.ArrayList;

public final class LocalMusicFragment extends BaseListFragment {

    public BaseListAdapter adapter = null;
    /**
     * Holds the last list passed to showMusic. It stays null until the first load finishes, and
     * RandomPlayClickListener checks for that before playing.
     */
    public ArrayList<Music> musicList = null;

    public static ArrayList getMusicList(LocalMusicFragment fragment) {
        return fragment.musicList;
    }

    public static BaseListAdapter getAdapter(LocalMusicFragment fragment) {
        return fragment.adapter;
    }

    /**
     * The key string only starts the chain; LocalMusicLoader ignores it.
     */
    public void loadMusic() {
        disposable = Observable.just("local_all")
                .map(new LocalMusicLoader(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LocalMusicLoadConsumer(this),
                        new LocalMusicLoadErrorConsumer(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        // Detach, clear, then null: the null adapter makes the next showMusic build and wire a
        // fresh one for the new view.
        if(recyclerView!=null) {
            recyclerView.setAdapter(null);
        }
        if(adapter!=null) {
            adapter.clear();
        }
        adapter = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        floatButton.setVisibility(View.VISIBLE);
        floatButton.setImageResource(R.mipmap.ic_random_float);
        // The click listener is set after the load starts, but until results arrive musicList is
        // null and a tap on the button does nothing.
        loadMusic();
        floatButton.setOnClickListener(new RandomPlayClickListener(this));
    }

    // Entry point used by the load consumer.
    public static void setMusic(LocalMusicFragment fragment, ArrayList musicList) throws NullPointerException {
        fragment.showMusic(musicList);
    }

    public final void showMusic(ArrayList<Music> musicList) throws NullPointerException {
        // Stored before the adapter branch, so the getters return the new list even if building
        // the adapter throws.
        this.musicList = musicList;
        if(adapter == null) {
            // The first call also builds the row listener on the list passed. Later calls replace
            // the adapter items and give it a listener on the new list.
            adapter = new MusicAdapter(musicList);
            adapter.setListener(new MusicItemListener(this, musicList));
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(musicList);
            adapter.setListener(new MusicItemListener(this, musicList));
        }
    }
}
