/*
 * Handles the delete entry of a SongListMenu popup. It calls onDelete before dismissing, because
 * dismissal clears the callback.
 */
package app.menu;

import android.view.View;

class SongListDeleteClickListener implements View.OnClickListener {
    final SongListMenu menu;

    SongListDeleteClickListener(SongListMenu songListMenu) {
        this.menu = songListMenu;
    }

    @Override
    public void onClick(View view) {
        if (SongListMenu.getCallback(this.menu) != null) {
            SongListMenu.getCallback(this.menu).onDelete();
        }
        SongListMenu.getPopupWindow(this.menu).dismiss();
    }
}
