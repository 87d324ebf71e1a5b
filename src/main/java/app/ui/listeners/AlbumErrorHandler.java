package app.ui.listeners;

import com.dornelor.bass.booster.equalizer.musicplayer.AlbumContentsActivity;

import io.reactivex.functions.Consumer;

/**
 * Error consumer for album loading. Errors leave the list as it was and end loading.
 */
public class AlbumErrorHandler implements Consumer<Throwable> {

    public final AlbumContentsActivity activity;

    public AlbumErrorHandler(AlbumContentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // The list stays as it was, and loading ends.
        throwable.printStackTrace();
        AlbumContentsActivity.toggleLoading(activity, false);
    }
}
