/*
 * Runnable that shows MainActivity's playback state: the string _music_playing_ selects the play
 * button and starts the playing-indicator animation, while any other value deselects it and stops
 * the animation.
 */
package app.ui.listeners;

import android.graphics.drawable.AnimationDrawable;

import com.dornelor.bass.booster.equalizer.musicplayer.MainActivity;

/**
 * Runnable that updates UI based on playback state (playing or not).
 */
public class PlayingStateTask implements Runnable
{
    public final MainActivity activity;
    public final String playing;

    public PlayingStateTask(MainActivity activity, String playing)
    {
        this.activity = activity;
        this.playing = playing;
    }

    @Override
    public void run()
    {
        try
        {
            if (playing.equals("_music_playing_"))
            {
                // A missing play button is skipped, but a missing indicator view or drawable
                // throws NullPointerException, which the catch below logs; a null playing string
                // is logged the same way.
                if (MainActivity.getPlayStateView(activity) != null)
                {
                    MainActivity.getPlayStateView(activity).setSelected(true);
                }
                // The cast requires the indicator image to hold an AnimationDrawable.
                AnimationDrawable ad = (AnimationDrawable) MainActivity.getPlayingStateView(activity).getDrawable();
                ad.start();
            }
            else
            {
                if (MainActivity.getPlayStateView(activity) != null)
                {
                    MainActivity.getPlayStateView(activity).setSelected(false);
                }
                AnimationDrawable ad = (AnimationDrawable) MainActivity.getPlayingStateView(activity).getDrawable();
                ad.stop();
            }
        }
        catch (NullPointerException ex)
        {
            ex.printStackTrace();
        }
    }
}
