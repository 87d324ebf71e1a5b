/*
 * Runs on the main thread with the songs of one songlist and writes them into that row's
 * SonglistViewHolder. The subtitle gets the footer string formatted with the song count, and the
 * first song's picture is loaded as a rounded cover, with the songlist placeholder as fallback.
 */
package app.equalizer.songlist.adapter;

import app.util.ImageLoader;

import io.reactivex.functions.Consumer;

import com.dornelor.bass.booster.equalizer.musicplayer.R;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import java.util.ArrayList;

public class FooterUpdateConsumer implements Consumer<ArrayList<Music>> {
    public final SonglistAdapter adapter;
    public final SonglistAdapter.SonglistViewHolder holder;

    public FooterUpdateConsumer(SonglistAdapter owner, SonglistAdapter.SonglistViewHolder holder) {
        this.adapter = owner;
        this.holder = holder;
    }

    @Override
    public void accept(ArrayList<Music> musics) throws Exception {
        // An empty list throws IndexOutOfBoundsException at get(0) after the subtitle is already
        // set, so an empty songlist still shows a count of 0 and keeps the cover from bind. A null
        // list fails at size() and lands in the NullPointerException branch before anything is
        // written.
        try {
            holder.subtitleView.setText(
                    String.format(
                            holder.subtitleView.getContext().getString(R.string.footer),
                            musics.size()
                    )
            );
            ImageLoader.loadRoundedImage(
                    holder.coverView.getContext(),
                    holder.coverView,
                    musics.get(0).pic,
                    R.mipmap.ic_cover_songlist
            );
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
