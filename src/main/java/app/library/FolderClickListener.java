/*
 * Opens FolderContentActivity for a tapped folder row, passing the folder string itself as the
 * "title" extra; no id is sent, so that string is all this intent gives the activity to find the
 * folder.
 */
package app.library;

import android.content.Intent;

import app.equalizer.songlist.adapter.ItemClickListener;

import com.dornelor.bass.booster.equalizer.musicplayer.FolderContentActivity;

public class FolderClickListener implements ItemClickListener<String> {

    public final FolderFragment fragment;

    public FolderClickListener(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(String model, int position) {
        Intent intent = new Intent(fragment.getContext(), FolderContentActivity.class);
        intent.putExtra("title", model);
        fragment.startActivity(intent);
    }
}
