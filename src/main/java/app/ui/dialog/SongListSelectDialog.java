/*
 * Dialog that lists the saved song lists and reports the one tapped. setupViews starts
 * loadSongLists, which reads the lists on the io scheduler and delivers them on the main thread to
 * showSongLists. The first delivery builds the adapter, layout manager and row listener; later
 * ones only replace the items. dismiss disposes a pending load and releases the adapter before the
 * base class clears the callback.
 */
package app.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.equalizer.songlist.adapter.BaseListAdapter;
import app.equalizer.songlist.adapter.LightSonglistAdapter;

import com.dornelor.bass.booster.equalizer.musicplayer.R;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Songlist;

import java.util.ArrayList;

public class SongListSelectDialog extends BaseDialog {

    public RecyclerView songListView;
    /**
     * Held so dismiss can cancel a load still in flight; null before loading and after dismiss.
     */
    public Disposable subscription = null;
    /**
     * Built by the first showSongLists call; null again after dismiss.
     */
    public BaseListAdapter adapter = null;

    public SongListSelectDialog(@NonNull Context context) {
        super(context);
    }

    // Accessor used by the song list consumer.
    public static void showSongListsOf(SongListSelectDialog dialog, ArrayList list) throws NullPointerException {
        dialog.showSongLists(list);
    }

    @Override
    public void setupViews() {
        songListView = findViewById(R.id.recyclerView);
        findViewById(R.id.songlist_select_cancel).setOnClickListener(new DialogDismissClickListener(this));
        findViewById(R.id.songlist_select_create).setOnClickListener(new SongListConfirmClickListener(this));
        // Started after songListView is found, which showSongLists needs.
        loadSongLists();
    }

    public final void loadSongLists() {
        // The single emitted string only triggers one database read in map; its text is not used.
        subscription = Observable
                .just("songlist")
                .map(new SongListFetchFunction(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SongListLoadedConsumer(this),
                        new SongListErrorConsumer(this));
    }

    @Override
    public void dismiss() {
        // Disposing keeps a late result from reaching showSongLists after the dialog has closed.
        if (subscription != null) {
            if (!subscription.isDisposed()) {
                subscription.dispose();
            }
            subscription = null;
        }

        if (songListView != null) {
            songListView.setAdapter(null);
        }

        if (adapter != null) {
            adapter.clear();
        }
        adapter = null;
        super.dismiss();
    }

    public final void showSongLists(ArrayList<Songlist> items) throws NullPointerException {
        if (adapter == null) {
            adapter = new LightSonglistAdapter(items);
            adapter.setListener(new SongListItemSelectListener(this));
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            songListView.setLayoutManager(layoutManager);
            songListView.setAdapter(adapter);
        } else {
            adapter.setItems(items);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.songlist_select_dialog;
    }
}
