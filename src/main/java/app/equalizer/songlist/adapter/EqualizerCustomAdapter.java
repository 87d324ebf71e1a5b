/*
 * Lists equalizer presets by name with a selectable icon, keeping the index of the chosen one in
 * selectedPosition. Binding marks the icon of the row whose position equals selectedPosition, and
 * each icon gets a CustomItemClickListener. That listener changes selectedPosition through the
 * static setter, reports the index to the CustomSelectionListener and triggers a full rebind.
 * setItems replaces the list and the selection together, so both change in one refresh.
 */
package app.equalizer.songlist.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.media.equalizer.EqualizerPreset;

import com.dornelor.bass.booster.equalizer.musicplayer.R;

import java.util.ArrayList;

public final class EqualizerCustomAdapter extends RecyclerView.Adapter<EqualizerCustomAdapter.CustomViewHolder> {

    public CustomSelectionListener listener;

    public ArrayList<EqualizerPreset> items = new ArrayList<>();
    /**
     * Starts at 0, so the first preset shows as selected until setItems sets another index; -1
     * marks no row.
     */
    public int selectedPosition = 0;

    /**
     * Static accessors let CustomItemClickListener read the listener and set the selection from
     * outside the adapter.
     */
    public static CustomSelectionListener getListener(EqualizerCustomAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the value it stored, so a call can be used as an expression.
     */
    public static int setSelectedPosition(EqualizerCustomAdapter adapter, int selectedPosition) {
        adapter.selectedPosition = selectedPosition;
        return selectedPosition;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_equalizer_custom_item, parent, false);
        return new CustomViewHolder(view);
    }

    /**
     * The list is kept by reference, not copied, and must not be null, because getItemCount calls
     * size on it.
     */
    public void setItems(ArrayList<EqualizerPreset> items, int selectedPosition) {
        this.items = items;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        EqualizerPreset item = this.items.get(position);

        holder.title.setText(item.name);
        // Exactly one row can match; with selectedPosition of 2, only the third row's icon is
        // selected and every other row is cleared, which matters because holders are recycled.
        if (selectedPosition == position)
            holder.icon.setSelected(true);
        else
            holder.icon.setSelected(false);
        // The click target is the icon, not the whole row.
        holder.icon.setOnClickListener(new CustomItemClickListener(this, position));
    }

    public void setListener(CustomSelectionListener listener) {
        this.listener = listener;
    }

    public interface CustomSelectionListener {
        void onItemSelected(int index);
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView title;

        public CustomViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.equalizer_custom_item_img);
            title = itemView.findViewById(R.id.equalizer_custom_item_title);
        }
    }
}
