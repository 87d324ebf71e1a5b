package app.library;

/**
 * Load errors leave the list as it was and end loading.
 */
public class AlbumErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {

    public final AlbumFragment owner;

    public AlbumErrorConsumer(AlbumFragment owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Throwable error) throws Exception {
        // The list stays as it was, and loading ends.
        error.printStackTrace();
        owner.setLoading(false);
    }
}
