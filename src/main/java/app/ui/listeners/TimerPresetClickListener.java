/*
 * Any click passes the fixed value 5 to TimerActivity.selectOption; unlike
 * TimerMinutesClickListener, this leaves the duration input's focus alone.
 */
package app.ui.listeners;

import android.view.View;

import com.dornelor.bass.booster.equalizer.musicplayer.TimerActivity;

public class TimerPresetClickListener implements View.OnClickListener {

    public final TimerActivity activity;

    public TimerPresetClickListener(TimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TimerActivity.selectOption(activity, 5);
    }

}
