package app.ui.listeners;

import com.dornelor.bass.booster.equalizer.musicplayer.SonglistContentsActivity;

import io.reactivex.functions.Consumer;

/**
 * Error handler for song list loading. accept does nothing, so load errors are dropped without any
 * message.
 */
public class SonglistErrorConsumer implements Consumer<Throwable> {
    public final SonglistContentsActivity activity;

    public SonglistErrorConsumer(SonglistContentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
    }
}
