/*
 * Runs on each animator frame: it copies the animated float into the view's angle and invalidates,
 * so the next onDraw paints the sweep at that angle.
 */
package com.dornelor.bass.booster.equalizer.musicplayer.view;

import android.animation.ValueAnimator;

/**
 * Turns a ScanAnimateView's sweep to the animator's current angle.
 */
public class ScanAnimateListener implements ValueAnimator.AnimatorUpdateListener {

    public final ScanAnimateView view;

    public ScanAnimateListener(ScanAnimateView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The Float cast holds because ScanAnimateView.start builds the animator with ofFloat.
        view.angle = (Float) animation.getAnimatedValue();
        view.invalidate();
    }
}
