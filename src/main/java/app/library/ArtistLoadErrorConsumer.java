package app.library;

import io.reactivex.functions.Consumer;

public class ArtistLoadErrorConsumer implements Consumer<Throwable> {

    public final ArtistFragment fragment;

    /**
     * Paired with ArtistLoader in loadArtists; accept only ends loading.
     */
    public ArtistLoadErrorConsumer(ArtistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // The list stays as it was, and loading ends.
        throwable.printStackTrace();
        fragment.setLoading(false);
    }
}
