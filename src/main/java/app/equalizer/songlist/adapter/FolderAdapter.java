/*
 * Lists folders from a map of folder name to count, one row per key, using the shared
 * local_common_item layout. The map's keys are copied into the folderKeys array so a row position
 * can be turned into a key; the order is whatever order the map gives them. Each row shows the
 * key, the count followed by the scan_footer string, and a fixed folder icon, and a
 * FolderClickListener passes the key and position to the listener.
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

import java.util.Map;

public final class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {

    public Map<String, Integer> folderCounts = null;
    /**
     * Snapshot of the map's keys taken when the map is set; getItemCount uses the map's size, so
     * both must come from the same map.
     */
    public Object[] folderKeys = null;
    public ItemClickListener listener = null;

    public FolderAdapter(Map<String, Integer> folderCounts) {
        this.folderCounts = folderCounts;
        if (folderCounts != null) folderKeys = folderCounts.keySet().toArray();
    }

    public void setFolders(Map<String, Integer> folderCounts) {
        this.folderCounts = folderCounts;
        // Passing null leaves the old folderKeys in place, but getItemCount then returns 0, so
        // those keys are never read.
        if (folderCounts != null) folderKeys = folderCounts.keySet().toArray();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return folderCounts == null ? 0 : folderCounts.size();
    }

    @NonNull
    @Override
    public FolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.local_common_item, parent, false);
        return new FolderViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull FolderViewHolder holder, int position) {
        // Position indexes the key snapshot: with keys in the order "Music", "Download", position
        // 1 binds "Download".
        String key = (String) folderKeys[position];
        holder.title.setText(key);
        // The count goes directly in front of the scan_footer text with no separator, so a count
        // of 12 shows "12" followed by that string.
        holder.subtitle.setText("" + folderCounts.get(key) + holder.subtitle.getContext().getString(R.string.scan_footer));
        holder.cover.setImageResource(R.mipmap.ic_cover_folder);
        holder.overflow.setVisibility(View.GONE);
        holder.rootView.setOnClickListener(new FolderClickListener(this, key, position));
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Empties the caller's map itself, then drops all references; getItemCount then returns 0.
     */
    public void clear() {
        listener = null;
        if (folderCounts != null) folderCounts.clear();
        folderCounts = null;
        folderKeys = null;
    }

    class FolderViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rootView;
        public ImageView cover;
        public TextView title;
        public TextView subtitle;
        public ImageView overflow;

        public FolderViewHolder(View itemView) {
            super(itemView);

            rootView = itemView.findViewById(R.id.rootView);
            cover = itemView.findViewById(R.id.cover);
            overflow = itemView.findViewById(R.id.overflow);
            title = itemView.findViewById(R.id.title);
            subtitle = itemView.findViewById(R.id.subtitle);
        }
    }
}
