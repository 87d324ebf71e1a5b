package app.ui.listeners;

import com.dornelor.bass.booster.equalizer.musicplayer.AlbumContentsActivity;

import io.reactivex.functions.Consumer;

/**
 * Error consumer for album loading. Errors are dropped and the loading indicator is left as is.
 */
public class AlbumErrorHandler implements Consumer<Throwable> {

    public final AlbumContentsActivity activity;

    public AlbumErrorHandler(AlbumContentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // Loading errors are ignored.
    }
}
