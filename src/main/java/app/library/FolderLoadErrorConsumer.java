package app.library;

import c.a.d.d_2;

/**
 * Paired with FolderLoader in loadFolders; accept changes no state.
 */
public class FolderLoadErrorConsumer implements d_2<Throwable> {

    public final FolderFragment fragment;

    public FolderLoadErrorConsumer(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {

    }
}
