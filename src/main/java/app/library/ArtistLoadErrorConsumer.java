package app.library;

import c.a.d.d_2;

public class ArtistLoadErrorConsumer implements d_2<Throwable> {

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
