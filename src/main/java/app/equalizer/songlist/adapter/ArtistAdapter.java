/*
 * Shows a list of artists in a RecyclerView using the same local_common_item row layout as the
 * other list adapters. Each bind sets only the artist name, a fixed artist icon and a hidden
 * overflow icon, then attaches an ArtistClickListener that passes the tap on to the adapter's
 * listener.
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

import com.dornelor.bass.booster.equalizer.musicplayer.R;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Artist;

import java.util.ArrayList;

public final class ArtistAdapter extends BaseListAdapter<Artist> {

    public ArtistAdapter(ArrayList<Artist> artists) {
        super(artists);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.local_common_item, parent, false);
        return new ArtistViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ArtistViewHolder holder = (ArtistViewHolder) viewHolder;
        Artist artist = items.get(position);
        // The subtitle view is found but never set by this adapter, so it keeps the layout's own
        // text.
        holder.title.setText(artist.name);
        // No per-artist image is loaded; every row shows the same ic_cover_artist resource.
        holder.cover.setImageResource(R.mipmap.ic_cover_artist);
        holder.overflow.setVisibility(View.GONE);
        // Rebinding replaces the previous listener, so a recycled row never reports an artist it
        // no longer shows.
        holder.rootView.setOnClickListener(new ArtistClickListener(this, artist, position));
    }

    class ArtistViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rootView;
        public ImageView cover;
        public TextView title;
        public TextView subtitle;
        public ImageView overflow;

        public ArtistViewHolder(View itemView) {
            super(itemView);

            rootView = itemView.findViewById(R.id.rootView);
            cover = itemView.findViewById(R.id.cover);
            overflow = itemView.findViewById(R.id.overflow);
            title = itemView.findViewById(R.id.title);
            subtitle = itemView.findViewById(R.id.subtitle);
        }
    }
}
