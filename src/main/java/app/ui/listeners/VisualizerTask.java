/*
 * Runnable that binds MainActivity's visualizer view to the visualizer that getVisualizerFor
 * returns for an audio session id.
 */
package app.ui.listeners;

import com.dornelor.bass.booster.equalizer.musicplayer.MainActivity;

/**
 * Runnable that configures the VisualizerView for the given audio session id.
 */
public class VisualizerTask implements Runnable
{
    public final MainActivity activity;
    public final int sessionId;

    public VisualizerTask(MainActivity activity, int sessionId)
    {
        this.activity = activity;
        this.sessionId = sessionId;
    }

    @Override
    public void run()
    {
        try
        {
            // A session id of -1 or a missing view skips the binding; any exception from
            // getVisualizerFor or setVisualizer is only logged.
            if (sessionId != -1 && MainActivity.getVisualizerView(activity) != null)
            {
                MainActivity.getVisualizerView(activity).setVisualizer(MainActivity.getVisualizerFor(activity, sessionId));
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
