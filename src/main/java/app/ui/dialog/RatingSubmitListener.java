/*
 * Submit handler for the rating dialog: a rating of 4, the fifth star, opens this app's store
 * page, and any other value shows a thank-you toast; both paths close the dialog.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.Toast;

import app.util.MediaUtils;

import com.dornelor.bass.booster.equalizer.musicplayer.R;

public class RatingSubmitListener implements View.OnClickListener {

    public final RatingDialog dialog;

    public RatingSubmitListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.rating == 4) {
            MediaUtils.openStorePage(dialog.getContext(), dialog.getContext().getPackageName());
            dialog.dismiss();
        } else {
            Toast.makeText(dialog.getContext(), dialog.getContext().getString(R.string.thank_you_support), Toast.LENGTH_LONG).show();
            dialog.dismiss();
        }
    }
}
