/*
 * Composites three bitmaps into one image: a source scaled to the content width at a vertical
 * position from centringOffset, and top and bottom bitmaps filling bands offset pixels high at
 * each edge. Gradient rectangles drawn with DST_ATOP fade those bands, and then the source is
 * drawn with DST_ATOP beneath them. Until all three bitmaps are set, it draws as a plain image
 * view.
 */
package com.sylabex.party.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class BlurImageView extends AppCompatImageView {
    public final Paint paint = new Paint();
    public final Matrix matrix = new Matrix();
    public final PorterDuffXfermode dstAtopXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP);
    public final PorterDuffXfermode blendXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP);

    public Bitmap sourceBitmap;
    public Bitmap topBitmap;
    public Bitmap bottomBitmap;

    public LinearGradient topGradient;
    public LinearGradient bottomGradient;

    /**
     * Height in pixels of the top band and of the bottom band, each measured from its content
     * edge.
     */
    public int offset;

    public BlurImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
    }

    /**
     * Draws the source bitmap centered vertically, with the top and bottom bitmaps faded in
     * above and below it through gradients.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        if (sourceBitmap == null || topBitmap == null || bottomBitmap == null) {
            super.onDraw(canvas);
            return;
        }

        // Recycled bitmaps are dropped and this frame draws nothing, so later draws fall back to
        // super.onDraw.
        if (sourceBitmap.isRecycled() || topBitmap.isRecycled() || bottomBitmap.isRecycled()) {
            sourceBitmap = topBitmap = bottomBitmap = null;
            return;
        }

        // An offscreen layer confines the DST_ATOP blending to these drawings rather than to the
        // pixels already on the canvas.
        int layout = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        int sourceWidth = sourceBitmap.getWidth();
        int sourceHeight = sourceBitmap.getHeight();
        int topWidth = topBitmap.getWidth();
        int topHeight = topBitmap.getHeight();
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float sourceScaleRatio = contentWidth / (float) sourceWidth;
        float sourceTop = androidx.room.ViewTextHelpers.centringOffset(sourceHeight, sourceScaleRatio, contentHeight, 0.5F);
        float gradientSourceTopOffset = offset - sourceTop;
        float topTranslateX = 0;
        float topTranslateY = 0;
        float topScaleRatio = 0;
        // Takes the larger scale so the top bitmap covers the whole contentWidth by offset band,
        // comparing by cross-multiplying instead of dividing. Example: width 1000, offset 300,
        // bitmap 500x100 gives 150000 >= 100000, so a scale of 3.0 makes it 1500x300 and the extra
        // width is shifted horizontally.
        if (offset * topWidth >= contentWidth * topHeight) {
            topScaleRatio = offset / (float) topHeight;
            topTranslateX = androidx.room.ViewTextHelpers.centringOffset(topWidth, topScaleRatio, contentWidth, 0.5F);
        } else {
            topScaleRatio = contentWidth / (float) topWidth;
            topTranslateY = androidx.room.ViewTextHelpers.centringOffset(topHeight, topScaleRatio, offset, 0.5F);
        }
        // Built on the first full draw only, so later draws keep the offset and sourceTop of that
        // draw.
        if (topGradient == null) {
            topGradient = new LinearGradient(contentWidth / 2f, offset, contentWidth / 2f, sourceTop, new int[]{0x00ffffff, 0xffffffff}, null, Shader.TileMode.CLAMP);
        }
        paint.setShader(topGradient);
        matrix.setScale(topScaleRatio, topScaleRatio);
        matrix.postTranslate(Math.round(topTranslateX), Math.round(topTranslateY));
        canvas.drawBitmap(topBitmap, matrix, null);

        // Under DST_ATOP each pixel in this band keeps the top bitmap scaled by the gradient's
        // alpha, which is transparent at offset and opaque at sourceTop.
        paint.setXfermode(blendXfermode);
        canvas.drawRect(0, sourceTop, contentWidth, offset, paint);

        float bottomOffset = contentHeight - offset;

        // The bottom bitmap reuses the top bitmap's scale and shifts, so it is placed as if it had
        // the top bitmap's dimensions.
        matrix.setScale(topScaleRatio, topScaleRatio);
        float bottomTranslateY = bottomOffset + topTranslateY;
        matrix.postTranslate(Math.round(topTranslateX), Math.round(bottomTranslateY));
        canvas.drawBitmap(bottomBitmap, matrix, null);

        float bottomGradientStartY = bottomOffset + gradientSourceTopOffset;
        if (bottomGradient == null) {
            bottomGradient = new LinearGradient(contentWidth / 2f, bottomGradientStartY, contentWidth / 2f, bottomOffset, new int[]{0xffffffff, 0x00ffffff}, null, Shader.TileMode.CLAMP);
        }
        paint.setShader(null);
        paint.setShader(bottomGradient);
        canvas.drawRect(0, bottomGradientStartY, contentWidth, bottomOffset, paint);

        paint.setShader(null);
        paint.setXfermode(dstAtopXfermode);
        matrix.setScale(sourceScaleRatio, sourceScaleRatio);
        matrix.postTranslate(0, Math.round(sourceTop));
        canvas.drawBitmap(sourceBitmap, matrix, paint);

        canvas.restoreToCount(layout);

    }


}
