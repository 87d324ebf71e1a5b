/*
 * Turns a generated Palette into the start and end colors of AlbumContentsActivity's gradient, and
 * ignores a null palette.
 */
package app.ui.listeners;

import android.support.v7.graphics.Palette;

import com.dornelor.bass.booster.equalizer.musicplayer.AlbumContentsActivity;

public class AlbumPaletteFallbackListener implements Palette.PaletteAsyncListener {

    public final AlbumContentsActivity activity;

    public AlbumPaletteFallbackListener(AlbumContentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGenerated(Palette palette) {
        if(palette == null) return;
        final int startColor;
        final int endColor;
        // Each swatch getter returns its default of 0 when the swatch is missing, so 0 counts as
        // absent. Dark vibrant with vibrant is tried first, then dark muted with muted, and last
        // light muted with light vibrant, which can both be 0.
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
        // The end color can still be 0 when the start color is not, for example when a dark
        // vibrant swatch exists but no vibrant one.
        AlbumContentsActivity.setGradientColors(activity, startColor, endColor);
    }
}
