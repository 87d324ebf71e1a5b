/*
 * RxJava consumer that receives the loaded song list, hides the loading indicator and hands the
 * list to SonglistContentsActivity; the indicator is hidden first, so a NullPointerException from
 * setMusicList is logged with the indicator already gone.
 */
package app.ui.listeners;

import com.dornelor.bass.booster.equalizer.musicplayer.SonglistContentsActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * RxJava Consumer invoked with the loaded songlist contents.
 */
public class SonglistLoadConsumer implements Consumer<ArrayList<Music>>
{
    public final SonglistContentsActivity activity;

    public SonglistLoadConsumer(SonglistContentsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void accept(ArrayList<Music> musics) throws Exception
    {
        try
        {
            SonglistContentsActivity.setLoadingVisible(activity, false);
            activity.setMusicList(musics);
        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }
    }
}
