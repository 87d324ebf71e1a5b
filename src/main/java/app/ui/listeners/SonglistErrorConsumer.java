package app.ui.listeners;

import com.dornelor.bass.booster.equalizer.musicplayer.SonglistContentsActivity;

import io.reactivex.functions.Consumer;

/**
 * Error handler for song list loading. accept prints the error and hides the loading view.
 */
public class SonglistErrorConsumer implements Consumer<Throwable> {
    public final SonglistContentsActivity activity;

    public SonglistErrorConsumer(SonglistContentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // The list stays as it was, and loading ends.
        throwable.printStackTrace();
        SonglistContentsActivity.setLoadingVisible(activity, false);
    }
}
