/*
 * Adds a callback that also receives the tapped view, used for the song rows' overflow icon.
 */
package app.equalizer.songlist.adapter;

import android.view.View;

public interface ItemClickWithViewListener<T> extends ItemClickListener<T> {
    void onItemClickWithView(T item, int position, View view);
}
