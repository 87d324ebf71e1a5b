/*
 * Text watcher for the sleep timer dialog's field that caps a typed number at 720.
 */
package app.ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

public class InputLimitWatcher
        implements TextWatcher {

    public final SleepTimerDialog dialog;

    public InputLimitWatcher(SleepTimerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        Log.e("123", start + "");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.e("123", start + "");
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // Empty or non-numeric text makes valueOf throw, and the empty catch leaves such text
            // as it is.
            int num = Integer.valueOf(s.toString());
            // Example: typing 900 replaces the text with "720", while 720 or less stays; setting
            // the text fires this watcher again, but 720 fails the check, so it stops there.
            if (num >= 1 && num > 720) {
                SleepTimerDialog.getEditTextOf(dialog).setText("720");
            }
        } catch (Exception e) {
        }
    }
}
