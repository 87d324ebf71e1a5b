package app.library;

/**
 * Load errors are ignored, and the loading view is left as it was.
 */
public class AlbumErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {

    public final AlbumFragment owner;

    public AlbumErrorConsumer(AlbumFragment owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Throwable error) throws Exception {

    }
}
