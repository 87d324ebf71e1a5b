/*
 * Bottom sheet that lists the current play queue over a blurred copy of the current song's
 * picture, with the queue length in its title. setupViews binds the views, wires the delete button
 * and calls refresh. refresh reads the current song and playlist from BridgeController and hands
 * the list to updateList. The first updateList call builds the adapter, its item listener and
 * layout manager; later calls only swap the adapter's items.
 */
package app.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import app.equalizer.songlist.adapter.BaseListAdapter;
import app.equalizer.songlist.adapter.PlayingListAdapter;
import app.player.BridgeController;
import app.util.ImageLoader;

import com.dornelor.bass.booster.equalizer.musicplayer.R;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import java.util.ArrayList;

public class NowPlayingDialog extends BaseBottomSheetDialog {

    public ImageView blurBackground;
    public TextView title;
    public ImageView deleteButton;
    public RecyclerView recyclerView;
    /**
     * Null until the first updateList call, whose check on it decides between building the adapter
     * and replacing its items.
     */
    public BaseListAdapter adapter = null;

    public NowPlayingDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_now_playing;
    }

    @Override
    public void setupViews() {
        blurBackground = findViewById(R.id.now_playing_blurBackground);
        title = findViewById(R.id.now_playing_title);
        deleteButton = findViewById(R.id.now_playing_delete);
        recyclerView = findViewById(R.id.now_playing_recyclerview);

        deleteButton.setOnClickListener(new NowPlayingClearListener(this));

        refresh();
    }

    public final void refresh() {
        Music currentMusic = BridgeController.getInstance().getCurrentMusic();

        // When nothing is playing, the backdrop is left unchanged.
        if (currentMusic != null) {
            ImageLoader.loadBlurredImage(blurBackground.getContext(), blurBackground, currentMusic.pic);
        }

        ArrayList<Music> items = (ArrayList<Music>) BridgeController.getInstance().getPlaylist();
        // A null playlist shows a count of 0 in the title.
        title.setText(String.format(getContext().getString(R.string.now_playing), items == null ? 0 : items.size()));

        updateList(items);
    }

    public final void updateList(ArrayList<Music> items) {
        if (adapter == null) {
            adapter = new PlayingListAdapter(items);
            // The listener keeps this first list for its removals; the else branch below keeps the
            // same listener.
            adapter.setListener(new NowPlayingItemListener(this, items));

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(items);
        }
    }
}
