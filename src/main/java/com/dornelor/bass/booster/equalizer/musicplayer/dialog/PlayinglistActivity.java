/*
 * Screen listing the player's current queue. onCreate inflates the layout, then initViews finds
 * the views, attaches back and clear handlers and calls loadPlayingData. That method reads the
 * current track and queue from BridgeController, blurs the track's picture into the background,
 * shows the count in the title and hands a copy of the queue to setPlayingList. onStop drops the
 * adapter and onRestart reloads, so each return to the screen rebuilds the list from the player's
 * state.
 */
package com.dornelor.bass.booster.equalizer.musicplayer.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import app.equalizer.songlist.adapter.BaseListAdapter;
import app.equalizer.songlist.adapter.PlayingListAdapter;
import app.ui.dialog.PlayingListBackListener;
import app.ui.dialog.PlayingListClearListener;
import app.ui.dialog.PlayingListItemListener;
import app.player.BridgeController;
import app.util.ImageLoader;

import com.dornelor.bass.booster.equalizer.musicplayer.R;
import com.dornelor.bass.booster.equalizer.musicplayer.base.BaseActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import java.util.ArrayList;

@SuppressLint("Registered")
public final class PlayinglistActivity extends BaseActivity {

    public BaseListAdapter adapter = null;
    public ImageView blurBackground;
    public ImageView backBtn;
    public ImageView clearBtn;
    public TextView title;
    public RecyclerView recyclerView;

    /**
     * Static accessor giving code outside the class the adapter current at call time; it is null
     * after onStop until the list loads again.
     */
    public static BaseListAdapter getAdapter(PlayinglistActivity activity) {
        return activity.adapter;
    }

    public void initViews() {
        blurBackground = findViewById(R.id.blurBackground);
        backBtn = findViewById(R.id.backBtn);
        clearBtn = findViewById(R.id.clearBtn);
        title = findViewById(R.id.title);
        recyclerView = findViewById(R.id.recyclerView);

        backBtn.setOnClickListener(new PlayingListBackListener(this));
        clearBtn.setOnClickListener(new PlayingListClearListener(this));

        // Loaded last, because it writes to blurBackground, title and recyclerView found above.
        loadPlayingData();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before initViews, whose findViewById calls read it.
        setContentView(R.layout.playing_list_activity);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * onStop dropped the adapter, so a return to this screen loads the list again.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        loadPlayingData();
    }

    @Override
    public void onStop() {
        // Detach and clear on stop. Nulling adapter makes the next setPlayingList build a fresh
        // adapter and listener. The adapter holds a copy, so clearing it leaves the player's queue.
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        if (adapter != null) {
            adapter.clear();
        }
        adapter = null;
        super.onStop();
    }

    public final void loadPlayingData() {
        Music music = BridgeController.getInstance().getCurrentMusic();
        // With no current track the background is left as it is.
        if (music != null) {
            ImageLoader.loadBlurredImage(blurBackground.getContext(), blurBackground, music.pic);
        }

        // The cast needs getPlaylist to return an ArrayList or null.
        ArrayList<Music> playlist = (ArrayList<Music>) BridgeController.getInstance().getPlaylist();
        // Null counts as 0; for example, a 5-track queue formats now_playing with 5.
        int count = playlist == null ? 0 : playlist.size();
        // 更新当前播放的数量
        title.setText(String.format(getString(R.string.now_playing), count));

        // A null queue is passed on as null rather than as an empty list.
        setPlayingList(playlist == null ? null : new ArrayList<>(playlist));
    }

    /**
     * As in setMusicList, the first call builds the adapter, and each call gives it a listener on
     * the list passed.
     */
    public final void setPlayingList(ArrayList<Music> playingList) {
        if (adapter == null) {
            adapter = new PlayingListAdapter(playingList);

            PlayingListItemListener listener = new PlayingListItemListener(this, playingList);
            adapter.setListener(listener);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(playingList);
            adapter.setListener(new PlayingListItemListener(this, playingList));
        }
    }
}
