package app.ui.listeners;

import com.dornelor.bass.booster.equalizer.musicplayer.FolderContentActivity;

import io.reactivex.functions.Consumer;

/**
 * Error handler for the folder scan. It prints the error and clears loading.
 */
public class FolderErrorConsumer implements Consumer<Throwable> {

    public final FolderContentActivity activity;

    public FolderErrorConsumer(FolderContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // The list stays as it was, and loading ends.
        throwable.printStackTrace();
        FolderContentActivity.setLoading(activity, false);
    }

}
