/*
 * Error handler for the song list load: drops the error, so the list stays unfilled and RxJava
 * does not treat the error as unhandled.
 */
package app.ui.dialog;

import io.reactivex.functions.Consumer;

public class SongListErrorConsumer implements Consumer<Throwable> {
    public final SongListSelectDialog dialog;

    public SongListErrorConsumer(SongListSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {

    }
}
