/*
 * Adds a list screen on top of BaseActivity: a container that can be shown or hidden, a
 * RecyclerView fed by a lazily created MusicAdapter, and one pending Rx request held in
 * disposable. onDestroy disposes that request before the base teardown runs, so no result arrives
 * on a destroyed screen.
 */
package com.dornelor.bass.booster.equalizer.musicplayer.base;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import app.equalizer.songlist.adapter.BaseListAdapter;
import app.equalizer.songlist.adapter.MusicAdapter;
import app.ui.playlist.MusicItemListener;

import io.reactivex.disposables.Disposable;

import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import java.util.ArrayList;

public abstract class BaseContentsActivity extends BaseActivity {

    public FrameLayout container;
    public RecyclerView recyclerView;
    public BaseListAdapter adapter = null;
    public Disposable disposable = null;

    public void setContainerVisible(boolean visible) {
        if (container != null) {
            // GONE also frees the container's layout space, unlike INVISIBLE.
            container.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        disposeRequest();
        super.onDestroy();
    }

    /**
     * Calling it again does nothing, since a null or already disposed value is skipped.
     */
    public void disposeRequest() {
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
                disposable = null;
            }
        }
    }

    /**
     * The first call builds the adapter, the item listener and the layout manager. Later calls
     * swap the items and give the adapter a listener on the new list.
     */
    public void setMusicList(ArrayList<Music> musicList) {

        // recyclerView must be assigned before the first call, as this branch sets its layout
        // manager and adapter.
        if (adapter == null) {
            adapter = new MusicAdapter(musicList);

            MusicItemListener listener = new MusicItemListener(this, musicList);
            adapter.setListener(listener);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(musicList);
            // A fresh listener is needed because the old one still holds the previous list.
            adapter.setListener(new MusicItemListener(this, musicList));
        }
    }

}
