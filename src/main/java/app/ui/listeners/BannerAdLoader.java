/*
 * Runnable that fetches the banner view registered under "music_banner" from AndroidSdk and makes
 * it the only child of MainActivity's banner container, which it makes visible. It does nothing
 * when the SDK returns no view or the container is null.
 */
package app.ui.listeners;

import android.view.View;
import android.view.ViewGroup;

import com.android.client.AndroidSdk;
import com.dornelor.bass.booster.equalizer.musicplayer.MainActivity;

public class BannerAdLoader implements Runnable {

    public final MainActivity activity;

    public BannerAdLoader(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        View view = AndroidSdk.getBannerView("music_banner");
        if (view != null) {
            // Detach the banner from any previous container before adding it here
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeAllViews();
            }
            if (MainActivity.getBannerContainer(activity) != null) {
                MainActivity.getBannerContainer(activity).setVisibility(View.VISIBLE);
                // Emptying the container first leaves the banner as its only child, however many
                // times this runs.
                MainActivity.getBannerContainer(activity).removeAllViews();
                MainActivity.getBannerContainer(activity).addView(view);
            }
        }
    }
}
