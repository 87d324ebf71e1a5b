package app.ui.listeners;

import com.dornelor.bass.booster.equalizer.musicplayer.MainActivity;

import io.reactivex.functions.Consumer;

/**
 * Error consumer for the main screen. Nothing is done, so the loading indicator stays as it was.
 */
public class MainErrorHandler implements Consumer<Throwable> {

    public final MainActivity activity;

    public MainErrorHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // Loading errors are ignored.
    }
}
