package app.library;

import io.reactivex.functions.Consumer;

/**
 * Paired with FolderLoader in loadFolders; accept only ends loading.
 */
public class FolderLoadErrorConsumer implements Consumer<Throwable> {

    public final FolderFragment fragment;

    public FolderLoadErrorConsumer(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // The list stays as it was, and loading ends.
        throwable.printStackTrace();
        fragment.setLoading(false);
    }
}
