/*
 * start builds a linear ValueAnimator from 0 to 360 degrees that repeats without end, two seconds
 * a turn, and its ScanAnimateListener writes angle and invalidates each frame. onDraw paints a
 * translucent 45-degree wedge at that angle only while an animator exists, so after stop the view
 * draws nothing.
 */
package com.dornelor.bass.booster.equalizer.musicplayer.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The rescan screen's radar: a sweep that turns round while a scan runs.
 */
public class ScanAnimateView extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null while stopped; onDraw treats a non-null animator as running.
     */
    public ValueAnimator animator;
    public float angle = 0;

    public ScanAnimateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.argb(120, 255, 109, 0));
    }

    /** Starts turning, round after round, until stop(). */
    public void start() {
        // Stopping first keeps a second start from leaving an older animator still writing angle.
        stop();
        animator = ValueAnimator.ofFloat(0, 360);
        // 2000 ms per turn at a steady rate, about one degree every 5.6 ms.
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ScanAnimateListener(this));
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (animator != null) {
            // Subtracting 90 puts angle 0 at the top. useCenter true fills a pie wedge from the
            // centre.
            canvas.drawArc(0, 0, getWidth(), getHeight(), angle - 90, 45, true, paint);
        }
    }
}
