/*
 * Shows songs in a RecyclerView and marks the one that is playing now. While attached to a
 * RecyclerView it listens to PlayerEventDispatcher; a song change is posted to the main handler as
 * a MusicUpdateRunnable, which stores the song in playingMusic and rebinds every row. A bind
 * compares each row's song id with the playing song's id to toggle the animated indicator and the
 * selected text state. It also fills in missing covers from the media store, caching the result on
 * the Music object, and wires row and overflow clicks to the shared listener.
 */
package app.equalizer.songlist.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.player.PlayerEventDispatcher;
import app.util.ImageLoader;
import app.util.MainHandler;
import app.util.MediaStoreHelper;

import com.dornelor.bass.booster.equalizer.musicplayer.R;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import java.util.ArrayList;

public final class MusicAdapter extends BaseListAdapter<Music> implements PlayerEventDispatcher.PlayerEventListener {
    /**
     * Null until the first song change is posted; while null, no row is marked as playing.
     */
    public Music playingMusic = null;

    public MusicAdapter(ArrayList<Music> musicList) {
        super(musicList);
    }

    /**
     * Static setter used by MusicUpdateRunnable; it returns the value it stored.
     */
    public static Music setPlayingMusic(MusicAdapter adapter, Music playingMusic) {
        adapter.playingMusic = playingMusic;
        return playingMusic;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.local_common_item, parent, false);

        return new MusicViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        MusicViewHolder holder = (MusicViewHolder) viewHolder;
        Music item = this.items.get(position);

        holder.title.setText(item.title);
        holder.subtitle.setText(item.author);

        // Every branch sets the selected state, because recycled holders may still carry the state
        // of another song.
        if (playingMusic != null) {
            // Rows are matched by id, not by object, so a different Music instance for the same
            // song still matches.
            if (playingMusic.id.equals(item.id)) {
                holder.animateImage.setVisibility(View.VISIBLE);
                ((AnimationDrawable) holder.animateImage.getDrawable()).start();
                holder.title.setSelected(true);
                holder.subtitle.setSelected(true);
            } else {
                ((AnimationDrawable) holder.animateImage.getDrawable()).stop();
                holder.animateImage.setVisibility(View.GONE);
                holder.title.setSelected(false);
                holder.subtitle.setSelected(false);
            }
        } else {
            // With nothing playing, the animation's visibility is left as the layout or an earlier
            // bind set it.
            holder.title.setSelected(false);
            holder.subtitle.setSelected(false);
        }

        // 加载封面图片
        if (item.pic == null) {
            // The media store lookup runs on the main thread during bind, and its result is saved
            // on the item, so later binds of the same object skip it.
            item.pic = MediaStoreHelper.getAlbumArt(holder.cover.getContext().getContentResolver(),item.albumId);
            if (item.pic == null)
                holder.cover.setImageResource(R.mipmap.ic_cover_music);
            else
                ImageLoader.loadRoundedImage(holder.cover.getContext(),
                        holder.cover, item.pic, R.mipmap.ic_cover_music);
        } else {
            ImageLoader.loadRoundedImage(holder.cover.getContext(),
                    holder.cover, item.pic, R.mipmap.ic_cover_music);
        }
        // driveTag is shown only for items whose isDrive flag is set.
        if (item.isDrive)
            holder.driveTag.setVisibility(View.VISIBLE);
        else
            holder.driveTag.setVisibility(View.GONE);
        // The overflow listener gets the holder rather than a position, so the position is read at
        // click time.
        holder.overflow.setOnClickListener(new MusicMoreClickListener(this, item, holder));
        // Row taps report the position as it was at bind time.
        holder.rootView.setOnClickListener(new MusicClickListener(this, item, position));
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registering on attach and removing on detach keeps the dispatcher from holding this
        // adapter after the list is gone.
        PlayerEventDispatcher.getInstance().addListener(this);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        PlayerEventDispatcher.getInstance().removeListener(this);
    }

    /**
     * Only song changes affect this list; state, progress and mode events are ignored.
     */
    @Override
    public void onStateChanged(String action) {
    }

    @Override
    public void onMusicChanged(Music music) {
        // Posting to the main handler moves the update onto the main thread, since player events
        // may arrive from elsewhere and views must only change there.
        MainHandler.getInstance().post(new MusicUpdateRunnable(this, music));
    }

    @Override
    public void onProgressChanged(int position, int duration) {
    }

    @Override
    public void onModeChanged(int mode) {
    }

    /**
     * The animate_image drawable is cast to AnimationDrawable on bind, so the layout must give it
     * one.
     */
    class MusicViewHolder extends RecyclerView.ViewHolder {

        public ImageView animateImage;
        public ImageView driveTag;
        public RelativeLayout rootView;
        public ImageView cover;
        public ImageView overflow;  // 文件右侧更多操作图标
        public TextView title;
        public TextView subtitle;

        public MusicViewHolder(View itemView) {
            super(itemView);
            animateImage = itemView.findViewById(R.id.animate_image);
            driveTag = itemView.findViewById(R.id.driveTag);

            rootView = itemView.findViewById(R.id.rootView);
            cover = itemView.findViewById(R.id.cover);
            overflow = itemView.findViewById(R.id.overflow);
            title = itemView.findViewById(R.id.title);
            subtitle = itemView.findViewById(R.id.subtitle);
        }
    }
}
