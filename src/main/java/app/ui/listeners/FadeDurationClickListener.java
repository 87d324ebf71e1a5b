/*
 * On click, the fixed duration option bound at construction is passed to
 * FadeActivity.selectOption, and then the duration input loses focus.
 */
package app.ui.listeners;

import android.view.View;

import com.dornelor.bass.booster.equalizer.musicplayer.FadeActivity;

public class FadeDurationClickListener implements View.OnClickListener {

    public final int value;

    public final FadeActivity activity;

    public FadeDurationClickListener(FadeActivity activity, int value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void onClick(View v) {
        FadeActivity.selectOption(activity, value);
        // The input may be absent, so focus is cleared only when it exists.
        if (FadeActivity.getDurationInput(activity) != null) {
            FadeActivity.getDurationInput(activity).clearFocus();
        }
    }

}
