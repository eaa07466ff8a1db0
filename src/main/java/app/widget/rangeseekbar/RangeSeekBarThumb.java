/*
 * Holds the sizes, bitmaps and indicator bubble for one thumb of a RangeSeekBar. The seek bar owns
 * the thumb and supplies the progress geometry and the range state. The constructor reads styled
 * attributes, then loadBitmaps and initDefaults fill in the bitmaps and derived sizes.
 * updateTouchBounds sets the thumb's rectangle relative to position 0, and setPosition stores a
 * clamped normalized position. isTouchInside and draw shift that rectangle by position times the
 * progress width. draw paints the optional bubble and its text above the thumb, then the pressed
 * or normal thumb bitmap.
 */
package app.widget.rangeseekbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.sylabex.app.R;
import com.sylabex.ofo.business.home.seekbar.RangeSeekBar;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import ui.attrids.AttrIds;

/**
 * Class handling logic for managing the thumb button.
 */
public final class RangeSeekBarThumb {

    /**
     * It defaults to rsb_default_thumb and becomes thumbBitmap at thumbWidth by thumbHeight.
     */
    @DrawableRes
    public int thumbResId;
    /**
     * A value of 0 means no pressed bitmap is loaded, so the normal one is drawn.
     */
    @DrawableRes
    public int thumbPressedResId;

    /**
     * A value of 1 makes numeric indicator text end in KM, with a floor of 1KM. Any other value
     * shows a plain number.
     */
    public int indicatorType;
    /**
     * Cap for numeric indicator text: values at or above it show as the cap's integer part
     * followed by +.
     */
    public float threshold;
    @DrawableRes
    public int indicatorBackgroundResId;

    /**
     * Extra gap in pixels that lifts the bubble above the thumb; measureHeight counts it as well.
     */
    public int indicatorOffset;

    // thumb图像宽度
    public int thumbWidth;
    // thumb图像高度
    public int thumbHeight;
    // thumb图像原始内容所占按钮区域的宽度
    public int layoutWidth;
    // thumb图像原始内容所占按钮区域的高度
    public int layoutHeight;
    // 能点击的thumb区域边界
    public int touchLeft;
    /**
     * The horizontal bounds are relative to position 0 and are shifted by the thumb's travel when
     * used. The vertical bounds are used as they are, and touchBottom also anchors the bubble.
     */
    public int touchRight;
    public int touchTop;
    public int touchBottom;

    // position (0.0 ~ 1.0)
    public float position;

    // visibility mode
    public int visibilityMode;

    // padding
    public int paddingLeft;
    /**
     * A nonzero left padding pins the text to the left edge; otherwise a nonzero right padding
     * pins it right; with both at 0 the text is centred. Top and bottom padding work the same way
     * vertically.
     */
    public int paddingRight;
    public int paddingTop;
    public int paddingBottom;

    // dimensions
    public int indicatorWidth;
    /**
     * A value of -1 from the attributes means unset, and initDefaults replaces it. The value also
     * acts as a minimum box height.
     */
    public int indicatorHeight;
    /**
     * Height and half-width of the triangle under a bubble that has no background bitmap.
     */
    public int arrowSize;

    // text
    public int textSize;
    public int textColor;
    /**
     * Fill color for the bubble shape and arrow; the text uses textColor.
     */
    public int indicatorColor;
    // state
    public boolean showIndicator;
    /**
     * Only the release animation writes this here, easing it back to 0.
     */
    public float animatedOffset = 0;
    /**
     * When true, the normal thumb bitmap is drawn even if a pressed one is loaded.
     */
    public boolean pressedThumbDisabled = false;
    /**
     * A hidden thumb draws nothing, but isTouchInside ignores this flag.
     */
    public boolean visible = true;

    // buffers & paint
    public final Path arrowPath = new Path();
    /**
     * These are reused on every draw instead of being allocated each frame.
     */
    public final Rect textBounds = new Rect();
    public final Rect indicatorRect = new Rect();
    /**
     * Shared by the bubble and the text. draw resets its size, style and color each time.
     */
    public final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final RangeSeekBar seekBar;
    /**
     * Chooses which state entry feeds the indicator: index 0 when true, 1 otherwise.
     */
    public final boolean isMinThumb;
    /**
     * Scales the touch width and measureWidth. The bitmaps are still built at the unscaled thumb
     * size, and the touch height is unscaled.
     */
    public float thumbScale;

    /**
     * When set, this formats the state's numeric value instead of using the state's text.
     */
    public DecimalFormat numberFormat;
    /**
     * Applied through String.format with the chosen text as its only argument.
     */
    public String indicatorFormatPattern;
    // optional background image (for indicator)
    public Bitmap indicatorBackgroundBitmap;
    public float cornerRadius;
    /**
     * When non-empty, this replaces the text taken from the seek bar state.
     */
    public String indicatorText;
    public Bitmap thumbBitmap;
    public Bitmap thumbPressedBitmap;
    /**
     * A new release animation cancels the previous one.
     */
    public ValueAnimator animator;

    /**
     * Styled attributes are read by position in AttrIds.rangeSeekBarAttrs, so each index must
     * match that array's order. Absent attributes take the defaults shown, such as 26dp thumb
     * sides and 14dp text, converted by dp2px. A null TypedArray leaves every field at its Java
     * default, but bitmaps and defaults still load.
     */
    RangeSeekBarThumb(final RangeSeekBar seekBar, AttributeSet attrs, boolean min, float threshold) {
        this.seekBar = seekBar;
        this.isMinThumb = min;
        this.threshold = threshold;

        TypedArray a = seekBar.getContext().obtainStyledAttributes(attrs, AttrIds.rangeSeekBarAttrs);
        if (a != null) {
            this.indicatorType = a.getInt(46, 0);
            this.indicatorOffset = (int) a.getDimension(5, 0);
            this.indicatorBackgroundResId = a.getResourceId(3, 0);
            this.visibilityMode = a.getInt(11, 1);
            // Absent attributes give -1. The width stays -1, so in draw it never beats the
            // measured box width.
            indicatorHeight = a.getLayoutDimension(4, -1);
            indicatorWidth = a.getLayoutDimension(14, -1);
            textSize = (int) a.getDimension(13, SeekBarUtils.dp2px(seekBar.getContext(), 14.0f));
            textColor = a.getColor(12, Color.WHITE);
            indicatorColor = a.getColor(2, ContextCompat.getColor(seekBar.getContext(), R.color.white));
            paddingLeft = (int) a.getDimension(7, 0);
            paddingRight = (int) a.getDimension(8, 0);
            paddingTop = (int) a.getDimension(9, 0);
            paddingBottom = (int) a.getDimension(6, 0);
            arrowSize = (int) a.getDimension(1, 0);

            thumbResId = a.getResourceId(32, R.drawable.rsb_default_thumb);

            thumbPressedResId = a.getResourceId(34, 0);
            thumbWidth = (int) a.getDimension(36, SeekBarUtils.dp2px(seekBar.getContext(), 26.0f));
            thumbHeight = (int) a.getDimension(33, SeekBarUtils.dp2px(seekBar.getContext(), 26.0f));
            thumbScale = a.getFloat(35, 1.0f);
            cornerRadius = a.getDimension(10, 0);
            // TypedArray must be recycled once it has been read.
            a.recycle();
        }
        // Bitmaps load first from the raw thumb sizes; initDefaults then copies those sizes into
        // layoutWidth and layoutHeight.
        loadBitmaps();
        initDefaults();
    }

    /**
     * The stored horizontal bounds are shifted by the thumb's travel. Example: a progress width of
     * 600 at position 0.5 adds 300, so bounds of 10 to 62 accept x strictly between 310 and 362;
     * the edges themselves miss.
     */
    public boolean isTouchInside(float touchX, float touchY) {
        int prL = (int) (seekBar.getProgressWidth() * position);
        return touchX > touchLeft + prL && touchX < touchRight + prL && touchY > touchTop
            && touchY < touchBottom;
    }


    public void draw(Canvas canvas) {
        if (!visible) return;
        // Same travel as in isTouchInside. After both translations, x 0 is the thumb's left touch
        // edge.
        int prL = (int) (seekBar.getProgressWidth() * position);
        canvas.save();
        canvas.translate(prL, 0);
        canvas.translate(touchLeft, 0.0f);

        if (showIndicator) {
            Paint p = indicatorPaint;
            Bitmap bmp = indicatorBackgroundBitmap;
            String text = indicatorText;
            RangeSeekBarState[] states = seekBar.getRangeSeekBarState();
            // The text comes from the seek bar state: the formatted numeric value when
            // numberFormat is set, otherwise the state's own text.
            if (TextUtils.isEmpty(text)) {
                if (isMinThumb) {
                    text = numberFormat != null ? numberFormat.format(
                        states[0].value) : states[0].indicatorText;
                } else {
                    text = numberFormat != null ? numberFormat.format(
                        states[1].value) : states[1].indicatorText;
                }
            }
            if (indicatorFormatPattern != null) {
                text = String.format(indicatorFormatPattern, text);
            }
            // Numeric text is cut to its integer part and capped. Example with threshold 100: 150
            // becomes 100+ and 42.7 becomes 42. With indicatorType 1, 0 becomes 1KM and 42.7
            // becomes 42KM. Non-numeric or null text makes BigDecimal throw, and the text passes
            // through unchanged.
            try {
                BigDecimal tmp = new BigDecimal(text);
                int val = tmp.intValue();
                if (indicatorType == 1) {
                    if (val >= threshold) {
                        text = ((int) threshold) + "KM+";
                    } else if (val <= 1) {
                        text = "1KM";
                    } else {
                        text = "" + val + "KM";
                    }
                } else {
                    if (val >= threshold) {
                        text = ((int) threshold) + "+";
                    } else {
                        text = "" + val;
                    }
                }
            } catch (Exception e) {
            }
            if (text != null) {
                int pL = paddingLeft, pR = paddingRight;
                int pT = paddingTop, pB = paddingBottom;
                // measure text
                p.setTextSize(textSize);
                p.setStyle(Paint.Style.FILL);
                p.setColor(indicatorColor);
                p.getTextBounds(text, 0, text.length(), textBounds);
                // The box fits the text plus padding and grows to indicatorWidth or
                // indicatorHeight when those are larger.
                int boxW = textBounds.width() + pL + pR, boxH = textBounds.height() + pT + pB;

                if (indicatorWidth > boxW) boxW = indicatorWidth;
                if (indicatorHeight > boxH) boxH = indicatorHeight;

                int tth = layoutWidth, tH = layoutHeight;
                // Centres the box over the thumb image.
                int cx = (int) ((tth / 2.0f) - (boxW / 2.0f));

                // 显示气泡（指示器）主背景背景
                // calculate rect
                indicatorRect.left = cx;
                // Places the box's bottom layoutHeight plus indicatorOffset above touchBottom.
                indicatorRect.top = touchBottom - boxH - tH - indicatorOffset;
                indicatorRect.right = indicatorRect.left + boxW;
                indicatorRect.bottom = indicatorRect.top + boxH;
                // Without a background bitmap, a downward triangle is drawn with its tip at the
                // box bottom. The box then moves up by arrowSize, so the arrow hangs below it. The
                // arrow is drawn before the edge shift below, so it stays centred on the thumb.
                if (bmp == null) {
                    int tx = tth / 2;
                    int ty = indicatorRect.bottom;
                    int ah = arrowSize;
                    arrowPath.reset();
                    arrowPath.moveTo(tx, ty);
                    arrowPath.lineTo(tx - ah, ty - ah);
                    arrowPath.lineTo(tx + ah, ty - ah);
                    arrowPath.close();
                    canvas.drawPath(arrowPath, p);
                    indicatorRect.bottom -= arrowSize;
                    indicatorRect.top -= arrowSize;
                }
                int off = SeekBarUtils.dp2px(seekBar.getContext(), 1);
                // offLeft is positive when half the box width plus 1dp exceeds the thumb's travel
                // plus progressLeft; offRight does the same on the right. Example: a half width of
                // 60, travel of 20, progressLeft of 30 and a 3px margin give 13, so the box moves
                // 13px right. The left shift wins if both apply.
                int offLeft =
                    indicatorRect.width() / 2 - (int) (seekBar.getProgressWidth() * position) - seekBar
                        .getProgressLeft() + off;
                int offRight =
                    indicatorRect.width() / 2 - (int) (((1 - position) * seekBar.getProgressWidth()))
                        - seekBar.getProgressPaddingRight() + off;

                if (offLeft > 0) {
                    indicatorRect.left += offLeft;
                    indicatorRect.right += offLeft;
                } else if (offRight > 0) {
                    indicatorRect.left -= offRight;
                    indicatorRect.right -= offRight;
                }
                // A valid nine-patch bitmap stretches to fill the box. Any other bitmap draws at
                // its own size from the box's top-left corner, which is also the fallback if
                // nine-patch drawing throws.
                if (bmp != null) {
                    try {
                        if (bmp.getNinePatchChunk() != null
                            && NinePatch.isNinePatchChunk(bmp.getNinePatchChunk())) {
                            new NinePatch(bmp, bmp.getNinePatchChunk(), null).draw(canvas,
                                indicatorRect);
                        } else
                            canvas.drawBitmap(bmp, indicatorRect.left, indicatorRect.top, p);
                    } catch (Exception e) {
                        canvas.drawBitmap(bmp, indicatorRect.left, indicatorRect.top, p);
                    }
                } else if (cornerRadius > 0) {
                    canvas.drawRoundRect(new RectF(indicatorRect), cornerRadius, cornerRadius, p);
                } else canvas.drawRect(indicatorRect, p);
                // The first nonzero padding picks the anchor: left, else right, else centred.
                // Vertically the order is top, else bottom, else centred.
                int textX = pL > 0 ? indicatorRect.left + pL :
                    pR > 0 ? indicatorRect.right - pR - textBounds.width() : indicatorRect.left + (
                        (boxW - textBounds.width()) / 2);
                int textY = pT > 0 ? indicatorRect.top + pT + textBounds.height() :
                    pB > 0 ? indicatorRect.bottom - pB :
                        indicatorRect.bottom - ((boxH - textBounds.height()) / 2) + 1;
                p.setColor(textColor);
                p.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                // The baseline is pushed a further 46dp below the computed position.
                canvas.drawText(text, textX,
                    textY + SeekBarUtils.dp2px(seekBar.getContext(), +46), p);
            }
        }
        // Both thumb bitmaps are centred vertically on the progress bar. Example: a progressTop of
        // 40, progress height of 10 and layoutHeight of 26 put the top at 32.
        if (thumbPressedBitmap != null && !pressedThumbDisabled) {
            float progressTop = seekBar.getProgressTop();
            canvas.drawBitmap(thumbPressedBitmap, 0,
                progressTop + (seekBar.getProgressHeight() - layoutHeight) / 2.0f, null);
        } else if (thumbBitmap != null) {
            float progressTop = seekBar.getProgressTop();
            canvas.drawBitmap(thumbBitmap, 0,
                progressTop + (seekBar.getProgressHeight() - layoutHeight) / 2.0f, null);
        }
        // Balances the save above, undoing both translations.
        canvas.restore();
    }

    /**
     * Returns the height the bubble needs above the thumb. A positive indicatorHeight is used plus
     * indicatorOffset, plus arrowSize when there is no background bitmap. Otherwise the height of
     * the text 8 plus vertical padding stands in for it. Example: a height of 40, offset of 8 and
     * arrow of 6 with no bitmap give 54.
     */
    public int measureHeight() {
        int h = indicatorHeight > 0 ? indicatorHeight : indicatorBackgroundBitmap != null ? (
            SeekBarUtils.measureText("8", textSize).height() + paddingTop + paddingBottom)
            + indicatorOffset : (SeekBarUtils.measureText("8", textSize).height() + paddingTop
            + paddingBottom) + indicatorOffset + arrowSize;
        return indicatorHeight > 0 ? indicatorBackgroundBitmap != null ? indicatorHeight
            + indicatorOffset : indicatorHeight + arrowSize + indicatorOffset : h;
    }

    public float measureWidth() {
        return indicatorHeight + arrowSize + indicatorOffset + getScaledThumbHeight();
    }

    // 将偏移量以动画方式归零
    public void startReleaseAnimation() {
        // Cancelling the running animation leaves only one animator writing animatedOffset.
        if (animator != null) animator.cancel();
        // Animates from the current offset down to 0 and redraws the seek bar on every frame.
        animator = ValueAnimator.ofFloat(animatedOffset, 0f);
        animator.addUpdateListener(updatedAnimation -> {
            animatedOffset = (float) updatedAnimation.getAnimatedValue();
            if (seekBar != null) {
                seekBar.invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // This also runs when the animation is cancelled, so the offset ends at 0 either
                // way.
                animatedOffset = 0;
                if (seekBar != null) {
                    seekBar.invalidate();
                }
            }
        });
        animator.start();
    }

    public Resources getResources() {
        View view = seekBar;
        // Without a context this returns null, and the thumb and pressed bitmaps are then not
        // loaded.
        if (view.getContext() != null) {
            return view.getContext().getResources();
        }
        return null;
    }

    public float getScaledThumbHeight() {
        return thumbHeight * thumbScale;
    }

    public float getScaledThumbWidth() {
        return thumbWidth * thumbScale;
    }

    // load bitmaps dynamically
    public void loadBitmaps() {
        // The indicator background is decoded at its resource size, not scaled to the box.
        if (indicatorBackgroundResId != 0) {
            this.indicatorBackgroundResId = indicatorBackgroundResId;
            this.indicatorBackgroundBitmap = BitmapFactory.decodeResource(getResources(),
                indicatorBackgroundResId);
        }
        // Thumb drawables are rasterised at the unscaled thumbWidth by thumbHeight. Each call
        // replaces the previous bitmaps.
        loadThumbBitmap(thumbResId, thumbWidth, thumbHeight);
        int res = thumbPressedResId;
        int w = thumbWidth, h = thumbHeight;
        if (res != 0 && getResources() != null) {
            this.thumbPressedResId = res;
            this.thumbPressedBitmap = SeekBarUtils.drawableToBitmap(w, h,
                getResources().getDrawable(res, null));
        }
    }

    // defaults
    public void initDefaults() {
        layoutWidth = thumbWidth;
        layoutHeight = thumbHeight;
        // Only unset values are filled in. An indicatorHeight of -1 becomes the height of the text
        // 8 plus vertical padding. An arrowSize of 0 becomes a quarter of thumbWidth, so 78px
        // gives 19px by integer division. Later calls keep these values.
        indicatorHeight = indicatorHeight == -1 ? SeekBarUtils.measureText("8",
                textSize).height() + paddingTop + paddingBottom : indicatorHeight;
        arrowSize = arrowSize > 0 ? arrowSize : thumbWidth / 4;
    }

    /**
     * Sizes and bitmaps are recomputed first. The touch rectangle is then centred on y
     * horizontally and on radius vertically. Example: y of 100 with a scaled width of 52 gives 74
     * to 126; radius of 50 with a thumbHeight of 26 gives 37 to 63.
     */
    public void updateTouchBounds(int y, int radius) {
        initDefaults();
        loadBitmaps();
        touchLeft = (int) (y - getScaledThumbWidth() / 2.0f);
        touchRight = (int) (y + getScaledThumbWidth() / 2.0f);
        int halfH = thumbHeight / 2;
        touchTop = radius - halfH;
        touchBottom = radius + halfH;
    }

    public void updateIndicatorVisibility(boolean isMin) {
        // Mode 0 shows the bubble only when isMin is true, 1 hides it, and 2 and 3 show it. Any
        // other mode leaves showIndicator as it was. The attribute default is 1.
        switch (visibilityMode) {
        case 0:
            showIndicator = isMin;
            break;
        case 1:
            showIndicator = false;
            break;
        case 2:
        case 3:
            showIndicator = true;
            break;
        }
    }

    public void loadThumbBitmap(int res, int w, int h) {
        // The previous bitmap is kept when the resource is 0, resources are missing or either size
        // is not positive.
        if (res != 0 && getResources() != null && w > 0 && h > 0) {
            this.thumbResId = res;
            this.thumbBitmap = SeekBarUtils.drawableToBitmap(w, h,
                getResources().getDrawable(res, null));
        }
    }

    // 归一化
    public void setPosition(float normalizedPosition) {
        // Clamps to the range 0 to 1, so 1.3 becomes 1 and -0.2 becomes 0.
        this.position = normalizedPosition < 0 ? 0 : normalizedPosition > 1 ? 1 : normalizedPosition;
    }
}
