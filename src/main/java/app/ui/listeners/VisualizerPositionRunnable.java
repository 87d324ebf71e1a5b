/*
 * When run, switches the VisualizerActivity's visualizer to the position fixed at construction; as
 * a Runnable, it lets that switch be queued and run later.
 */
package app.ui.listeners;

import com.dornelor.bass.booster.equalizer.musicplayer.VisualizerActivity;

public class VisualizerPositionRunnable implements Runnable {

    public final VisualizerActivity activity;

    public final int position;

    public VisualizerPositionRunnable(VisualizerActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        VisualizerActivity.switchVisualizer(activity, position);
    }

}
