/*
 * Listens to a fade-out animator and acts only in onAnimationEnd, which Android also calls after a
 * cancel, so a cancelled fade pauses too under the same checks.
 */
package app.player.engine;

import android.animation.Animator;

/**
 * Pauses the player once its fade-out has ended, unless it was started again meanwhile.
 */
public class FadeOutListener implements Animator.AnimatorListener {
    public final BasePlayer player;

    public FadeOutListener(final BasePlayer player) {
        this.player = player;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Both checks must hold: BasePlayer.isPlaying is false and the MediaPlayer itself is
        // playing, so pause is never sent to one already stopped or paused.
        if (!BasePlayer.isPlaying(player) && player.mediaPlayer.isPlaying()) {
            player.mediaPlayer.pause();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
