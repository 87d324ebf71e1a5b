/*
 * Turns each value of a fade animator into the player's left and right volume. If setting the
 * volume throws, for example once the MediaPlayer is released, the animation is cancelled.
 */
package app.player.engine;

import android.animation.ValueAnimator;

public class FadeInUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final BasePlayer player;

    public FadeInUpdateListener(final BasePlayer player) {
        this.player = player;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        final float volume = (Float) animation.getAnimatedValue();
        try {
            BasePlayer.setVolume(player, volume, volume);
        } catch (final Exception ex) {
            animation.cancel();
        }
    }
}
