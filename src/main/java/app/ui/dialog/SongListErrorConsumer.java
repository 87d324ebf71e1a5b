package app.ui.dialog;

import c.a.d.d_2;

/**
 * Load errors are ignored, and the dialog then shows no song lists.
 */
public class SongListErrorConsumer implements d_2<Throwable> {
    public final SongListSelectDialog dialog;

    public SongListErrorConsumer(SongListSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {

    }
}
