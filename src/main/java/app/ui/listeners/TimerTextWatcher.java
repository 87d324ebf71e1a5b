/*
 * Caps the timer duration input at 720 after each edit; the other two callbacks log the edit start
 * offset under tag "123".
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.dornelor.bass.booster.equalizer.musicplayer.TimerActivity;

public class TimerTextWatcher implements TextWatcher {

    public final TimerActivity activity;

    public TimerTextWatcher(TimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        int i;
        try {
            i = Integer.valueOf(s.toString());
            // Only values above 720 are rewritten; values below 1, empty text and non-numbers stay
            // as typed, and their parse errors are ignored.
            if(i>=1){
                if(i>720){
                    // The rewrite re-enters this method with 720, which passes the check, so the
                    // rewriting stops.
                    TimerActivity.getDurationInput(activity).setText("720");
                }
            }
      } catch (Exception e) {}
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        Log.e("123",""+start);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        Log.e("123",""+start);
    }

}
