/*
 * Sets ArtistContentsActivity's gradient from a generated Palette, ignoring a null palette. An
 * IllegalArgumentException raised anywhere in the color selection or in setGradientColors is
 * caught and printed.
 */
package app.ui.listeners;

import android.support.v7.graphics.Palette;

import com.dornelor.bass.booster.equalizer.musicplayer.ArtistContentsActivity;

public class ArtistPaletteListener implements Palette.PaletteAsyncListener {

    public final ArtistContentsActivity activity;

    public ArtistPaletteListener(ArtistContentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGenerated(Palette palette) {
        if(palette == null) return;
        try {
            final int startColor;
            final int endColor;
            // The default argument 0 marks a missing swatch. The first pair with a dark color
            // present wins: dark vibrant with vibrant, then dark muted with muted. Otherwise light
            // muted with light vibrant is used even if both are 0.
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
            ArtistContentsActivity.setGradientColors(activity, startColor, endColor);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
