/*
 * Shows the device's albums in the shared list layout. When the view is created, the floating
 * button is hidden and loadAlbums reads albums on an io thread through AlbumLoader.
 * AlbumListConsumer hands them to showAlbums on the main thread, or AlbumErrorConsumer ends
 * loading on failure. The first result builds the adapter and layout manager, and later results
 * only replace the items.
 */
package app.library;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.equalizer.songlist.adapter.AlbumAdapter;
import app.equalizer.songlist.adapter.BaseListAdapter;

import com.dornelor.bass.booster.equalizer.musicplayer.bean.Album;

import java.util.ArrayList;

public final class AlbumFragment extends BaseListFragment {

    public BaseListAdapter adapter = null;

    /**
     * Static entry used by AlbumListConsumer, which passes the raw list straight through.
     */
    public static void setAlbums(AlbumFragment fragment, ArrayList albums) throws NullPointerException {
        fragment.showAlbums(albums);
    }

    public void loadAlbums() {
        // The stored disposable lets BaseListFragment.onDestroyView stop a pending load.
        disposable = Observable.just("local_album")
                .map(new AlbumLoader(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AlbumListConsumer(this), new AlbumErrorConsumer(this));
    }

    @Override
    public void onDestroyView() {
        // Detaches and clears the adapter before the base class disposes the request, so a new
        // view starts with a fresh adapter.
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
        floatButton.setVisibility(View.GONE);
        loadAlbums();
    }

    public final void showAlbums(ArrayList<Album> albums) throws NullPointerException {
        if (this.adapter == null) {
            adapter = new AlbumAdapter(albums);
            adapter.setListener(new AlbumClickListener(this));
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(albums);
        }
    }
}
