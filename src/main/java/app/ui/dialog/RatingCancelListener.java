/*
 * Cancel-button handler for the rating dialog; it closes the dialog without acting on the chosen
 * rating.
 */
package app.ui.dialog;

import android.view.View;

public class RatingCancelListener implements View.OnClickListener {

    public final RatingDialog dialog;

    public RatingCancelListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
