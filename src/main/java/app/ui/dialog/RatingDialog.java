/*
 * Dialog with five star buttons plus cancel and submit buttons. setupViews gives each star a
 * RatingStarListener holding its index, 0 to 4, and rating keeps the last index tapped for
 * RatingSubmitListener to read.
 */
package app.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.dornelor.bass.booster.equalizer.musicplayer.R;

public final class RatingDialog extends BaseDialog {

    public int[] starIds = new int[] {
            R.id.star_1,
            R.id.star_2,
            R.id.star_3,
            R.id.star_4,
            R.id.star_5
    };
    /**
     * Sized from starIds, so both arrays line up by index.
     */
    public ImageView[] starViews = new ImageView[starIds.length];
    /**
     * Starts at 0, the same value the first star sets; only 4, the fifth star, changes what submit
     * does.
     */
    public int rating = 0;

    public RatingDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void setupViews() {
        for (int i = 0; i < starViews.length; i ++) {
            starViews[i] = findViewById(starIds[i]);
            starViews[i].setOnClickListener(new RatingStarListener(this, i));
        }

        findViewById(R.id.negative).setOnClickListener(new RatingCancelListener(this));
        findViewById(R.id.positive).setOnClickListener(new RatingSubmitListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_parse;
    }
}
