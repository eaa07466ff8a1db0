/*
 * ImageSpan that draws its drawable vertically centered in the line box and adjusts the line's
 * font metrics so the line is as tall as the drawable. Errors in drawing or sizing are swallowed.
 * When sizing fails, a fixed width is returned.
 */
package com.sylabex.party.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

//A span class for aligning ImageSpan to center.
public final class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int begin, int end, float x, int top, int y, int bottom, Paint paint) {
        // Any exception skips drawing the span without affecting the rest of the text.
        try {
            Drawable drawable = getDrawable();
            canvas.save();
            // The drawable's bounds bottom is used as its height. For example, top=0, bottom=60
            // and a 40 px drawable give (60-40)/2+0 = 10.
            int transY = ((bottom - top) - drawable.getBounds().bottom) / 2 + top;
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        } catch (Exception ignored) {
        }
    }



    @Override
    public final int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        try {
            Drawable drawable = getDrawable();
            Rect rect = drawable.getBounds();
            if (fontMetricsInt != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;

                // With a 40 px drawable and 20 px font, textMargin = 20-5 = 15 and ascent =
                // -(20+5) = -25. That gives a 40 px line whose center sits a quarter font height
                // above the baseline.
                int textMargin = drHeight / 2 - fontHeight / 4;
                fontMetricsInt.top = fontMetricsInt.ascent = -(drHeight / 2 + fontHeight / 4);
                fontMetricsInt.descent = textMargin;
                fontMetricsInt.bottom = textMargin;
            }

            // The advance width is the bounds' right edge, which equals the drawable width only
            // when bounds start at x=0.
            return rect.right;
        } catch (Exception e) {
            // The fallback width of 20 px keeps layout going if the drawable or its bounds cannot
            // be read.
            return 20;
        }
    }

}
