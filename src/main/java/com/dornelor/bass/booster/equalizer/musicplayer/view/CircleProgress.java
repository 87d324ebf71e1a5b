/*
 * Draws a full light-gray ring and, over it, an orange arc whose sweep is progress percent of 360
 * degrees. setProgress clamps the value and invalidates, so onDraw repaints with the new progress.
 */
package com.dornelor.bass.booster.equalizer.musicplayer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with the progress, 0 to 100.
 */
public class CircleProgress extends View {

    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int progress = 0;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Eight density-independent pixels: on a screen of density 2 the stroke is 16 px.
        float width = 8 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(width);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(width);
        progressPaint.setColor(Color.rgb(255, 109, 0));
    }

    public void setProgress(int progress) {
        // Clamped to 0..100: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, 100));
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The stroke is centred on the path, so insetting by the full stroke width keeps it inside
        // the view.
        float inset = trackPaint.getStrokeWidth();
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, 0, 360, false, trackPaint);
        // Starting at -90 means 12 o'clock; progress 25 sweeps 90 degrees and ends at 3 o'clock.
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, -90, 360f * progress / 100, false, progressPaint);
    }
}
