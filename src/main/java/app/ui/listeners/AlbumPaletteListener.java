/*
 * Picks two colors from a generated Palette and passes them to AlbumContentsActivity as its
 * gradient. A null palette does nothing.
 */
package app.ui.listeners;

import android.support.v7.graphics.Palette;

import com.dornelor.bass.booster.equalizer.musicplayer.AlbumContentsActivity;

public class AlbumPaletteListener implements Palette.PaletteAsyncListener {

    public final AlbumContentsActivity activity;

    public AlbumPaletteListener(AlbumContentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGenerated(Palette palette) {
        if(palette == null) return;
        final int startColor;
        final int endColor;
        // A 0 result means the swatch is missing, because 0 is the default argument. Darker pairs
        // win: dark vibrant with vibrant, otherwise dark muted with muted, otherwise the light
        // muted and light vibrant pair, which may be 0.
        if(palette.getDarkVibrantColor(0) != 0) {
            startColor = palette.getDarkVibrantColor(0);
            endColor = palette.getVibrantColor(0);
        } else if(palette.getDarkMutedColor(0) != 0) {
            startColor = palette.getDarkMutedColor(0);
            endColor = palette.getMutedColor(0);
        } else {
            startColor = palette.getLightMutedColor(0);
            endColor = palette.getLightVibrantColor(0);
        }
        // The start and end colors always come from the same pair, so a start of dark muted always
        // goes with muted.
        AlbumContentsActivity.setGradientColors(activity, startColor, endColor);
    }
}
