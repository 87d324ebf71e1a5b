/*
 * Handles the rename row of a SongListMenu popup. It calls onRename before dismissing, because
 * dismissal clears the callback.
 */
package app.menu;

import android.view.View;

public class RenameClickListener implements View.OnClickListener {
    public final SongListMenu menu;

    public RenameClickListener(SongListMenu songListMenu) {
        this.menu = songListMenu;
    }

    @Override
    public void onClick(View view) {
        if (SongListMenu.getCallback(this.menu) != null) {
            SongListMenu.getCallback(this.menu).onRename();
        }
        SongListMenu.getPopupWindow(this.menu).dismiss();
    }
}
