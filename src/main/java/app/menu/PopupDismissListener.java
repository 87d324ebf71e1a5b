/*
 * Clears the SongListMenu's callback and popup window when the popup closes, so the menu must be
 * built again before it is shown again.
 */
package app.menu;

import android.widget.PopupWindow;

public class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final SongListMenu menu;

    public PopupDismissListener(SongListMenu songListMenu) {
        this.menu = songListMenu;
    }

    @Override
    public void onDismiss() {
        SongListMenu.assignCallback(this.menu, (SongListMenu.SongListMenuCallback) null);
        SongListMenu.assignPopupWindow(this.menu, (PopupWindow) null);
    }
}
