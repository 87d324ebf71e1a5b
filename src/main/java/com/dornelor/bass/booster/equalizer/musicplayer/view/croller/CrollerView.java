/*
 * Draws a half-circle knob across the upper half of the view and turns drags on it into a progress
 * value. onMeasure takes the view size, loads the bitmaps and sizes two rings from the width. draw
 * paints a body image, then thirteen tick images 15 degrees apart from the left point over the top
 * to the right point, lit up to the current angle when selected, then a knob image on the inner
 * ring. onTouchEvent turns the touch point into an angle through calculateAngle, maps it to
 * progress in 0..max and reports start, change and stop to the listener, while setProgress sets
 * the same angle from code.
 */
package com.dornelor.bass.booster.equalizer.musicplayer.view.croller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.dornelor.bass.booster.equalizer.musicplayer.R;

import app.widget.knob.OnKnobChangeListener;

public class CrollerView extends View {
    public Bitmap bodyNativeBitmap;
    public Bitmap knobNativeBitmap;
    public Bitmap bodyActiveBitmap;
    public Bitmap knobActiveBitmap;
    public Bitmap lessBitmap;
    public Bitmap plusBitmap;
    public Bitmap less1Bitmap;
    public Bitmap plus1Bitmap;
    public Bitmap less2Bitmap;
    public Bitmap plus2Bitmap;
    public int viewWidth, viewHeight;
    /**
     * Knob position in degrees past startAngle, in 0..sweepAngle. Screen y grows downward, so
     * startAngle 180 is the left point and 180 + 90 is the top.
     */
    public int angle = 0;
    public int sweepAngle = 180;
    public int startAngle = 180;
    /**
     * Touch and setProgress both convert linearly between angle and progress, so progress stays in
     * 0..max while angle stays in 0..sweepAngle.
     */
    public int max = 100, progress = 50;
    /**
     * When false, draw uses the native body and knob images and shows every tick unlit.
     */
    public boolean selectedStatus = true;
    public Rect drawRect;//绘制image
    public Paint paint=null;
    public float radius;//圆环半径
    public Rect bodyRect;//图片属性 Rect
    public int centerX, centerY;
    public RectF arcRect;
    /**
     * Radius of the inner ring the knob image centre travels on, set in onMeasure to lie inside
     * the tick ring.
     */
    public float knobRadius;
    public OnKnobChangeListener listener=null;

    public CrollerView(Context context) {
        super(context);
    }

    public CrollerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CrollerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Decodes each image only while its field is null, so repeated onMeasure calls reuse them and
     * a call after recycleBitmaps reloads only what was freed. bodyRect is set only together with
     * bodyActiveBitmap, and draw uses it for the native body as well.
     */
    public final void loadBitmaps() {
        if (bodyActiveBitmap == null) {
            bodyActiveBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_croller_body_active);
            bodyRect = new Rect(0, 0, bodyActiveBitmap.getWidth(), bodyActiveBitmap.getHeight());

        }
        if (bodyNativeBitmap == null) {
            bodyNativeBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_croller_body_native);
        }
        if (knobActiveBitmap == null) {
            knobActiveBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_croller_active);
        }
        if (knobNativeBitmap == null) {
            knobNativeBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_croller_native);
        }
        if (lessBitmap == null) {
            lessBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_less);
        }
        if (less1Bitmap == null) {
            less1Bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_less1);
        }
        if (less2Bitmap == null) {
            less2Bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_less2);
        }
        if (plus1Bitmap == null) {
            plus1Bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_plus1);
        }
        if (plus2Bitmap == null) {
            plus2Bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_plus2);
        }
        if (plusBitmap == null) {
            plusBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_plus);
        }
        if(paint == null){
            paint = new Paint();
            paint.setStrokeWidth(12f);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
        }
    }

    /**
     * Converts a polar position around the centre to view coordinates, with angle in degrees;
     * radius 100 at angle 270 gives (centerX, centerY - 100), straight above. The int cast
     * truncates toward zero.
     */
    public final int circleX(float radius, int angle) {
        return (int) (centerX + radius * Math.cos(angle * Math.PI / 180));
    }

    public final int circleY(float radius, int angle) {
        return (int) (centerY + radius * Math.sin(angle * Math.PI / 180));
    }

    @Override
    public void draw(Canvas canvas) {

        super.draw(canvas);
        try{
            if (selectedStatus) {
                // The body image is scaled from its full bitmap size into the whole view bounds.
                canvas.drawBitmap(bodyActiveBitmap, bodyRect, drawRect, null);
            } else {
                canvas.drawBitmap(bodyNativeBitmap, bodyRect, drawRect, null);
            }
            paint.setColor(Color.parseColor("#2a2d33"));
            // p counts lit ticks: 13 ticks over 180 degrees, so angle 90 gives 90 / 180 * 13 =
            // 6.5, truncated to 6.
            int p = (int) (((float) angle) / 180.0 * 13.0);
            // Angles below 15 light no tick. Angles above 175 snap to 180 with all 13 lit, and
            // this writes back into angle, so the knob is also drawn at the end point.
            if (angle < 15f) {
                p = 0;
            }
            if (angle > 175) {
                angle = 180;
                p = 13;
            }


            if (selectedStatus) {
                // Lit ticks i = 0..p-1 sit at startAngle + 15i (180, 195, ...). Tick 6 at 270, the
                // top, uses plus2Bitmap raised by its full height so its bottom edge rests on the
                // ring. Tick 0 uses plus1Bitmap shifted left by its width, and tick 12 uses it
                // unshifted, so each end image extends outward from its ring point. The other
                // ticks are centred.
                for (int i = 0; i < p; i++) {
                    if (i == 6) {
                        if (i == 6) {
                            canvas.drawBitmap(plus2Bitmap, circleX(radius, (int) (startAngle + i * 15f)) - plus2Bitmap.getWidth() / 2, circleY(radius, (int) (startAngle + i * 15f)) - plus2Bitmap.getHeight(), null);
                        } else {
                            canvas.drawBitmap(plusBitmap, circleX(radius, (int) (startAngle + i * 15f)) - plusBitmap.getWidth() / 2, circleY(radius, (int) (startAngle + i * 15f)) - plusBitmap.getHeight() / 2, null);
                        }
                    } else if (i == 0 || i == 12) {
                        int w = plus1Bitmap.getWidth();
                        if (i == 12) {
                            w = 0;
                        }
                        canvas.drawBitmap(plus1Bitmap, circleX(radius, (int) (startAngle + i * 15f)) - w, circleY(radius, (int) (startAngle + i * 15f)) - plus1Bitmap.getHeight() / 2, null);
                    } else {
                        canvas.drawBitmap(plusBitmap, circleX(radius, (int) (startAngle + i * 15f)) - plusBitmap.getWidth() / 2, circleY(radius, (int) (startAngle + i * 15f)) - plusBitmap.getHeight() / 2, null);
                    }
                    Log.e("11111", "++++");
                }
                // The 13 - p unlit ticks continue from absolute index p, so i + p is each tick's
                // position and the same top and end placement applies with the less images. The
                // left-end image is used only when p is 0, because otherwise tick 0 is lit.
                for (int i = 0; i < 13 - p; i++) {
                    if (i + p == 6) {
                        if (i + p == 6) {
                            canvas.drawBitmap(less2Bitmap, circleX(radius, (int) (startAngle + p * 15f + i * 15f)) - less2Bitmap.getWidth() / 2, circleY(radius, (int) (startAngle + p * 15f + i * 15f)) - less2Bitmap.getHeight(), null);
                        } else {
                            canvas.drawBitmap(lessBitmap, circleX(radius, (int) (startAngle + p * 15f + i * 15f)) - lessBitmap.getWidth() / 2, circleY(radius, (int) (startAngle + p * 15f + i * 15f)) - lessBitmap.getHeight() / 2, null);
                        }
                    } else if (i == 0 && p == 0 || i + p == 12) {
                        int w = less1Bitmap.getWidth();
                        if (i + p == 12) {
                            w = 0;
                        }
                        canvas.drawBitmap(less1Bitmap, circleX(radius, (int) (startAngle + p * 15f + i * 15f)) - w, circleY(radius, (int) (startAngle + p * 15f + i * 15f)) - less1Bitmap.getHeight() / 2, null);
                    } else {
                        canvas.drawBitmap(lessBitmap, circleX(radius, (int) (startAngle + p * 15f + i * 15f)) - lessBitmap.getWidth() / 2, circleY(radius, (int) (startAngle + p * 15f + i * 15f)) - lessBitmap.getHeight() / 2, null);
                    }
                    Log.e("11111", "---");
                }

                if (selectedStatus) {
                    // The knob centre is on the inner ring at startAngle + angle, so angle 90 puts
                    // it straight above the centre.
                    canvas.drawBitmap(knobActiveBitmap, circleX(knobRadius, angle + startAngle) - knobActiveBitmap.getWidth() / 2, circleY(knobRadius, angle + startAngle) - knobActiveBitmap.getHeight() / 2, null);
                } else {
                    canvas.drawBitmap(knobNativeBitmap, circleX(knobRadius, angle + startAngle) - knobNativeBitmap.getWidth() / 2, circleY(knobRadius, angle + startAngle) - knobNativeBitmap.getHeight() / 2, null);
                }
            }
            else {
                // Unselected: all 13 ticks are drawn unlit, with the same placement rules for the
                // top and the two ends.
                for (int i = 0; i < 13; i++) {

                    if (i == 6) {
                        if (i == 6) {
                            canvas.drawBitmap(less2Bitmap, circleX(radius, (int) (startAngle + i * 15f)) - less2Bitmap.getWidth() / 2, circleY(radius, (int) (startAngle + i * 15f)) - less2Bitmap.getHeight(), null);
                        } else {
                            canvas.drawBitmap(lessBitmap, circleX(radius, (int) (startAngle + i * 15f)) - lessBitmap.getWidth() / 2, circleY(radius, (int) (startAngle + i * 15f)) - lessBitmap.getHeight() / 2, null);
                        }
                    } else if (i == 0 || i == 12) {
                        int w = less1Bitmap.getWidth();
                        if (i == 12) {
                            w = 0;
                        }
                        canvas.drawBitmap(less1Bitmap, circleX(radius, (int) (startAngle + i * 15f)) - w, circleY(radius, (int) (startAngle + i * 15f)) - less1Bitmap.getHeight() / 2, null);
                    } else {
                        canvas.drawBitmap(lessBitmap, circleX(radius, (int) (startAngle + i * 15f)) - lessBitmap.getWidth() / 2, circleY(radius, (int) (startAngle + i * 15f)) - lessBitmap.getHeight() / 2, null);
                    }

                }
            }

            if (selectedStatus) {
                // The knob is drawn in either state, with the active or native image to match
                // selectedStatus.
                canvas.drawBitmap(knobActiveBitmap, circleX(knobRadius, angle + startAngle) - knobActiveBitmap.getWidth() / 2, circleY(knobRadius, angle + startAngle) - knobActiveBitmap.getHeight() / 2, null);
            } else {
                canvas.drawBitmap(knobNativeBitmap, circleX(knobRadius, angle + startAngle) - knobNativeBitmap.getWidth() / 2, circleY(knobRadius, angle + startAngle) - knobNativeBitmap.getHeight() / 2, null);
            }

        }catch (NullPointerException e){
            // After recycleBitmaps sets paint to null, paint.setColor raises NullPointerException.
            // It is printed here, and the rest of the frame is skipped without crashing the view.
            e.printStackTrace();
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
        // Takes the spec sizes whatever the measure mode, so the view uses the full size the
        // parent passes.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // draw depends on the bitmaps and on the sizes computed below, so measurement is where
        // images are loaded or reloaded.
        loadBitmaps();
        drawRect = new Rect(0, 0, viewWidth, viewHeight);
        //小环半径
        radius = (drawRect.width()/2)*0.15f;
        radius=(float)((float)(viewWidth / 2)-radius);
        float d = (drawRect.width()/2)*0.15f;
        arcRect = new RectF(d, d, drawRect.width() - d, drawRect.height() - d);
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;
        knobRadius = (float)((float)(drawRect.width() / 2)*0.5f)-d;
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            //按钮按下，通知监听器
            case MotionEvent.ACTION_DOWN:
                if( listener!=null){
                    listener.onStartTracking(progress);
                }

                break;
            case MotionEvent.ACTION_MOVE:

                float x = event.getX();
                float y = event.getY();
                // theta runs 0..360 clockwise on screen from the right point; a touch up and to
                // the left at 45 degrees gives 225.
                int theta = calculateAngle(centerX, centerY,x, y);
                // A result of 0, from a touch on the horizontal line to the right or at the
                // centre, becomes 360 so it counts as the right end of the arc.
                if(theta<=0){
                    theta= 360+theta;
                }
                // A touch below the horizontal line, theta strictly between 0 and 180, is ignored
                // for this move and leaves progress unchanged. Exactly 180, directly left, is kept
                // as the start of the arc.
                if(theta>0&&theta<180){
                    return false;
                }
                if(theta>360){
                    theta -=360;
                }
                // Subtracting startAngle maps the accepted 180..360 onto 0..180.
                angle = theta - startAngle;
                // Progress is scaled to 0..max, e.g. theta 270 gives angle 90 and progress 50 of
                // 100.
                progress=(int)(((float)(angle))*1f*(float)(max)/sweepAngle);
                invalidate();
                if( listener!=null){
                    listener.onValueChanged(progress);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if( listener!=null){
                    listener.onStopTracking(progress);
                }
                break;
        }
        // On Android, later MOVE and UP events of a gesture reach this view only if it returns
        // true for ACTION_DOWN, which View.onTouchEvent does when the view is clickable.
        return super.onTouchEvent(event);
    }

    //计算角度
    public final int calculateAngle(float basePointX, float basePointY, float actionPointX, float actionPointY) {

        double a, b;
        double theta = 0;
        // The numerator subtracts basePointY from itself, so a is 0 for any non-zero basePointX.
        // The formula below then reduces to atan(|b|), the acute angle in 0..90 between the touch
        // line and the horizontal.
        a=((double)((float)basePointY - (float)basePointY)) / (((float)basePointX * 2f - (float)basePointX));  //basePoint是圆心，actionPoint是触摸的位置；
        // b is the slope from the centre to the touch point. A touch straight above or below makes
        // it infinite, and the equal-coordinate branches below replace that result.
        b=((double)((float)actionPointY - (float)basePointY)) / (((float)actionPointX - (float)basePointX));

        theta = Math.atan(Math.abs(a - b) / (a * b + 1)) / Math.PI * 180;
        //根据触摸点相对圆心的位置换算为0~360度
        if (actionPointX > basePointX && actionPointY < basePointY) {
            // The acute angle is placed in its quadrant, with y growing downward. Right and above
            // gives 360 - theta, so 30 becomes 330; right and below keeps theta; left and below
            // gives 180 - theta; left and above gives 180 + theta.
            theta = 360 - theta;
        } else if (actionPointX > basePointX && actionPointY > basePointY) {
            //角度不变
        } else if (actionPointX < basePointX && actionPointY > basePointY) {
            theta = 180 - theta;
        } else if (actionPointX < basePointX && actionPointY < basePointY) {
            theta += 180;
        } else if ((actionPointX == basePointX && actionPointY < basePointY)) {
            theta = 270;
        } else if ((actionPointX == basePointX && actionPointY > basePointY)) {
            theta = 90;
        } else if (actionPointX < basePointX && actionPointY == basePointY) {
            theta = 180;
        } else {
            // A touch on the horizontal line to the right, or exactly at the centre, falls through
            // to 0.
            theta = 0;
        }
        // The cast truncates, so 224.9 degrees is returned as 224.
        return (int) theta;
    }

    /**
     * Recycles and nulls only the body and knob images, so loadBitmaps decodes those four again
     * while the tick images stay loaded. It also drops paint and the listener, so no callbacks
     * fire until setListener is called again.
     */
    public void recycleBitmaps() {
        if (null != bodyActiveBitmap && !bodyActiveBitmap.isRecycled()) {
            bodyActiveBitmap.recycle();
            bodyActiveBitmap = null;
        }

        if (null != bodyNativeBitmap && !bodyNativeBitmap.isRecycled()) {
            bodyNativeBitmap.recycle();
            bodyNativeBitmap = null;
        }
        if (null != knobNativeBitmap && !knobNativeBitmap.isRecycled()) {
            knobNativeBitmap.recycle();
            knobNativeBitmap = null;
        }
        if (null != knobActiveBitmap && !knobActiveBitmap.isRecycled()) {
            knobActiveBitmap.recycle();
            knobActiveBitmap = null;
        }
        paint=null;
        setListener(null);
    }

    public void setIsSelectedStatus(boolean status) {
        // Switches the body and knob between their active and native images and turns lit ticks on
        // or off, then requests a redraw.
        selectedStatus = status;
        invalidate();
    }

    public void setListener(OnKnobChangeListener l){
        this.listener = l;
    }

    public void setMax(int max) {
        // Only the scale changes. angle is not recomputed until the next setProgress or drag, so
        // the knob keeps its drawn position.
        this.max = max;
    }

    public void setProgress(int P) {
        progress = P;
        // Inverse of the touch mapping: progress 25 with max 100 gives 25 / 100 * 180 = 45
        // degrees. The listener is not notified here.
        angle =(int) (((float)progress) * 1 / max * sweepAngle);
        invalidate();
    }
}
