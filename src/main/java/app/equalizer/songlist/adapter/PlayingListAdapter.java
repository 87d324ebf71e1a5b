/*
 * Shows a list of Music rows and highlights the one the player reports as current. The current
 * song is read from BridgeController at construction and then kept in playingMusic. While attached
 * to a RecyclerView, the adapter is registered with PlayerEventDispatcher, and each onMusicChanged
 * posts a SongUpdateRunnable with the new song. Binding compares song ids against playingMusic to
 * choose the highlight colours and animation, and wires overflow and row taps to
 * SongMoreClickListener and SongClickListener.
 */
package app.equalizer.songlist.adapter;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.player.BridgeController;
import app.player.PlayerEventDispatcher;
import app.util.ImageLoader;
import app.util.MainHandler;

import com.dornelor.bass.booster.equalizer.musicplayer.R;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import java.util.ArrayList;

public final class PlayingListAdapter extends BaseListAdapter<Music>
        implements PlayerEventDispatcher.PlayerEventListener {

    /**
     * Song to highlight; while it is null every row is bound with the plain colours.
     */
    public Music playingMusic = null;

    public PlayingListAdapter(ArrayList<Music> items) {
        super(items);
        playingMusic = BridgeController.getInstance().getCurrentMusic();
    }

    /**
     * Stores music as the adapter's current song and returns that same value; it requests no
     * redraw itself, so rows change only when the adapter is notified separately.
     */
    public static Music setPlayingMusic(PlayingListAdapter adapter, Music music) {
        adapter.playingMusic = music;
        return music;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registering on attach and removing the listener on detach limits player events to the
        // period a RecyclerView shows this adapter, so the dispatcher does not keep it afterwards.
        PlayerEventDispatcher.getInstance().addListener(this);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        PlayerEventDispatcher.getInstance().removeListener(this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PlayingViewHolder myHolder = (PlayingViewHolder) holder;
        Music music = items.get(position);

        // update titleView and subtitleView
        myHolder.titleView.setText(music.title);
        myHolder.subtitleView.setText(music.author);

        // Rows are matched by id rather than by object identity. For example, with playingMusic.id
        // "a" and rows "a" and "b", row a turns red with its animation shown and running, and row
        // b turns white with its animation stopped and hidden.
        if (playingMusic != null) {
            if (playingMusic.id.equals(music.id)) {
                myHolder.titleView.setTextColor(Color.parseColor("#ff2656"));
                myHolder.subtitleView.setTextColor(Color.parseColor("#ff2656"));
                // The drawable of animateImage must be an AnimationDrawable, or the casts in both
                // branches throw ClassCastException.
                myHolder.animateImage.setVisibility(View.VISIBLE);
                myHolder.animateImage.setSelected(true);
                ((AnimationDrawable) myHolder.animateImage.getDrawable()).start();
            } else {
                // A recycled holder may come from a highlighted row, so this branch undoes every
                // highlight step: colours, animation, visibility and selection.
                myHolder.titleView.setTextColor(Color.parseColor("#ffffff"));
                myHolder.subtitleView.setTextColor(Color.parseColor("#96ffffff"));
                ((AnimationDrawable) myHolder.animateImage.getDrawable()).stop();
                myHolder.animateImage.setVisibility(View.GONE);
                myHolder.animateImage.setSelected(false);
            }
        } else {
            myHolder.titleView.setTextColor(Color.parseColor("#ffffff"));
            myHolder.subtitleView.setTextColor(Color.parseColor("#96ffffff"));
        }

        // update coverView
        ImageLoader.loadRoundedImage(
                myHolder.coverView.getContext(), myHolder.coverView, music.pic, R.mipmap.ic_cover_music);

        // set listener to overflowView
        myHolder.overflowView.setOnClickListener(new SongMoreClickListener(this, music, myHolder));

        // set listener to rootView
        myHolder.rootView.setOnClickListener(new SongClickListener(this, music, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflating with attachToRoot false lets RecyclerView add the view itself, while parent
        // still supplies the layout params.
        View itemView = inflater.inflate(R.layout.playing_list_item, parent, false);
        return new PlayingViewHolder(itemView);
    }

    @Override
    public void onModeChanged(int mode) {
    }

    @Override
    public void onMusicChanged(Music music) {
        // The update is posted through MainHandler instead of run here, so it runs there whatever
        // thread the dispatcher calls from.
        MainHandler.getInstance().post(new SongUpdateRunnable(this, music));
    }

    @Override
    public void onStateChanged(String state) {
    }

    @Override
    public void onProgressChanged(int progress, int duration) {
    }

    /**
     * Looks up the row's views once per inflated item, so each bind only sets values on them.
     */
    class PlayingViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rootView;
        public ImageView coverView;
        public ImageView overflowView;
        public TextView titleView;
        public TextView subtitleView;
        public ImageView animateImage;

        public PlayingViewHolder(View itemView) {
            super(itemView);
            animateImage = itemView.findViewById(R.id.animate_image);
            rootView = itemView.findViewById(R.id.rootView);
            coverView = itemView.findViewById(R.id.cover);
            overflowView = itemView.findViewById(R.id.overflow);
            titleView = itemView.findViewById(com.facebook.R.id.title);
            subtitleView = itemView.findViewById(R.id.subtitle);
        }
    }
}
