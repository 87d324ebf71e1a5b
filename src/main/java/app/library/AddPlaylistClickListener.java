/*
 * Opens a text input dialog for a new playlist name when the fragment's floating button is
 * clicked, and PlaylistNameCallback handles the entered name.
 */
package app.library;

import android.view.View;

import app.ui.dialog.InputDialog;

public class AddPlaylistClickListener implements View.OnClickListener {
    public final SonglistFragment fragment;

    public AddPlaylistClickListener(SonglistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        InputDialog dialog = new InputDialog(fragment.getContext());
        dialog.setCallback(new PlaylistNameCallback(this));
        dialog.show();
    }
}
