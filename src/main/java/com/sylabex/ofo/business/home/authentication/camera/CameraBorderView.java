/*
 * Draws an accent-coloured circular ring, as wide as the view and centred vertically, over a
 * transparent background. Nothing is drawn while strokeWidth is 0.
 */
package com.sylabex.ofo.business.home.authentication.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.sylabex.app.R;

public class CameraBorderView extends View {
    public RectF arcBounds;
    public final Paint paint;
    /**
     * Ring thickness in pixels, assigned by PreviewLayoutRunnable after construction; 0 turns
     * drawing off.
     */
    public int strokeWidth;

    public CameraBorderView(Context context) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
        this.paint = new Paint();
        int color = getResources().getColor(R.color.colorAccent);
        this.paint.setColor(color);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int strokeWidth = this.strokeWidth;
        if (strokeWidth != 0) {
            this.paint.setStrokeWidth(strokeWidth);
            // Each side is inset by half the stroke so the whole stroke lands inside the view. For
            // width 300, height 310 and stroke 10 this gives left 5, top 10, right 295 and bottom
            // 300, a 290-pixel square.
            int left = this.strokeWidth / 2;
            int top = ((getHeight() - getWidth()) / 2) + (this.strokeWidth / 2);
            int right = getWidth() - (this.strokeWidth / 2);
            int bottom = ((getHeight() - getWidth()) / 2) + getWidth() - (this.strokeWidth / 2);
            // The bounds are computed only on the first draw, so a later change of size or stroke
            // does not move the ring.
            if (this.arcBounds == null) {
                this.arcBounds = new RectF(left, top, right, bottom);
            }
            canvas.drawArc(this.arcBounds, 0.0f, 360.0f, false, this.paint);
        }
    }
}
