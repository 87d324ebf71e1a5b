/*
 * Draws a gray ring, an orange arc for progress over max and a white thumb where the arc ends. A
 * touch is turned into an angle by updateFromTouch and then into a value by updateProgress.
 * updateProgress clamps to 0..max, calls the listener and invalidates; setProgress takes the same
 * path with fromUser false. The listener also hears ACTION_DOWN as start and ACTION_UP or
 * ACTION_CANCEL as stop of a drag.
 */
package com.dornelor.bass.booster.equalizer.musicplayer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A circular seek bar. The arc starts at the top and runs clockwise; a touch at an angle sets the
 * progress to that share of the maximum. A disabled arc takes no touches.
 */
public class SeekArc extends View {

    public interface OnSeekArcChangeListener {
        void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser);

        void onStartTrackingTouch(SeekArc seekArc);

        void onStopTrackingTouch(SeekArc seekArc);
    }

    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcRect = new RectF();
    /**
     * With max at 0 or below, progress always clamps to 0 and sweep returns 0.
     */
    public int max = 100;
    public int progress = 0;
    public OnSeekArcChangeListener listener;

    public SeekArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = 6 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(width);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(width);
        progressPaint.setColor(Color.parseColor("#FF6D00"));
        thumbPaint.setColor(Color.WHITE);
    }

    public int getProgress() {
        return progress;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        // Changes made in code still reach the listener, with fromUser false, so a listener can
        // tell them from drags.
        updateProgress(progress, false);
    }

    public void setOnSeekArcChangeListener(OnSeekArcChangeListener listener) {
        this.listener = listener;
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void updateProgress(int value, boolean fromUser) {
        // With max 200, 250 becomes 200 and -3 becomes 0.
        progress = Math.max(0, Math.min(value, max));
        if (listener != null) {
            // The listener is called on every update, even when the clamped value equals the old
            // one.
            listener.onProgressChanged(this, progress, fromUser);
        }
        invalidate();
    }

    public float sweep() {
        // Progress 50 of max 200 gives 90 degrees. The guard avoids dividing by zero.
        return max > 0 ? 360f * progress / max : 0f;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The inset is the stroke width, which is also the thumb's radius, so both the stroke and
        // the thumb stay inside the view.
        float inset = trackPaint.getStrokeWidth();
        arcRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(arcRect, trackPaint);
        canvas.drawArc(arcRect, -90, sweep(), false, progressPaint);
        // Subtracting 90 moves 0 degrees from 3 o'clock to the top, matching drawArc's -90 start.
        // Cosine and sine of that angle place the thumb on the oval's edge.
        double angle = Math.toRadians(sweep() - 90);
        canvas.drawCircle(arcRect.centerX() + (float) (arcRect.width() / 2 * Math.cos(angle)),
                arcRect.centerY() + (float) (arcRect.height() / 2 * Math.sin(angle)), inset, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // Returning false leaves the touch to other views.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                updateFromTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                updateFromTouch(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                updateFromTouch(event);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                break;
        }
        // Returning true for every action keeps the rest of the gesture coming to this view after
        // ACTION_DOWN.
        return true;
    }

    public void updateFromTouch(MotionEvent event) {
        // atan2(dx, -dy) measures clockwise from the top. A touch straight right of centre gives
        // 90, straight below gives 180, and upper left gives -45, which the next step turns into
        // 315.
        double degrees = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
        if (degrees < 0) {
            degrees += 360;
        }
        // With max 100, a touch at 90 degrees sets 25; a touch at 359 degrees rounds to 100.
        updateProgress((int) Math.round(degrees / 360 * max), true);
    }
}
