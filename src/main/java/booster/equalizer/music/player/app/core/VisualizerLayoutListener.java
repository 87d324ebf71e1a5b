/*
 * Passes each new layout size of the watched view to the activity's texture renderer, width as
 * right minus left and height as bottom minus top.
 */
package booster.equalizer.music.player.app.core;

import android.view.View;

import com.dornelor.bass.booster.equalizer.musicplayer.VisualizerActivity;

/**
 * Tells the texture renderer the TextureView's new size.
 */
public class VisualizerLayoutListener implements View.OnLayoutChangeListener {
    public final VisualizerActivity activity;

    public VisualizerLayoutListener(VisualizerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Null before the renderer exists, and the change is then dropped. Example: left 0 and
        // right 1080 give width 1080.
        if (VisualizerActivity.getTextureRenderer(activity) != null) {
            VisualizerActivity.getTextureRenderer(activity).setSize(right - left, bottom - top);
        }
    }
}
