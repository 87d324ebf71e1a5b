package app.ui.listeners;

import com.dornelor.bass.booster.equalizer.musicplayer.MainActivity;

import io.reactivex.functions.Consumer;

/**
 * Error consumer for the main screen. It prints the error and hides the loading indicator.
 */
public class MainErrorHandler implements Consumer<Throwable> {

    public final MainActivity activity;

    public MainErrorHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // The results stay as they were, and loading ends.
        throwable.printStackTrace();
        MainActivity.setLoadingVisibleFor(activity, false);
    }
}
