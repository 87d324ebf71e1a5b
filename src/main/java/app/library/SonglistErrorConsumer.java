package app.library;

/**
 * Load errors are ignored, and the loading view is left as it was.
 */
public class SonglistErrorConsumer implements c.a.d.d_2<Throwable> {

    public final SonglistFragment fragment;

    public SonglistErrorConsumer(SonglistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable error) throws Exception {

    }
}
