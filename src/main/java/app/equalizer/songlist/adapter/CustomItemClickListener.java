/*
 * Handles a tap on one preset icon: it records the position as the adapter's selection, tells the
 * adapter's selection listener, then rebinds all rows so only the new item shows as selected.
 */
package app.equalizer.songlist.adapter;

import android.view.View;

/**
 * 功能：处理item的点击事件
 */
public class CustomItemClickListener implements View.OnClickListener {
    public final EqualizerCustomAdapter adapter;
    public final int position;

    public CustomItemClickListener(EqualizerCustomAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (EqualizerCustomAdapter.getListener(adapter) != null) {
            EqualizerCustomAdapter.setSelectedPosition(adapter, position);
            EqualizerCustomAdapter.getListener(adapter).onItemSelected(position);
            // A full refresh is needed because the previously selected row must also be rebound to
            // clear its selected state.
            adapter.notifyDataSetChanged();
        }
    }
}
