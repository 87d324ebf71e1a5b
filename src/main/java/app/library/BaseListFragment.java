/*
 * Common base for the library list screens. It inflates one shared layout holding a RecyclerView,
 * a loading overlay and a floating button, and it keeps the handle of the current background load.
 * Subclasses fill the list and set disposable, and onDestroyView disposes that handle so no result
 * arrives for a destroyed view.
 */
package app.library;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import io.reactivex.disposables.Disposable;

import com.dornelor.bass.booster.equalizer.musicplayer.R;

public abstract class BaseListFragment extends Fragment {

    public RecyclerView recyclerView;
    public FrameLayout loadingLayout;
    public ImageView floatButton;
    public Disposable disposable = null;
    public View rootView;

    public void setLoading(boolean val) {
        // Does nothing when the layout has no loading overlay.
        if (loadingLayout != null) {
            loadingLayout.setVisibility(val ? View.VISIBLE : View.GONE);
        }
    }

    public void disposeRequest() {
        // A handle that is already disposed stays in the field, and only a live one is disposed
        // and cleared.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_common, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        loadingLayout = rootView.findViewById(R.id.loadingLayout);
        floatButton = rootView.findViewById(R.id.floatBtn);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        disposeRequest();
        super.onDestroyView();
    }

    public void showToast(int resId) {
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
