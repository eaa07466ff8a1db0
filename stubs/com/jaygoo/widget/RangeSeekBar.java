// Stand-in for RangeSeekBar (com.jaygoo.widget, served by no registry): a small working seek bar.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import cj.a_2;

/** A one-thumb seek bar over a range, in steps of its interval. */
public class RangeSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float min = 0f;
    private float max = 100f;
    /** The smallest step of the value. */
    public float w = 0f;
    private float progress;
    private a_2 listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    /**
     * This stub reads none of its own attributes from attrs, unlike the library's RangeSeekBar,
     * which takes its settings and look from them.
     */
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the range and the step; the value is kept inside the range. */
    public void h(float min, float max, float minInterval) {
        this.min = min;
        this.max = Math.max(min, max);
        this.w = minInterval;
        progress = clamp(progress);
        invalidate();
    }

    public void setOnRangeChangedListener(a_2 listener) {
        this.listener = listener;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float value) {
        progress = clamp(value);
        invalidate();
        if (listener != null) listener.c(this, progress, false);
    }

    private float clamp(float value) {
        float v = Math.max(min, Math.min(max, value));
        if (w > 0f) v = min + Math.round((v - min) / w) * w;
        return Math.min(max, v);
    }

    private float valueAt(float x) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) return progress;
        return clamp(min + (x - getPaddingLeft()) / width * (max - min));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.b(this);
                // fall through: the thumb jumps to the finger
            case MotionEvent.ACTION_MOVE:
                float value = valueAt(event.getX());
                if (value != progress) {
                    progress = value;
                    invalidate();
                    if (listener != null) listener.c(this, progress, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.a(this);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float cy = getHeight() / 2f;
        float fraction = max > min ? (progress - min) / (max - min) : 0f;
        float x = left + (right - left) * fraction;
        paint.setStrokeWidth(Math.max(2f, getHeight() / 8f));
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left, cy, right, cy, paint);
        paint.setColor(Color.rgb(20, 218, 159));
        canvas.drawLine(left, cy, x, cy, paint);
        canvas.drawCircle(x, cy, getHeight() / 3f, paint);
    }
}
