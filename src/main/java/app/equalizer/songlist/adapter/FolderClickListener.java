/*
 * Click handler for one folder row, holding the folder key and the position captured at bind time,
 * which it passes to the adapter's listener when one is set.
 */
package app.equalizer.songlist.adapter;

import android.view.View;

public class FolderClickListener implements View.OnClickListener {
    public final FolderAdapter adapter;
    public final String path;
    public final int position;

    public FolderClickListener(FolderAdapter adapter, String key, int position) {
        this.adapter = adapter;
        // The key given by FolderAdapter is the map key that the row shows as its title.
        this.path = key;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) adapter.listener.onItemClick(path, position);
    }
}
