/*
 * A click passes the minute count bound at construction to TimerActivity.selectOption, then drops
 * focus from the duration input.
 */
package app.ui.listeners;

import android.view.View;

import com.dornelor.bass.booster.equalizer.musicplayer.TimerActivity;

public class TimerMinutesClickListener implements View.OnClickListener {

    public final int minutes;

    public final TimerActivity activity;

    public TimerMinutesClickListener(TimerActivity activity, int minutes) {
        this.activity = activity;
        this.minutes = minutes;
    }

    @Override
    public void onClick(View v) {
        TimerActivity.selectOption(activity, minutes);
        // Focus is cleared only when the input exists.
        if (TimerActivity.getDurationInput(activity) != null) {
            TimerActivity.getDurationInput(activity).clearFocus();
        }
    }

}
