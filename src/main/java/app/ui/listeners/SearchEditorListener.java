/*
 * Starts a search from the keyboard action of MainActivity's search field, passing the trimmed,
 * lower-cased text to runSearch.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dornelor.bass.booster.equalizer.musicplayer.MainActivity;

/**
 * Handles search IME actions to trigger search.
 */
public class SearchEditorListener implements TextView.OnEditorActionListener
{
    public final MainActivity activity;

    public SearchEditorListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // Search, Done, Go, Next and Send all count as submit; returning true for them consumes
        // the action, so the default keyboard handling is skipped, while other actions return
        // false.
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_ACTION_GO ||
                actionId == EditorInfo.IME_ACTION_NEXT ||
                actionId == EditorInfo.IME_ACTION_SEND)
        {
            final String query = MainActivity.getSearchText(activity).getText().toString().toLowerCase().trim();

            // Blank input is consumed without a search, e.g. three spaces trim to length 0.
            if (query.length() == 0)
            {
                return true;
            }

            MainActivity.runSearch(activity, query);
            return true;
        }

        return false;
    }
}
