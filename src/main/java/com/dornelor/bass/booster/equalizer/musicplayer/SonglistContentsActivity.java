/*
 * Lists the songs of one songlist, identified by the "id" extra, under the title given in the
 * "title" extra. Both the first launch and any later intent go through onNewIntent, which stores
 * the id and calls loadSongs. loadSongs maps the id through SonglistLoadFunction on an I/O thread
 * and hands the result to SonglistLoadConsumer, or a failure to SonglistErrorConsumer, on the main
 * thread. setMusicList then builds or refills the adapter. The static accessors expose the
 * adapter, the id and the loading-container visibility to those helper classes.
 */
package com.dornelor.bass.booster.equalizer.musicplayer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.equalizer.songlist.adapter.BaseListAdapter;
import app.equalizer.songlist.adapter.MusicAdapter;
import app.ui.listeners.SonglistItemListener;
import app.ui.listeners.SonglistLoadConsumer;
import app.ui.listeners.SonglistErrorConsumer;
import app.ui.listeners.SonglistLoadFunction;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import com.dornelor.bass.booster.equalizer.musicplayer.base.BaseContentsActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import java.util.ArrayList;

public class SonglistContentsActivity extends BaseContentsActivity{

	public String songlistId;
	public TextView titleView;

	/**
	 * Static forwarder to setContainerVisible, which shows or hides the loading layout found in
	 * initViews.
	 */
	public static void setLoadingVisible(SonglistContentsActivity activity, boolean show){
		activity.setContainerVisible(show);
	}

	/**
	 * This method and selectItemAt both only pass resId to showToast.
	 */
	public static void scrollToItem(SonglistContentsActivity activity, int resId){
		activity.showToast(resId);
	}

	public static void selectItemAt(SonglistContentsActivity activity, int resId){
		activity.showToast(resId);
	}

	/**
	 * Returns the current adapter, which is null before the first list arrives and after
	 * onDestroy.
	 */
	public static BaseListAdapter getAdapter(SonglistContentsActivity activity){
		return activity.adapter;
	}

	public static String getSonglistId(SonglistContentsActivity activity){
		return activity.songlistId;
	}
	
	/**
	 * A missing intent closes the screen; otherwise routing through onNewIntent gives the first
	 * launch and later deliveries one code path.
	 */
	public void readIntent(){
		Intent intent = getIntent();
		if(intent == null){
			finish();
			return;
		}
		onNewIntent(intent);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_content);
		// initViews must come before readIntent, because onNewIntent writes titleView and
		// setMusicList uses recyclerView.
		initViews();
		readIntent();
	}

	@Override
	public void onDestroy() {
		// The RecyclerView drops the adapter before the adapter is cleared and nulled, so the list
		// never sees an adapter whose items were emptied underneath it.
		if(recyclerView != null){
			recyclerView.setAdapter(null);
		}
		if(adapter != null){
			adapter.clear();
		}
		adapter = null;
		super.onDestroy();
	}
	
	@Override
	public void onNewIntent(Intent intent){
		super.onNewIntent(intent);
		songlistId = intent.getStringExtra("id");
		String title = intent.getStringExtra("title");
		// The title extra is optional; without it the page title keeps its current text.
		if(title != null){
			titleView.setText(title);
		}
		loadSongs(songlistId);
	}

	public void initViews(){
		titleView = findViewById(R.id.pageTitle);
		recyclerView = findViewById(R.id.recyclerView);
		container = findViewById(R.id.loadingLayout);
	}

	@Override
	public void setMusicList(ArrayList<Music> list){
		// The first result creates the adapter, item listener and layout manager. Later results
		// replace the items and give the adapter an item listener on the new list.
		if(adapter == null){
			adapter = new MusicAdapter(list);
			adapter.setListener(new SonglistItemListener(this, list));
			LinearLayoutManager manager = new LinearLayoutManager(this);
			recyclerView.setLayoutManager(manager);
			recyclerView.setAdapter(adapter);
		}else{
			adapter.setItems(list);
			adapter.setListener(new SonglistItemListener(this, list));
		}
	}
	
	public void loadSongs(final String id){
		// subscribeOn moves just and map onto the I/O scheduler, and observeOn brings results back
		// to the main thread; the returned subscription is kept in disposable.
		disposable = Observable.just(id)
				.map(new SonglistLoadFunction(this))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new SonglistLoadConsumer(this), new SonglistErrorConsumer(this));
	}	
}
