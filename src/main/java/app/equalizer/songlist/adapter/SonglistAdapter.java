/*
 * Lists songlists, with addSonglist appending new ones at the end. Binding sets the title, picks a
 * cover (the first row gets its own image), hides the overflow button for one fixed id and starts
 * loadSonglistCover. That lookup fetches the songlist's songs on the io scheduler and hands them
 * on the main thread to FooterUpdateConsumer, which fills the subtitle and cover. Row taps go to
 * SonglistClickListener and overflow taps to SonglistMenuClickListener, and both read the
 * adapter's listener.
 */
package app.equalizer.songlist.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.dornelor.bass.booster.equalizer.musicplayer.R;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Songlist;

import java.util.ArrayList;

public class SonglistAdapter extends BaseListAdapter<Songlist> {
    public SonglistAdapter(ArrayList<Songlist> items) {
        super(items);
    }

    public void addSonglist(Songlist songlist) {
        // Inserting at size() places the item last, and notifyItemInserted animates just that row;
        // with 3 items, for example, the new one goes to index 3.
        int position = items.size();
        items.add(position, songlist);
        notifyItemInserted(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SonglistViewHolder myHolder = (SonglistViewHolder) holder;
        Songlist songlist = items.get(position);

        // update titleView
        myHolder.titleView.setText(songlist.title);

        // deal with coverView
        if (position == 0)
            myHolder.coverView.setImageResource(R.mipmap.ic_cover_songlist1);
        else
            myHolder.coverView.setImageResource(R.mipmap.ic_cover_songlist);

        // Only a row with exactly this id loses its overflow button. The explicit VISIBLE in the
        // else branch is needed because a holder may be recycled from the hidden row.
        if (songlist.id.equals("0x0x0x0x0x0x0x0x"))
            myHolder.overflowView.setVisibility(View.GONE);
        else
            myHolder.overflowView.setVisibility(View.VISIBLE);

        // 获取列表封面
        loadSonglistCover(songlist.id, myHolder);

        // set listener to rootView
        myHolder.rootView.setOnClickListener(new SonglistClickListener(this, songlist, position));

        // The menu listener keeps the holder and reads its position at tap time, whereas the row
        // listener keeps the position passed to this bind.
        myHolder.overflowView.setOnClickListener(new SonglistMenuClickListener(this, songlist, myHolder));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflating with attachToRoot false leaves adding the view to RecyclerView, while parent
        // still supplies the layout params.
        View itemView = inflater.inflate(R.layout.local_common_item, parent, false);
        return new SonglistViewHolder(itemView);
    }

    /**
     * The id goes to SonglistMusicLoader, and the result goes to FooterUpdateConsumer or, on
     * failure, to ErrorConsumer. A loaded cover replaces the default set earlier in bind. A
     * rebound holder drops the lookup of its earlier songlist, so only its own result lands.
     */
    public final void loadSonglistCover(String songlistId, SonglistViewHolder holder) {
        if (holder.coverLoad != null) {
            holder.coverLoad.dispose();
        }
        // The loader runs on an io thread, and both consumers run on the main thread because
        // FooterUpdateConsumer writes to views. The returned Disposable is stored on the holder so
        // the next bind can cancel it.
        holder.coverLoad = Observable.just(songlistId)
                .map(new SonglistMusicLoader(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FooterUpdateConsumer(this, holder), new ErrorConsumer(this));
    }

    class SonglistViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rootView;
        public ImageView coverView;
        public ImageView overflowView;
        public TextView titleView;
        public TextView subtitleView;
        /**
         * Handle of the cover lookup for the row this holder last showed; it is null until the
         * first bind.
         */
        public Disposable coverLoad;

        public SonglistViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.rootView);
            coverView = itemView.findViewById(R.id.cover);
            overflowView = itemView.findViewById(R.id.overflow);
            titleView = itemView.findViewById(com.facebook.R.id.title);
            subtitleView = itemView.findViewById(R.id.subtitle);
        }
    }
}
