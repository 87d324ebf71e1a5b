/*
 * Reacts only to the start of a fade-in animator; the end, cancel and repeat callbacks do nothing.
 */
package app.player.engine;

import android.animation.Animator;

/**
 * Starts the player, silent, as its fade-in begins; the fade then raises the volume.
 */
public class FadeInListener implements Animator.AnimatorListener {
    public final BasePlayer player;

    public FadeInListener(final BasePlayer player) {
        this.player = player;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // When BasePlayer.isPlaying is false the MediaPlayer is left untouched.
        if (BasePlayer.isPlaying(player)) {
            // Volume goes to zero before start, so playback begins silent and the animation raises
            // the level from there.
            BasePlayer.setVolume(player, 0, 0);
            player.mediaPlayer.start();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
