/*
 * When the renderer host asks for a renderer, builds a DefaultRenderer from the given context,
 * capture rate and byte count, installs it, then has the activity rebuild its options menu.
 */
package app.ui.listeners;

import android.content.Context;

import app.widget.visualizer.renderer.DefaultRenderer;
import app.widget.visualizer.scene.RendererHost;

import com.dornelor.bass.booster.equalizer.musicplayer.VisualizerActivity;

public class VisualizerCallback extends RendererHost {

    public final VisualizerActivity activity;

    public VisualizerCallback(VisualizerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreateRenderer(Context context, int captureRate, int bytes) {
        this.setRenderer(new DefaultRenderer(context, captureRate, bytes));
        activity.invalidateOptionsMenu();
    }

}
