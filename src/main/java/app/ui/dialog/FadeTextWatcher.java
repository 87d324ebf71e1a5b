/*
 * Keeps a number typed into CrossFadeDialog's text field within 1 to 20 after each change.
 */
package app.ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;

public class FadeTextWatcher implements TextWatcher {
    public final CrossFadeDialog dialog;

    public FadeTextWatcher(CrossFadeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: "0" or "-3" becomes "1", "25" becomes "20", and empty or non-numeric text
        // throws and also becomes "1". When this watcher is attached to that field, each setText
        // runs it again, finds the value in range and stops.
        try {
            int value = Integer.valueOf(s.toString());
            if (value < 1) {
                CrossFadeDialog.getEditTextOf(dialog).setText("1");
            } else if (value > 20) {
                CrossFadeDialog.getEditTextOf(dialog).setText("20");
            }
        } catch (Exception e) {
            CrossFadeDialog.getEditTextOf(dialog).setText("1");
        }
    }
}
