/*
 * Keeps the fade duration input a whole number from 1 to 20 by rewriting it after each edit.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.dornelor.bass.booster.equalizer.musicplayer.FadeActivity;

public class FadeTextWatcher implements TextWatcher {

    public final FadeActivity activity;

    public FadeTextWatcher(FadeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        int i;
        // Out-of-range values are replaced, so "0" becomes "1" and "25" becomes "20"; the rewrite
        // re-enters this method with an in-range value, so the rewriting stops there.
        try {
            i = Integer.valueOf(s.toString());
            if(i < 1){
                FadeActivity.getDurationInput(activity).setText("1");
            }else if(i>20){
                FadeActivity.getDurationInput(activity).setText("20");
            }
        }catch (Exception e){
            // Empty text, non-numeric text and numbers beyond int range fail to parse and reset
            // the input to "1".
            FadeActivity.getDurationInput(activity).setText("1");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
            int count) {

    }

}
