/*
 * Two-button confirmation dialog. Callers pass string resource ids for the title, subtitle and
 * both buttons through the chained setters before the dialog is created. setupViews copies them
 * into the layout and wires the buttons to listeners that report through the inherited callback
 * and then dismiss.
 */
package app.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.facebook.R;

public class ConfirmDialog extends BaseDialog {

    /**
     * String resource ids; each stays 0 unless its setter runs before onCreate.
     */
    public int title, subtitle, negativeText, positiveText;


    public ConfirmDialog(@NonNull Context context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return com.dornelor.bass.booster.equalizer.musicplayer.R.layout.dialog_confirm;
    }

    public ConfirmDialog setTitleText(int title) {
        this.title = title;
        return this;
    }

    public ConfirmDialog setSubtitle(int subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public ConfirmDialog setNegativeText(int negativeResId) {
        this.negativeText = negativeResId;
        return this;
    }

    public ConfirmDialog setPositiveText(int positiveResId) {
        this.positiveText = positiveResId;
        return this;
    }


    @Override
    public void setupViews() {
        // Each text is set in its own try block, so a missing view or an unset id of 0, which
        // names no string, skips only that one text.
        try {
            ((TextView) findViewById(R.id.title)).setText(title);
        } catch (Exception ignored) {

        }
        try {
            ((TextView) findViewById(com.dornelor.bass.booster.equalizer.musicplayer.R.id.subtitle)).setText(subtitle);
        } catch (Exception ignored) {

        }
        try {
            ((TextView) findViewById(com.dornelor.bass.booster.equalizer.musicplayer.R.id.negative)).setText(negativeText);
        } catch (Exception ignored) {

        }
        try {
            ((TextView) findViewById(com.dornelor.bass.booster.equalizer.musicplayer.R.id.positive)).setText(positiveText);
        } catch (Exception ignored) {

        }
        // These lookups are not guarded, so the layout must contain both buttons.
        findViewById(com.dornelor.bass.booster.equalizer.musicplayer.R.id.negative).setOnClickListener(new ConfirmNegativeClickListener(this));
        findViewById(com.dornelor.bass.booster.equalizer.musicplayer.R.id.positive).setOnClickListener(new ConfirmPositiveClickListener(this));
    }
}
