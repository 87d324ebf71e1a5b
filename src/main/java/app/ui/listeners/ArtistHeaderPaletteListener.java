/*
 * Picks two colors from a finished Palette and passes them to
 * ArtistContentsActivity.setGradientColors for the artist header, trying dark vibrant first, then
 * dark muted, then the light muted and light vibrant pair.
 */
package app.ui.listeners;

import android.support.v7.graphics.Palette;

import com.dornelor.bass.booster.equalizer.musicplayer.ArtistContentsActivity;

/**
 * Callback handling palette generation for artist header gradient.
 */
public class ArtistHeaderPaletteListener implements Palette.PaletteAsyncListener
{
    public final ArtistContentsActivity activity;

    public ArtistHeaderPaletteListener(ArtistContentsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onGenerated(Palette palette)
    {
        // A null palette leaves the current gradient as it is.
        if (palette == null)
        {
            return;
        }

        // Attempt to select a gradient pair from available swatches.
        if (palette.getDarkVibrantColor(0) != 0)
        {
            // Each getter returns the default 0 when its swatch is absent, so a nonzero dark color
            // marks a usable pair; the second color of that pair may still be 0.
            ArtistContentsActivity.setGradientColors(activity,
                    palette.getDarkVibrantColor(0),
                    palette.getVibrantColor(0));
        }
        else if (palette.getDarkMutedColor(0) != 0)
        {
            ArtistContentsActivity.setGradientColors(activity,
                    palette.getDarkMutedColor(0),
                    palette.getMutedColor(0));
        }
        else
        {
            ArtistContentsActivity.setGradientColors(activity,
                    palette.getLightMutedColor(0),
                    palette.getLightVibrantColor(0));
        }
    }
}
