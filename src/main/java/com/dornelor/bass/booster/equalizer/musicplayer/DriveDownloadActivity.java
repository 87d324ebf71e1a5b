/*
 * Lists the songs that PlayerDatabase returns as downloads in a RecyclerView, with an edit mode in
 * which each row shows a selection mark. onCreate finds the views, attaches listeners built around
 * this activity, then loads the list. The inner adapter reads the activity's musicList, editMode
 * and selectedMusics fields directly, so a change to them shows on screen after a
 * notifyDataSetChanged call. The static accessors hand those same fields and views to outside code
 * that holds an activity reference. In edit mode a back press only leaves edit mode; otherwise it
 * closes the screen.
 */
package com.dornelor.bass.booster.equalizer.musicplayer;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.listeners.DownloadClickListener;
import app.ui.listeners.DriveDownloadToggleListener;
import app.ui.listeners.EmptyClickListener;
import app.ui.listeners.SelectAllClickListener;
import app.ui.listeners.SongItemClickListener;
import app.db.PlayerDatabase;
import app.util.ImageLoader;

import com.dornelor.bass.booster.equalizer.musicplayer.base.BaseActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import java.util.ArrayList;

public class DriveDownloadActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public ImageView editView;
    public TextView selectedView, clearView;
    public FrameLayout loadingLayout;

    public DownloadAdapter adapter = null;
    /**
     * Null until loadMusicList runs; the adapter reports zero items while it is null.
     */
    public ArrayList<Music> musicList = null;
    /**
     * When true, every bound row shows its selection mark; onBackPressed sets it back to false.
     */
    public boolean editMode = false;
    /**
     * Songs marked in edit mode. Rows test membership with ArrayList.contains, so matching follows
     * Music's equals.
     */
    public ArrayList<Music> selectedMusics = new ArrayList<>();

    public static ArrayList<Music> getSelectedMusics(DriveDownloadActivity activity) {
        return activity.selectedMusics;
    }

    public static TextView getSelectedView(DriveDownloadActivity activity) {
        return activity.selectedView;
    }

    public static TextView getClearView(DriveDownloadActivity activity) {
        return activity.clearView;
    }

    public static ImageView getEditView(DriveDownloadActivity activity) {
        return activity.editView;
    }

    public static ArrayList<Music> getMusicList(DriveDownloadActivity activity) {
        return activity.musicList;
    }

    public static DownloadAdapter getAdapter(DriveDownloadActivity activity) {
        return activity.adapter;
    }

    public static boolean isEditMode(DriveDownloadActivity activity) {
        return activity.editMode;
    }

    public static void setEditMode(DriveDownloadActivity activity, boolean editMode) {
        activity.editMode = editMode;
    }

    public static void setLoading(DriveDownloadActivity activity, boolean show) {
        activity.setLoadingVisible(show);
    }

    /** Tells that nothing is selected. */
    public static void reloadItem(DriveDownloadActivity activity, int resId) {
        activity.showToast(resId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drive_download);
        initViews();
        // Runs after initViews because loadMusicList uses recyclerView and loadingLayout.
        loadMusicList();
    }

    public final void loadMusicList() {
        // Replaces the list reference on each call. The adapter reads this field on every bind, so
        // the list is never copied into the adapter.
        musicList = PlayerDatabase.getInstance().getDownloads(this);
        // The first call creates the adapter and attaches it with a vertical LinearLayoutManager.
        // Later calls keep that adapter and only ask it to rebind every row.
        if(adapter == null) {
            adapter = new DownloadAdapter();

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Hides the loading overlay once the list is in place.
        setLoadingVisible(false);
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back leaves edit mode and returns without closing the activity.
        if(editMode) {
            try {
                editMode = false;
                selectedView.setVisibility(View.GONE);
                // Puts the select-all control back to its unselected state and label, so the next
                // edit session starts from there.
                selectedView.setSelected(false);
                selectedView.setText(R.string.selectAll);
                clearView.setVisibility(View.GONE);
                editView.setVisibility(View.VISIBLE);
                // Rebinding hides the selection marks because editMode is now false.
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        super.onBackPressed();
    }

    public void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        selectedView = findViewById(R.id.selected);
        editView = findViewById(R.id.edit);
        clearView = findViewById(R.id.clear);
        loadingLayout = findViewById(R.id.loadingLayout);

        editView.setOnClickListener(new DriveDownloadToggleListener(DriveDownloadActivity.this));
        selectedView.setOnClickListener(new SelectAllClickListener(DriveDownloadActivity.this));
        clearView.setOnClickListener(new DownloadClickListener(DriveDownloadActivity.this));
        loadingLayout.setOnClickListener(new EmptyClickListener(DriveDownloadActivity.this));

    }

    public final void setLoadingVisible(boolean show) {
        // The null check covers calls made before initViews has found the view.
        if(loadingLayout != null) {
            loadingLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.DownloadViewHolder> {

        public final DriveDownloadActivity activity = DriveDownloadActivity.this;

        @NonNull
        @Override
        public DownloadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.download_item,parent,false);
            return new DownloadViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull DownloadViewHolder holder, int position) {
            Music music = musicList.get(position);
            ImageLoader.loadRoundedImage(holder.coverView.getContext(), holder.coverView, music.pic, R.mipmap.ic_cover_music);

            // Holders are recycled, so each bind sets every view state below instead of keeping
            // what a previous row left.
            holder.infoLayout.setVisibility(View.VISIBLE);
            holder.progressLayout.setVisibility(View.GONE);
            holder.titleView.setText(music.title);
            holder.subtitleView.setText(music.author);
            if(editMode) {
                holder.stateView.setVisibility(View.VISIBLE);
                // The mark follows membership in selectedMusics. For example, a song added to that
                // list shows as selected after the next notifyDataSetChanged.
                if(selectedMusics.contains(music)) {
                    holder.stateView.setSelected(true);
                } else {
                    holder.stateView.setSelected(false);
                }
            } else {
                holder.stateView.setVisibility(View.GONE);
            }
            // Each bind creates a new listener that carries this row's song, holder and position,
            // so a recycled holder never keeps an old row's data.
            holder.rootView.setOnClickListener(new SongItemClickListener(this, music, holder, position));
        }

        @Override
        public int getItemCount() {
            // Returns 0 before loadMusicList has set the list.
            return musicList == null ? 0 : musicList.size();
        }

        public class DownloadViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout rootView, infoLayout;
            public RelativeLayout progressLayout;
            public ImageView stateView, coverView, downloadTagView;
            public TextView titleView, subtitleView, progressText, secondTitleView;
            public ProgressBar progressBar;

            /**
             * Looks up each child view once, when the row is inflated, so binding only sets
             * values.
             */
            public DownloadViewHolder(View itemView) {
                super(itemView);

                rootView = itemView.findViewById(R.id.rootView);
                stateView = itemView.findViewById(R.id.state);
                coverView = itemView.findViewById(R.id.cover);
                infoLayout = itemView.findViewById(R.id.layout1);
                titleView = itemView.findViewById(R.id.title1);
                subtitleView = itemView.findViewById(R.id.subtitle);
                progressLayout = itemView.findViewById(R.id.layout2);
                downloadTagView = itemView.findViewById(R.id.downloadTag);
                progressBar = itemView.findViewById(R.id.progressbar);
                progressText = itemView.findViewById(R.id.progress);
                secondTitleView = itemView.findViewById(R.id.title2);
            }
        }
    }
}
