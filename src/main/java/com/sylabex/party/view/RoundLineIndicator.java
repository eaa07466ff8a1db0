/*
 * Banner indicator that draws one pill per page in a row, with the current page wider and in the
 * selected color. It sizes itself to fit exactly that row. In right-to-left layouts the row is
 * drawn rotated 180 degrees about the view's center, so pills run from the right.
 */
package com.sylabex.party.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.youth.banner.indicator.BaseIndicator;

public class RoundLineIndicator extends BaseIndicator {
    public int height;
    public int width;

    public RoundLineIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }


    @SuppressLint("DrawAllocation")
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With zero or one page, nothing is drawn.
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        // Uses the width and height fields stored by onMeasure. The matching restore below uses
        // the same condition.
        if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            int centerX = width / 2;
            int centerY = height / 2;
            canvas.save();
            canvas.rotate(180, centerX, centerY);
        }
        float left = 0;
        for (int i = 0; i < count; i++) {
            // This local width shadows the field and holds only the current pill's width.
            int width = config.getCurrentPosition() == i ? config.getSelectedWidth() : config.getNormalWidth();
            RectF rectF = new RectF(left, 0, left + width, height);
            if (config.getCurrentPosition() == i) {
                mPaint.setColor(config.getSelectedColor());
            } else {
                mPaint.setColor(config.getNormalColor());
            }
            // Corner radius is half the height, in integer division, so the pill ends are rounded.
            canvas.drawRoundRect(rectF, height / 2, height / 2, mPaint);
            left += width + config.getIndicatorSpace();
        }


        if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            canvas.restore();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int selectedWidth = config.getSelectedWidth();
        height = config.getHeight();
        int indicatorSize = config.getIndicatorSize();
        // Height is stored before this return. The width field keeps its earlier value and the
        // super measurement stands.
        if (indicatorSize <= 1) {
            return;
        }
        // For example, selected 20, normal 10, space 5 and 4 pages give 20 + 5×3 + 10×3 = 65.
        width = selectedWidth + config.getIndicatorSpace() * (indicatorSize - 1) + config.getNormalWidth() * (indicatorSize - 1);
        setMeasuredDimension(width, height);
    }
}
