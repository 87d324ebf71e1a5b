/*
 * Click handler for one song row in MusicAdapter, holding the song and the bind-time position,
 * which it passes to the adapter's listener when one is set.
 */
package app.equalizer.songlist.adapter;

import android.view.View;

import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

public class MusicClickListener implements View.OnClickListener {
    public final MusicAdapter adapter;
    public final Music music;
    public final int position;

    public MusicClickListener(MusicAdapter adapter, Music music, int position) {
        this.adapter = adapter;
        this.music = music;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) adapter.listener.onItemClick(music, position);
    }
}
