/*
 * Main-thread result handler for loadFolders: it ends the loading state before showing, so loading
 * ends even when setFolders throws; that NullPointerException is printed and not passed on.
 */
package app.library;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class FolderLoadConsumer implements Consumer<Map<String,Integer>> {

    public final FolderFragment fragment;

    public FolderLoadConsumer(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Map<String,Integer> folders) throws Exception {
        try {
            fragment.setLoading(false);
            FolderFragment.setFolders(fragment, folders);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
