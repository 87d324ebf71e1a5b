/*
 * Callback for a tap on a list row, receiving the row's item and its position.
 */
package app.equalizer.songlist.adapter;

public interface ItemClickListener<T> {
    void onItemClick(T item, int position);
}
