/*
 * Shows the user's playlists and lets new ones be created from the floating button. On view
 * creation it sets the button icon, starts loadSonglists and registers with ListenerHub so each
 * notification reloads the list, and onDestroyView unregisters and drops the adapter. Loads read
 * PlayerDatabase on an io thread through SonglistLoader and deliver on the main thread to
 * SonglistLoadConsumer, which calls showSonglists, or to SonglistErrorConsumer.
 */
package app.library;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import app.callbacks.ListenerHub;
import app.equalizer.songlist.adapter.BaseListAdapter;
import app.equalizer.songlist.adapter.SonglistAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.dornelor.bass.booster.equalizer.musicplayer.R;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Songlist;

import java.util.ArrayList;

public final class SonglistFragment extends BaseListFragment implements ListenerHub.Listener {

    public BaseListAdapter adapter = null;

    /**
     * Gives the callbacks outside this class access to the adapter, which is null before the first
     * load and after the view is destroyed.
     */
    public static BaseListAdapter getAdapter(SonglistFragment fragment) {
        return fragment.adapter;
    }

    public void loadSonglists() {
        // A load still pending is disposed first. The handle is kept so
        // BaseListFragment.onDestroyView can dispose of a pending load.
        disposeRequest();
        disposable = Observable.just("songlist")
                .map(new SonglistLoader(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SonglistLoadConsumer(this), new SonglistErrorConsumer(this));
    }

    @Override
    public void onDestroyView() {
        // Unregistering first stops hub notifications from reloading into a destroyed view.
        ListenerHub.getInstance().removeListener(this);
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        if (adapter != null) {
            adapter.clear();
        }
        adapter = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        floatButton.setImageResource(R.mipmap.ic_create);
        loadSonglists();
        floatButton.setOnClickListener(new AddPlaylistClickListener(this));
        ListenerHub.getInstance().addListener(this);
    }

    public static void setSonglists(SonglistFragment fragment, ArrayList songlists) throws NullPointerException {
        fragment.showSonglists(songlists);
    }

    public final void showSonglists(ArrayList<Songlist> songlists) throws NullPointerException {
        // Only the first load creates the adapter and the click listener, and that listener keeps
        // the first list object.
        if (this.adapter == null) {
            adapter = new SonglistAdapter(songlists);
            adapter.setListener(new SonglistClickListener(this, songlists));
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(songlists);
        }
    }

    @Override
    public void onNotify() {
        loadSonglists();
    }
}
