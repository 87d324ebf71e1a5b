/*
 * Shows a list of albums in a RecyclerView, one row per entry of the inherited items list, using
 * the shared local_common_item row layout. Each bind fills the title with the album name and the
 * subtitle with its author, loads a rounded cover, hides the overflow icon and attaches an
 * AlbumClickListener. That listener forwards the tap to the adapter's listener field, so clicks do
 * nothing until setListener has been called.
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

import app.util.ImageLoader;

import com.dornelor.bass.booster.equalizer.musicplayer.R;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Album;

import java.util.ArrayList;

public final class AlbumAdapter extends BaseListAdapter<Album> {

    public AlbumAdapter(ArrayList<Album> albums) {
        super(albums);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView add the row itself, while the
        // parent still supplies the layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.local_common_item, parent, false);
        return new AlbumViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        AlbumViewHolder holder = (AlbumViewHolder) viewHolder;
        Album album = items.get(position);
        holder.title.setText(album.name);
        holder.subtitle.setText(album.author);
        ImageLoader.loadRoundedImage(holder.cover.getContext(),
                holder.cover, album.pic, R.mipmap.ic_cover_album);
        // The same row layout carries an overflow icon that MusicAdapter uses; album rows hide it.
        holder.overflow.setVisibility(View.GONE);
        // A fresh listener is made on every bind, capturing this row's album and position, so a
        // recycled view reports the item it now shows.
        holder.rootView.setOnClickListener(new AlbumClickListener(this, album, position));
    }

    /**
     * Looks up the row's child views once, so binds do not repeat findViewById.
     */
    class AlbumViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rootView;
        public ImageView cover;
        public TextView title;
        public TextView subtitle;
        public ImageView overflow;

        public AlbumViewHolder(View itemView) {
            super(itemView);

            rootView = itemView.findViewById(R.id.rootView);
            cover = itemView.findViewById(R.id.cover);
            overflow = itemView.findViewById(R.id.overflow);
            title = itemView.findViewById(R.id.title);
            subtitle = itemView.findViewById(R.id.subtitle);
        }
    }
}
