package app.library;

import io.reactivex.functions.Consumer;

/**
 * Paired with LocalMusicLoader in loadMusic; accept only ends loading.
 */
public class LocalMusicLoadErrorConsumer implements Consumer<Throwable> {

    public final LocalMusicFragment fragment;

    public LocalMusicLoadErrorConsumer(LocalMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // The list stays as it was, and loading ends.
        throwable.printStackTrace();
        fragment.setLoading(false);
    }
}
