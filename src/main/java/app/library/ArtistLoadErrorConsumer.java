package app.library;

import io.reactivex.functions.Consumer;

public class ArtistLoadErrorConsumer implements Consumer<Throwable> {

    public final ArtistFragment fragment;

    /**
     * Paired with ArtistLoader in loadArtists; accept changes no state.
     */
    public ArtistLoadErrorConsumer(ArtistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {

    }
}
