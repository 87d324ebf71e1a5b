/*
 * Binds songlist rows exactly like SonglistAdapter, then switches the title and subtitle to dark
 * translucent text and hides the overflow button, so these rows offer no menu.
 */
package app.equalizer.songlist.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dornelor.bass.booster.equalizer.musicplayer.bean.Songlist;

import java.util.ArrayList;

public final class LightSonglistAdapter extends SonglistAdapter {
    public LightSonglistAdapter(ArrayList<Songlist> items) {
        super(items);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The parent bind has to run first, because it sets the overflow visibility that the lines
        // below then override to GONE.
        super.onBindViewHolder(holder, position);
        SonglistViewHolder myHolder = (SonglistViewHolder) holder;

        myHolder.titleView.setTextColor(Color.parseColor("#de000000"));
        myHolder.subtitleView.setTextColor(Color.parseColor("#4d000000"));
        myHolder.overflowView.setVisibility(View.GONE);
    }
}
