package app.ui.listeners;

import com.dornelor.bass.booster.equalizer.musicplayer.FolderContentActivity;

import io.reactivex.functions.Consumer;

/**
 * Error handler for the folder scan. It does nothing, so loading is not cleared on failure.
 */
public class FolderErrorConsumer implements Consumer<Throwable> {

    public final FolderContentActivity activity;

    public FolderErrorConsumer(FolderContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {

    }

}
