/*
 * Runnable that stores a track as MainActivity's current music and then refreshes the shown track
 * info, in that order so the refresh reads the new track.
 */
package app.ui.listeners;

import com.dornelor.bass.booster.equalizer.musicplayer.MainActivity;
import com.dornelor.bass.booster.equalizer.musicplayer.bean.Music;

/**
 * Runnable that sets the current music on MainActivity and refreshes its info.
 */
public class MusicSetTask implements Runnable
{
    public final MainActivity activity;
    public final Music music;

    public MusicSetTask(MainActivity activity, Music music)
    {
        this.activity = activity;
        this.music = music;
    }

    @Override
    public void run()
    {
        try
        {
            MainActivity.setCurrentMusic(activity, music);
            MainActivity.refreshMusicInfo(activity);
        }
        catch (NullPointerException ex)
        {
            // A NullPointerException is only logged; if setCurrentMusic throws, the refresh is
            // skipped.
            ex.printStackTrace();
        }
    }
}
