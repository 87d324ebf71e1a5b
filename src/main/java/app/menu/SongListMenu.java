/*
 * Small popup menu with rename and delete entries, placed next to an anchor view. build must be
 * called before show: it inflates the layout, creates the PopupWindow and wires the two entry
 * listeners and a dismiss listener. Each entry listener calls the callback and then dismisses the
 * popup. The dismiss listener then sets both the callback and the popup to null, so showing again
 * needs a fresh build.
 */
package app.menu;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.util.DisplayUtils;

import com.dornelor.bass.booster.equalizer.musicplayer.R;

public class SongListMenu {
    public View contentView;
    public PopupWindow popupWindow = null;
    public SongListMenuCallback callback = null;

    public static SongListMenuCallback getCallback(SongListMenu menu) {
        return menu.callback;
    }

    public static PopupWindow getPopupWindow(SongListMenu menu) {
        return menu.popupWindow;
    }

    public static SongListMenuCallback assignCallback(SongListMenu menu, SongListMenuCallback callback) {
        menu.callback = callback;
        return callback;
    }

    public static PopupWindow assignPopupWindow(SongListMenu menu, PopupWindow popupWindow) {
        menu.popupWindow = popupWindow;
        return popupWindow;
    }

    public SongListMenu build(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.songlist_menu, null);

        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        popupWindow.setBackgroundDrawable(context.getResources()
                .getDrawable(R.drawable.pup_window_background));

        // Runs on every dismissal, including those started by the entry listeners, and clears the
        // callback and popup after they have been used.
        popupWindow.setOnDismissListener(new PopupDismissListener(this));

        contentView.findViewById(R.id.menu_rename).setOnClickListener(new RenameClickListener(this));
        contentView.findViewById(R.id.menu_delete).setOnClickListener(new SongListDeleteClickListener(this));

        return this;
    } // end build

    /**
     * Uses absolute screen coordinates from computeOffset with top-start gravity, so the offset is
     * the popup's top-left corner.
     */
    public SongListMenu show(View ancher) {
        int[] location = computeOffset(ancher, contentView);
        popupWindow.showAtLocation(ancher, Gravity.START | Gravity.TOP,
                location[0], location[1]);
        return this;
    }

    public SongListMenu setCallback(SongListMenuCallback callback) {
        this.callback = callback;
        return this;
    }

    //-----------------------------------------------------------------------

    public final int[] computeOffset(View ancher, View contentView) {
        // The popup is always right-aligned at x = screenWidth - contentWidth. If the space under
        // the anchor fits the content, it goes just below the anchor and overlaps it by 30.
        // Otherwise it sits above the anchor, again overlapping by 30. Example: a 1080 by 1920
        // screen, content 400 by 300, and an anchor at y 1700 with height 100 leave 120 below, so
        // the result is (680, 1700 - 300 + 30 = 1430).
        int[] popOffset = new int[2];

        int[] location = new int[2];

        ancher.getLocationOnScreen(location);

        int ancherViewHeight = ancher.getHeight();

        int screenHeight = DisplayUtils.getScreenHeight(ancher.getContext());
        int screenWidth = DisplayUtils.getScreenWidth(ancher.getContext());

        // check if there is enough space for pop up window

        // make sure the content view is fully mearsured
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        int contentViewHeight = contentView.getMeasuredHeight();
        int contentViewWidth = contentView.getMeasuredWidth();

        boolean isEnoughSpaceBelowAnchor = (screenHeight - location[1] - ancherViewHeight) >= contentViewHeight;

        if (isEnoughSpaceBelowAnchor) {
            // has enough space
            // -30 means move up 30 pixel
            popOffset[0] = screenWidth - contentViewWidth;
            popOffset[1] = location[1] + ancherViewHeight - 30;
        } else {
            // screen space below anchor is not enough for popup window
            popOffset[0] = screenWidth - contentViewWidth;
            popOffset[1] = location[1] - contentViewHeight + 30;
        }
        return popOffset;
    }

    public interface SongListMenuCallback {

        void onRename();

        void onDelete();
    }

}
