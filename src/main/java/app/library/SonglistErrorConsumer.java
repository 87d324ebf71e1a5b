package app.library;

/**
 * Load errors are ignored, and the loading view is left as it was.
 */
public class SonglistErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {

    public final SonglistFragment fragment;

    public SonglistErrorConsumer(SonglistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable error) throws Exception {
        // The list stays as it was, and loading ends.
        error.printStackTrace();
        fragment.setLoading(false);
    }
}
