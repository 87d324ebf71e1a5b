/*
 * Click handler for one star: it records the star's index as the rating, selects that star and
 * every one before it, and clears the rest.
 */
package app.ui.dialog;

import android.view.View;

import app.util.MediaUtils;

public class RatingStarListener implements View.OnClickListener {

    public final RatingDialog dialog;
    public final int star;

    public RatingStarListener(RatingDialog dialog, int star) {
        this.dialog = dialog;
        this.star = star;
    }

    @Override
    public void onClick(View v) {
        dialog.rating = star;
        for (int i = 0; i < dialog.starViews.length; i ++) {
            // Example: tapping the third star, index 2, selects indices 0 to 2 and deselects 3 and
            // 4.
            if (i <= star) {
                if (dialog.starViews[i] != null)
                    dialog.starViews[i].setSelected(true);
            } else {
                if (dialog.starViews[i] != null)
                    dialog.starViews[i].setSelected(false);
            }
        }

        // Fifth star selected: open the store page
        if (dialog.rating == 4) {
            MediaUtils.openStorePage(dialog.getContext(), dialog.getContext().getPackageName());
            dialog.dismiss();
        }
    }
}
