/*
 * Loads the device's artists off the main thread and shows them in the inherited list view.
 * onViewCreated hides the floating button and calls loadArtists. showArtists then either builds
 * the adapter, its click listener and a layout manager, or, when an adapter already exists, only
 * swaps in the new items. onDestroyView detaches and drops the adapter, so each new view builds
 * its own.
 */
package app.library;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import app.equalizer.songlist.adapter.ArtistAdapter;
import app.equalizer.songlist.adapter.BaseListAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.dornelor.bass.booster.equalizer.musicplayer.bean.Artist;

import java.util.ArrayList;

public final class ArtistFragment extends BaseListFragment {

    public BaseListAdapter adapter = null;

    // Entry point used by the load consumer.
    public static void setArtists(ArtistFragment fragment, ArrayList artists) throws NullPointerException {
        fragment.showArtists(artists);
    }

    public void loadArtists() {
        // The emitted string only starts the chain, and ArtistLoader ignores it. Loading runs on
        // an io thread and both consumers run on the main thread, where the views may be touched.
        disposable = Observable.just("local_artist")
                .map(new ArtistLoader(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ArtistConsumer(this),
                        new ArtistLoadErrorConsumer(this));
    }

    @Override
    public void onDestroyView() {
        // Detaching first and then nulling the adapter makes the first showArtists after the view
        // is recreated take the build branch, which wires the new view's list.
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
        floatButton.setVisibility(View.GONE);
        loadArtists();
    }

    public final void showArtists(ArrayList<Artist> artists) throws NullPointerException {
        if(adapter == null) {
            adapter = new ArtistAdapter(artists);
            adapter.setListener(new ArtistClickListener(this));
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(artists);
        }
    }
}
