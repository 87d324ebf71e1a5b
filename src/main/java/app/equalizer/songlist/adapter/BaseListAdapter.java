/*
 * Base for the song list adapters, holding the item list and an optional click listener.
 * getItemCount treats a null list as empty, and clear drops both the list and the listener.
 */
package app.equalizer.songlist.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<T> items = null;
    public ItemClickListener listener = null;

    public BaseListAdapter(ArrayList<T> items) {
        this.items = items;
    }

    public void setItems(ArrayList<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // After clear, or when built with null, items is null, so this returns 0 instead of
        // throwing.
        return items == null ? 0 : items.size();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Empties the caller's list itself before dropping it, so a list shared with other code is
     * emptied there too; notifyDataSetChanged is not called here.
     */
    public void clear() {
        listener = null;
        if (items != null) items.clear();
        items = null;
    }
}
