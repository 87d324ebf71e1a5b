/*
 * Chooses gradient colors for ArtistContentsActivity from a generated Palette, doing nothing for a
 * null palette.
 */
package app.ui.listeners;

import android.support.v7.graphics.Palette;

import com.dornelor.bass.booster.equalizer.musicplayer.ArtistContentsActivity;

public class ArtistPaletteFallbackListener implements Palette.PaletteAsyncListener {

    public final ArtistContentsActivity activity;

    public ArtistPaletteFallbackListener(ArtistContentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGenerated(Palette palette) {
        if(palette == null) return;
        final int startColor;
        final int endColor;
        // Because each swatch getter is given 0 as its default, 0 means absent. The order is dark
        // vibrant with vibrant, then dark muted with muted, and as a last resort light muted with
        // light vibrant, which may both be 0.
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
        // The end color may be 0 even with a real start color, for example a dark vibrant swatch
        // with no vibrant one.
        ArtistContentsActivity.setGradientColors(activity, startColor, endColor);
    }
}
