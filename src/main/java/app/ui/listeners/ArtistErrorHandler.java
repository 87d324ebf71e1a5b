package app.ui.listeners;

import com.dornelor.bass.booster.equalizer.musicplayer.ArtistContentsActivity;

import io.reactivex.functions.Consumer;

/**
 * Error consumer for artist loading. Errors are dropped, leaving the loading indicator as is.
 */
public class ArtistErrorHandler implements Consumer<Throwable> {

    public final ArtistContentsActivity activity;

    public ArtistErrorHandler(ArtistContentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // Loading errors are ignored.
    }
}
