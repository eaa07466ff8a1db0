/*
 * A Drawable that paints a rounded rectangle or a circle over a shadow drawn by a separate shadow
 * paint. The fill is one color, or a horizontal gradient when several colors are given.
 * attachShadow builds a rectangle with a single fill color and gives the shadow paint a shadow
 * layer and DST_ATOP mode. It also switches the view to a software layer and installs the drawable
 * as the view's background. setBounds shrinks and shifts the drawn area to leave room for the
 * shadow. draw needs both bounds and paint, so bounds exists only after setBounds, and paint must
 * be set before drawing.
 */
package app.ui.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ShadowDrawable extends Drawable {

    /**
     * Only 1 selects the rectangle, and every other value draws the circle.
     */
    public int shape = 0; //1 矩形，2 圆形
    /**
     * One entry gives a solid fill and more entries give a gradient. When null, the fill paint
     * keeps its default color.
     */
    public int[] colors;
    /**
     * Recomputed on each setBounds call, and read by draw.
     */
    public RectF bounds;
    public int cornerRadius; //圆角

    /** Thickness of the shadow (in pixels). */
    public int shadowRadius;

    /** Horizontal translation of the shadow (in pixels). */
    public int offsetX;

    /** Vertical translation of the shadow (in pixels). */
    public int offsetY;

    /** The mPaint used to draw the shadow. */
    public Paint paint;

    public static void attachShadow(View view, int solidColor, int cornerRadius,
            int shadowColor, int shadowRadius,
            int shadowOffsetX, int shadowOffsetY) {
        int strokeColor = Color.parseColor("#4d000000");//边框颜色

        int[] newColors = new int[]{strokeColor};
        newColors[0] = solidColor;
        ShadowDrawable navigationBarDrawable = new ShadowDrawable();
        navigationBarDrawable.shape = 1;
        navigationBarDrawable.colors = newColors;
        navigationBarDrawable.cornerRadius = cornerRadius;
        navigationBarDrawable.shadowRadius = shadowRadius;
        navigationBarDrawable.offsetX = shadowOffsetX;
        navigationBarDrawable.offsetY = shadowOffsetY;
        Paint shadowPaint = new Paint();
        navigationBarDrawable.paint = shadowPaint;
        // A transparent color means this paint contributes only its shadow, while the visible fill
        // comes from the paint built in draw.
        shadowPaint.setColor(Color.TRANSPARENT);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setShadowLayer(shadowRadius, shadowOffsetX, shadowOffsetY, shadowColor);
        shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
        // The view is put on a software layer so the paint's shadow layer is rendered for the
        // shape.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view.setBackground(navigationBarDrawable);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The fill paint is rebuilt on every draw, so changes to colors show on the next frame.
        Paint mPaint = new Paint();

        if (null != colors) {
            if (colors.length == 1) {
                // 一种颜色
                mPaint.setColor(colors[0]);
            } else {
                // Running from the left edge to the right edge at a fixed y gives a horizontal
                // gradient. Null positions space the colors evenly.
                LinearGradient gradient = new LinearGradient(bounds.left, bounds.height() / 2, bounds.right,
                        bounds.height() / 2, colors, null, Shader.TileMode.CLAMP);
                // 渐变
                mPaint.setShader(gradient);
            }

        }

        mPaint.setAntiAlias(true);

        if (shape == 1) {   //矩形
            // The shadow is drawn first so the fill lands on top of it.
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, mPaint);
        } else {  //圆形
            // The radius is half the smaller side, so a 100 by 60 area gets a circle of radius 30.
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2, paint);
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2, mPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and the color filter reach only the shadow paint, not the fill paint created in
        // draw.
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setBounds(int left, int top, int width, int height) {
        super.setBounds(left, top, width, height);

        // The last two arguments are Drawable's right and bottom edges. The area is inset by
        // shadowRadius and shifted against the offset so the shifted shadow stays inside. For
        // bounds 0, 0, 300, 200 with radius 10 and offsets 4 and 6, the result is 6, 4, 286, 184.
        bounds = new RectF(left + shadowRadius - offsetX,
                top + shadowRadius - offsetY
                , width - shadowRadius - offsetX, height - shadowRadius - offsetY);
    }
}
