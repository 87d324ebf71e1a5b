/*
 * Switches MainActivity's search icon between a search state and a clear state as the text
 * changes. It stores the state in the view's tag, "search" or "search_close", alongside the
 * matching image. Only afterTextChanged does any work.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.dornelor.bass.booster.equalizer.musicplayer.MainActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.R;

public class SearchTextWatcher implements TextWatcher {

    public final MainActivity activity;

    public SearchTextWatcher(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String ss = s.toString();
        if(ss == null) {
            MainActivity.getSearchIcon(activity).setTag("search");
            MainActivity.getSearchIcon(activity).setImageResource(R.mipmap.ic_search_white);
        } else if(ss.length() == 0) {
            MainActivity.getSearchIcon(activity).setTag("search");
            MainActivity.getSearchIcon(activity).setImageResource(R.mipmap.ic_search_white);
            MainActivity.getSearchIcon(activity).setTag("search");
            MainActivity.getSearchIcon(activity).setImageResource(R.mipmap.ic_search_white);
        } else {
            // Any non-empty text, even a single space, shows the cancel icon. The tag changes
            // together with the image, so code that reads the tag sees the same state that is
            // displayed.
            MainActivity.getSearchIcon(activity).setTag("search_close");
            MainActivity.getSearchIcon(activity).setImageResource(R.mipmap.ic_cancel_white);
        }
    }
}
