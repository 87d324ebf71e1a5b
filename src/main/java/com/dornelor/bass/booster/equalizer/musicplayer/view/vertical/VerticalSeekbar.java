/*
 * A vertical slider view that draws a rounded track, a filled part from the thumb down to the
 * bottom, and a bitmap thumb whose position shows progress out of max. onMeasure stores the full
 * measured size as width and height and as the touch area. draw reads those fields, so a measure
 * pass has to come first. While active, a touch down inside the view and the moves that follow
 * turn the finger's y into progress through updateProgressFromY, which invalidates. Each redraw
 * then reports the current progress to the listener. While inactive, the bar ignores drags and
 * draws with the dimmed thumb and colour.
 */
package com.dornelor.bass.booster.equalizer.musicplayer.view.vertical;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import app.widget.band.OnProgressListener;
import app.util.DisplayUtils;

import com.dornelor.bass.booster.equalizer.musicplayer.R;

public class VerticalSeekbar extends View {

    public OnProgressListener listener = null;
    public int width = 0;
    public int height = 0;
    /**
     * The thumb's height sets the track's top and bottom margins. Half its width sets the track's
     * width.
     */
    public Bitmap thumb = null;
    public int thumbWidth = 0;

    public float radius = 0;

    public RectF barRect = null;
    public RectF progressRect = null;
    public RectF touchRect = null;
    public Paint paint = null;

    /**
     * draw and updateProgressFromY both divide or scale by max, so a progress value is meaningful
     * only in the range 0..max with max above zero.
     */
    public int max = 100;
    public int progress = 50;
    public boolean isDragging = false;
    /**
     * Gates touch handling and chooses the thumb image and fill colour at draw time.
     */
    public boolean active = false;


    public VerticalSeekbar(Context context) {
        super(context);
        init();
    }

    public VerticalSeekbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerticalSeekbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Returns false until onMeasure has created touchRect, so a down before the first measure
     * never starts a drag.
     */
    public final boolean isInside(float x, float y) {
        if (touchRect != null) {
            return touchRect.contains(x, y);
        }

        return false;
    }


    public final void init() {
        setClickable(true);
        if (thumb == null) {
            thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_ball);
        }

        radius = DisplayUtils.dpToPxRounded(getContext(), 4);

        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
        }

    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // The bar is half as wide as the thumb image and centred horizontally in the view.
        thumbWidth = (int) (thumb.getWidth() * 0.5f);

        // The track runs from half a thumb below the top to half a thumb above the bottom, so the
        // thumb stays inside the view. With height 300 and a 40 px thumb, the track spans y 20 to
        // 280.
        barRect = new RectF((width - thumbWidth) / 2, thumb.getHeight() / 2, (width + thumbWidth) / 2, height - thumb.getHeight() / 2);
        paint.setColor(Color.parseColor("#000000"));
        canvas.drawRoundRect(barRect, radius, radius, paint);

        // The fill's top is progress mapped onto the same track. With progress 50 of 100, height
        // 300 and a 40 px thumb, it starts at 0.5 * 260 + 20 = 150 and runs down to 280.
        progressRect = new RectF((width - thumbWidth) / 2, (1 - progress * 1.0f / max) *
                (height - thumb.getHeight()) + thumb.getHeight() / 2, (width + thumbWidth) / 2, height - thumb.getHeight() / 2);

        // thumb image and progress color follow the active state
        if (active) {
            // The thumb bitmap is reloaded on every draw from the active flag. The same flag picks
            // the fill colour.
            thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_ball);
            paint.setColor(Color.parseColor("#ff2656"));
        } else {
            thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_ball_off);
            paint.setColor(Color.parseColor("#535353"));
        }

        canvas.drawRoundRect(progressRect, radius, radius,  paint);


        // The thumb's top uses the same ratio times (height - thumb height), so the thumb's centre
        // sits on the fill's top edge. In the example it is drawn at y 130, with its centre at
        // 150.
        canvas.drawBitmap(thumb, (width - thumb.getWidth()) / 2, (1 - progress * 1.0f / max) *
                (height - thumb.getHeight()), null);

        // Fires on every redraw, not only on touch, so setProgress, setMax and setActive also end
        // up notifying the listener.
        if (listener != null) {
            listener.onProgress(progress);
        }
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes as they are, whatever the mode, so an AT_MOST spec gives the
        // parent's full limit.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        touchRect = new RectF(0, 0, width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Inactive bars hand events to View's default handling and leave progress unchanged.
        if (!active) {
            return super.onTouchEvent(event);
        }

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A drag only starts on a down inside the view. Moves without such a down are
                // ignored until the next one.
                if (isInside(event.getX(), event.getY())) {
                    isDragging = true;
                    updateProgressFromY(event.getY());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isDragging) {
                    updateProgressFromY(event.getY());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                break;
            case MotionEvent.ACTION_UP:
                isDragging = false;
                break;
        }
        // Every branch ends in View's handling. Because init made the view clickable, that
        // handling reports the gesture as consumed.
        return super.onTouchEvent(event);
    }

    public void setActive(boolean value){
        active = value;
        invalidate();
    }

    public void setListener(OnProgressListener listener) {
        this.listener = listener;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();

    }

    /**
     * Stores the value without clamping. Only updateProgressFromY limits progress to 0..max.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();

    }

    public final void updateProgressFromY(float y) {
        /**
         * 计算seekbar进度: progress
         * The thumb's centre follows y over the track that onDraw uses, height minus the thumb:
         * progress = (1 - (y - thumb / 2) / (height - thumb)) * max
         */
        int thumbHeight = thumb == null ? 0 : thumb.getHeight();
        // Inverts the draw mapping. With height 300 and a 40 px thumb, y 150 gives (1 - 130/260) *
        // 100 = 50. After clamping, y at or above 20 gives max and y at or below 280 gives 0.
        progress = (int) ((1 - (y - thumbHeight / 2f) / (height - thumbHeight)) * max);

        if (progress >= max) {
            progress = max;
        } else if (progress <= 0) {
            progress = 0;
        }

        Log.e("vertical seekbar", "progress = " + progress);

        invalidate();
    }


    /**
     * Drops the listener and frees the thumb bitmap. draw reads thumb, so the view is not meant to
     * be drawn after this.
     */
    public void release() {
        listener = null;
        if (thumb != null && !thumb.isRecycled()) {
            thumb.recycle();
            thumb = null;
        }
    }
}
