/*
 * Receives the failure from a songlist cover lookup started in SonglistAdapter and does nothing
 * with it, so the row keeps the cover set during bind.
 */
package app.equalizer.songlist.adapter;

import io.reactivex.functions.Consumer;

public class ErrorConsumer implements Consumer<Throwable> {
    public final SonglistAdapter adapter;

    public ErrorConsumer(SonglistAdapter owner) {
        this.adapter = owner;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
    }
}
