/*
 * Shows the songs of one folder, taking the folder from the intent's "title" extra, which is also
 * shown as the page title. Loading runs FolderSongsMapper on an IO thread and delivers the list or
 * the error to consumer classes on the main thread. The static helpers let callers toggle the
 * loading container and hand over the list. bindViews must set the view fields before onNewIntent
 * runs.
 */
package com.dornelor.bass.booster.equalizer.musicplayer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.ui.listeners.FolderErrorConsumer;
import app.ui.listeners.FolderSongsConsumer;
import app.ui.listeners.FolderSongsMapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import com.dornelor.bass.booster.equalizer.musicplayer.base.BaseContentsActivity;

import java.util.ArrayList;

/**
 * 文件夹内容界面
 */

public class FolderContentActivity extends BaseContentsActivity {

    public TextView titleView;

    /**
     * Static forwarders to base-class methods, taking the activity as an argument.
     */
    public static void setLoading(FolderContentActivity activity, boolean loading) {
        activity.setContainerVisible(loading);
    }

    public static void showFolderContents(FolderContentActivity activity, ArrayList list) {
        activity.setMusicList(list);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        bindViews();
        loadFromIntent();
    }

    @Override
    public void onDestroy() {
        // The adapter is detached from the list before it is cleared and dropped.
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
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The same extra is both the display title and the folder path passed to loadFolder, and
        // the load runs even when the extra is absent.
        String title = intent.getStringExtra("title");
        if(title != null){
            titleView.setText(title);
        }
        loadFolder(title);
    }

    /**
     * 加载文件夹内容
     */
    public void loadFolder(String path){
        // A load still running for an earlier folder is disposed first. Songs go to
        // FolderSongsConsumer and failures go to FolderErrorConsumer.
        disposeRequest();
        // subscribeOn puts the mapping on an IO thread, and observeOn moves both consumers to the
        // main thread; the Disposable is kept so a later disposeRequest can cancel this load.
        disposable = Observable.just(path)
                               .map(new FolderSongsMapper(this))
                               .subscribeOn(Schedulers.io())
                               .observeOn(AndroidSchedulers.mainThread())
                               .subscribe(new FolderSongsConsumer(this),
                                  new FolderErrorConsumer(this));
    }

    public void bindViews() {
        titleView = findViewById(R.id.pageTitle);
        recyclerView = findViewById(R.id.recyclerView);
        container = findViewById(R.id.loadingLayout);
    }

    public void loadFromIntent() {
        Intent intent = getIntent();
        if(intent == null){
            finish();
            return;
        }
        // The first launch goes through the same path as a later intent, so both set the title and
        // start a load.
        onNewIntent(intent);
    }
}
