package app.library;

import c.a.d.d_2;

/**
 * Paired with LocalMusicLoader in loadMusic; accept changes no state.
 */
public class LocalMusicLoadErrorConsumer implements d_2<Throwable> {

    public final LocalMusicFragment fragment;

    public LocalMusicLoadErrorConsumer(LocalMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {

    }
}
