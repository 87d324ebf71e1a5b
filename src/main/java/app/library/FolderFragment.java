/*
 * Loads a string-to-integer map of folders off the main thread and shows it in the inherited list
 * view, with the floating button hidden. The FolderLoader result reaches showFolders through
 * FolderLoadConsumer. The first call builds the adapter, click listener and layout manager, and
 * later calls only pass the new map to the existing adapter. onDestroyView drops the adapter so
 * the next view rebuilds it.
 */
package app.library;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import app.equalizer.songlist.adapter.FolderAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public final class FolderFragment extends BaseListFragment {

    public FolderAdapter adapter = null;

    // Entry point used by the load consumer.
    public static void setFolders(FolderFragment fragment, Map folders) throws NullPointerException {
        fragment.showFolders(folders);
    }

    public void loadFolders() {
        // The emitted key is ignored by FolderLoader; loading runs on io and the consumers on the
        // main thread.
        disposable = Observable.just("local_folder")
                .map(new FolderLoader(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FolderLoadConsumer(this),
                        new FolderLoadErrorConsumer(this));
    }

    @Override
    public void onDestroyView() {
        // Order matters: the view lets go of the adapter before it is cleared and nulled, and the
        // null sends the next showFolders into the build branch.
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
        loadFolders();
    }

    public final void showFolders(Map<String,Integer> folders) throws NullPointerException {
        if(adapter == null) {
            adapter = new FolderAdapter(folders);
            adapter.setListener(new FolderClickListener(this));
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setFolders(folders);
        }
    }
}
