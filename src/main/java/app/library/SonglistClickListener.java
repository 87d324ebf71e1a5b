/*
 * Handles taps on playlist rows. A plain tap opens SonglistContentsActivity with the playlist's id
 * and title. A tap that reports its view opens a SongListMenu anchored there, whose actions go to
 * SonglistItemActions with the item and position. The list held here is the same object given to
 * the adapter when it was created.
 */
package app.library;

import android.content.Intent;
import android.view.View;

import com.dornelor.bass.booster.equalizer.musicplayer.SonglistContentsActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Songlist;

import app.equalizer.songlist.adapter.ItemClickWithViewListener;
import app.menu.SongListMenu;

import java.util.ArrayList;

public class SonglistClickListener implements ItemClickWithViewListener<Songlist> {

    public final SonglistFragment fragment;
    public final ArrayList list;

    public SonglistClickListener(SonglistFragment fragment, ArrayList list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void onItemClick(Songlist item, int position) {
        Intent intent = new Intent(fragment.getContext(), SonglistContentsActivity.class);
        intent.putExtra("id", item.id);
        intent.putExtra("title", item.title);
        fragment.startActivity(intent);
    }

    @Override
    public void onItemClickWithView(Songlist item, int position, View view) {
        SongListMenu menu = new SongListMenu();
        menu.build(view.getContext());
        menu.setCallback(new SonglistItemActions(this, item, position));
        menu.show(view);
    }
}
