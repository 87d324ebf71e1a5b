package app.ui.listeners;

import com.dornelor.bass.booster.equalizer.musicplayer.ArtistContentsActivity;

import io.reactivex.functions.Consumer;

/**
 * Error consumer for artist loading. Errors leave the list as it was and end loading.
 */
public class ArtistErrorHandler implements Consumer<Throwable> {

    public final ArtistContentsActivity activity;

    public ArtistErrorHandler(ArtistContentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // The list stays as it was, and loading ends.
        throwable.printStackTrace();
        ArtistContentsActivity.toggleLoading(activity, false);
    }
}
