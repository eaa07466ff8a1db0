/*
 * Draws an image view clipped to a circle or a rounded rectangle, with optional per-corner radii,
 * a stroked border, a colour mask, a centred small icon and a gradient background, all taken from
 * XML attributes. The constructor reads the attributes and builds the radii array and background
 * once. onSizeChanged stores the size and recomputes the border and clip rectangles that onDraw
 * and the outline provider read. Setters convert dp to pixels and call refreshShape so radii,
 * outline and drawing stay in step. Circle mode overrides both radius kinds; otherwise a uniform
 * cornerRadius above zero overrides the four per-corner radii.
 */
package com.valdator.app.widget.corner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import attrs.CornerImageAttrs;

import java.util.Arrays;

public class LitCornerImageView extends AppCompatImageView {
  public boolean autoMirrorBackground;
  public boolean autoMirrorImage;
  public final Context context;
  /**
   * Eight values, an x and y radius per corner in the order top-left, top-right, bottom-right,
   * bottom-left, as Path.addRoundRect expects; filled by updateCornerRadii.
   */
  public final float[] cornerRadii;

  /**
   * Border stroke rectangle, inset by half the border width; not maintained in circle mode.
   */
  public final RectF borderRect;
  public final Path clipPath;
  /**
   * Shape bounds in pixels: the whole view, or in circle mode the centred square around the
   * circle; read by onDraw and by the outline provider.
   */
  public final RectF clipRect;
  public final Path borderPath;
  public final Paint borderPaint;
  public final Paint maskPaint;
  public Bitmap miniIcon;

  /**
   * Size in pixels as last reported to onSizeChanged; zero until the first size change.
   */
  public int viewWidth;
  public int viewHeight;
  /**
   * Uniform radius in pixels; any value above zero replaces the per-corner radii in drawing and
   * outline.
   */
  public int cornerRadius;
  public int cornerTopLeftRadius;
  public int cornerTopRightRadius;
  public int cornerBottomLeftRadius;
  public int cornerBottomRightRadius;
  public int borderWidth;
  public int borderColor = -1;
  public boolean circle;
  public int maskColor;

  /**
   * Half the smaller side, set by updateClipRect and used only in circle mode.
   */
  public float circleRadius;
  public int gradientStartColor;
  public int gradientEndColor;
  public int gradientCenterColor;
  public Orientation gradientOrientation;
  public int gradientType;

  public LitCornerImageView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LitCornerImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.clipPath = new Path();
    this.maskPaint = new Paint();
    this.borderPath = new Path();
    this.borderPaint = new Paint();
    this.gradientOrientation = Orientation.LEFT_RIGHT;
    this.gradientType = GradientDrawable.LINEAR_GRADIENT;
    this.context = context;
    TypedArray typedArray = context.obtainStyledAttributes(attrs, CornerImageAttrs.LIT_CORNER_IMAGE_VIEW);
    // getIndexCount covers only attributes actually present, so absent ones keep the field
    // defaults; each index sets one field and unknown indices are ignored.
    int count = typedArray.getIndexCount();
    for (int i = 0; i < count; i++) {
      int arrtType = typedArray.getIndex(i);
      if (arrtType == 0) {
        this.autoMirrorBackground = typedArray.getBoolean(arrtType, false);
      } else if (arrtType == 1) {
        this.autoMirrorImage = typedArray.getBoolean(arrtType, false);
      } else if (arrtType == 16) {
        this.circle = typedArray.getBoolean(arrtType, false);
      } else if (arrtType == 3) {
        this.borderWidth = typedArray.getDimensionPixelSize(arrtType, 0);
      } else if (arrtType == 2) {
        this.borderColor = typedArray.getColor(arrtType, this.borderColor);
      } else if (arrtType == 7) {
        this.cornerRadius = typedArray.getDimensionPixelSize(arrtType, this.cornerRadius);
      } else if (arrtType == 8) {
        this.cornerTopLeftRadius = typedArray.getDimensionPixelSize(arrtType,
            this.cornerTopLeftRadius);
      } else if (arrtType == 9) {
        this.cornerTopRightRadius = typedArray.getDimensionPixelSize(arrtType,
            this.cornerTopRightRadius);
      } else if (arrtType == 5) {
        this.cornerBottomLeftRadius = typedArray.getDimensionPixelSize(arrtType,
            this.cornerBottomLeftRadius);
      } else if (arrtType == 6) {
        this.cornerBottomRightRadius = typedArray.getDimensionPixelSize(arrtType,
            this.cornerBottomRightRadius);
      } else if (arrtType == 17) {
        this.maskColor = typedArray.getColor(arrtType, Color.TRANSPARENT);
      } else if (arrtType == 13) {
        this.gradientStartColor = typedArray.getColor(arrtType, Color.TRANSPARENT);
      } else if (arrtType == 11) {
        this.gradientCenterColor = typedArray.getColor(arrtType, Color.TRANSPARENT);
      } else if (arrtType == 10) {
        this.gradientEndColor = typedArray.getColor(arrtType, Color.TRANSPARENT);
      } else if (arrtType == 12) {
        // Value 0 selects top-to-bottom and any other value selects left-to-right, which is also
        // the default when the attribute is absent.
        int orientationValue = typedArray.getInt(12, 0);
        this.gradientOrientation = orientationValue == 0 ? Orientation.TOP_BOTTOM : Orientation.LEFT_RIGHT;
      } else if (arrtType == 4) {
        // A missing resource yields -1 and leaves miniIcon null.
        int resId = typedArray.getResourceId(4, -1);
        if (resId != -1) {
          this.miniIcon = BitmapFactory.decodeResource(getResources(), resId);
        }
      }
    }
    typedArray.recycle();
    // The radii array is allocated here, before updateCornerRadii writes into it.
    this.cornerRadii = new float[8];
    this.borderRect = new RectF();
    this.clipRect = new RectF();
    updateCornerRadii();
    // Built only when both start and end colours are non-zero. Circle mode passes no radii and
    // zero radius, a uniform radius passes that single value, and otherwise the per-corner array
    // is used.
    if (this.gradientStartColor != 0 && this.gradientEndColor != 0) {
      GradientDrawable gradientDrawable = createGradientDrawable(this.gradientStartColor,
          this.gradientCenterColor, this.gradientEndColor, this.gradientOrientation,
          this.gradientType,
          Color.parseColor("#00000000"),
          0.0F,
          circle ? null : (this.cornerRadius > 0 ? null : this.cornerRadii),
          circle ? 0.0F : (float) this.cornerRadius);
      setBackground(gradientDrawable);
    }
    setOutlineProvider(new CornerOutlineProvider());
    // Clips the view's drawing to the shape that CornerOutlineProvider reports.
    setClipToOutline(true);
    this.maskPaint.setAntiAlias(true);
    this.borderPaint.setAntiAlias(true);
  }

  public static int dpToPx(Context context, float dp) {
    if (context == null) {
      return 0;
    }
    final float scale = context.getResources().getDisplayMetrics().density;
    // Rounds to the nearest pixel by adding 0.5 before truncation: 3 dp at density 1.5 gives 4.5 +
    // 0.5 = 5. A null context yields 0.
    return (int) (dp * scale + 0.5f);
  }

  public final void updateCornerRadii() {
    // Circle mode leaves the array untouched. A uniform radius of 10 px fills all eight slots with
    // 10; otherwise each corner fills its own x and y pair.
    if (circle) return;
    if (cornerRadius > 0) {
      Arrays.fill(cornerRadii, cornerRadius);
    } else {
      cornerRadii[0] = cornerRadii[1] = cornerTopLeftRadius;
      cornerRadii[2] = cornerRadii[3] = cornerTopRightRadius;
      cornerRadii[4] = cornerRadii[5] = cornerBottomRightRadius;
      cornerRadii[6] = cornerRadii[7] = cornerBottomLeftRadius;
    }
  }

  public void setCornerRadius(int cornerRadius) {
    // Takes dp; false keeps the new uniform value in force.
    this.cornerRadius = dpToPx(context, cornerRadius);
    refreshShape(false);
  }

  public void setCornerTopLeftRadius(int cornerTopLeftRadius) {
    // Per-corner setters pass true so refreshShape zeroes the uniform radius that would otherwise
    // hide these values; the other three corners keep what they held.
    this.cornerTopLeftRadius = dpToPx(context, cornerTopLeftRadius);
    refreshShape(true);
  }

  public void setCornerTopRightRadius(int cornerTopRightRadius) {
    this.cornerTopRightRadius = dpToPx(context, cornerTopRightRadius);
    refreshShape(true);
  }

  public void setCornerBottomLeftRadius(int cornerBottomLeftRadius) {
    this.cornerBottomLeftRadius = dpToPx(context, cornerBottomLeftRadius);
    refreshShape(true);
  }

  public void setCornerBottomRightRadius(int cornerBottomRightRadius) {
    this.cornerBottomRightRadius = dpToPx(context, cornerBottomRightRadius);
    refreshShape(true);
  }

  public final void refreshShape(boolean useCornerRadius) {
    // True clears the uniform radius first. Radii and the border rectangle are rebuilt before the
    // outline and the drawing are invalidated, since both read them.
    if (useCornerRadius) {
      cornerRadius = 0;
    }
    updateCornerRadii();
    updateBorderRect();
    invalidateOutline();
    invalidate();
  }

  public final void updateBorderRect() {
    // Insets by half the stroke so a centred stroke stays inside the view: a 4 px border on 100 x
    // 50 gives (2, 2, 98, 48).
    if (circle) return;
    this.borderRect.set(
        borderWidth / 2F,
        borderWidth / 2F,
        viewWidth - borderWidth / 2F,
        viewHeight - borderWidth / 2F
    );
  }

  public final void updateClipRect() {
    if (circle) {
      // For 200 x 100 the radius is 50 and the square is (50, 0, 150, 100), centred on the view.
      circleRadius = Math.min(viewWidth, viewHeight) / 2F;
      clipRect.set(
          viewWidth / 2F - circleRadius,
          viewHeight / 2F - circleRadius,
          viewWidth / 2F + circleRadius,
          viewHeight / 2F + circleRadius
      );
    } else {
      clipRect.set(
          0,
          0,
          viewWidth,
          viewHeight
      );
    }
  }

  @Override public final void onDraw(Canvas canvas) {
    canvas.setDrawFilter(
        new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
    maskPaint.reset();
    // The clip path is rebuilt on every draw from the current radii and clip rectangle.
    clipPath.reset();
    if (circle) {
      clipPath.addCircle(viewWidth / 2F, viewHeight / 2F, circleRadius, Path.Direction.CW);
    } else {
      clipPath.addRoundRect(clipRect, cornerRadii, Path.Direction.CW);
    }
    // Clipping before super.onDraw keeps the image, and everything drawn after it, inside the
    // shape.
    canvas.clipPath(clipPath);
    super.onDraw(canvas);
    // A non-zero mask colour is filled over the image, limited by the same clip.
    if (maskColor != 0) {
      maskPaint.setStyle(Paint.Style.FILL);
      maskPaint.setColor(maskColor);
      canvas.drawPath(clipPath, maskPaint);
    }
    if (borderWidth > 0) {
      borderPath.reset();
      borderPaint.setStrokeWidth(borderWidth);
      borderPaint.setColor(borderColor);
      borderPaint.setStyle(Paint.Style.STROKE);
      borderPaint.setAntiAlias(true);
      borderPaint.setDither(true);
      if (circle) {
        // The radius shrinks by half the stroke so the stroke's outer edge meets the clip circle.
        borderPath.addCircle(viewWidth / 2F, viewHeight / 2F, circleRadius - borderWidth / 2F,
            Path.Direction.CW);
      } else {
        borderPath.addRoundRect(borderRect, cornerRadii, Path.Direction.CW);
      }
      canvas.drawPath(borderPath, borderPaint);
    }
    // Drawn last so it sits on top, centred by its own pixel size and not scaled.
    if (miniIcon != null) {
      final float left = (viewWidth - miniIcon.getWidth()) / 2F;
      final float top = (viewHeight - miniIcon.getHeight()) / 2F;
      canvas.drawBitmap(miniIcon, left, top, null);
    }
  }

  @Override public final void onSizeChanged(int w, int h, int oldw, int oldh) {
    // The only place the stored size changes, so both rectangles are recomputed from it here.
    super.onSizeChanged(w, h, oldw, oldh);
    viewWidth = w;
    viewHeight = h;
    updateBorderRect();
    updateClipRect();
  }

  public void setMiniIcon(int res) {
    // -1 clears the icon; any other id is decoded into a bitmap.
    Bitmap bitmap = (res == -1) ? null : BitmapFactory.decodeResource(getResources(), res);
    setMiniIcon(bitmap);
  }

  public void setMiniIcon(@Nullable Bitmap miniIcon) {
    this.miniIcon = miniIcon;
    invalidate();
  }

  public void setBorderColor(int resColor) {
    // The value is used directly as a colour int; only a redraw is needed because geometry is
    // unchanged.
    borderColor = resColor;
    invalidate();
  }

  public void setMaskColor(int maskColor) {
    this.maskColor = maskColor;
    invalidate();
  }

  public void setBorderWidth(int borderWidthDp) {
    // Takes dp; geometry is refreshed because the border rectangle depends on the width, and false
    // keeps any uniform radius.
    borderWidth = dpToPx(context, borderWidthDp);
    refreshShape(false);
  }

  public void setGradientType(int gradientType) {
    // Only stores the value; no background is rebuilt here.
    this.gradientType = gradientType;
  }

  public void setOrientation(Orientation orientation) {
    // Only stores the orientation; the gradient drawable is not recreated.
    this.gradientOrientation = orientation;
  }

  @Override public void setBackground(Drawable background) {
    if (background != null && autoMirrorBackground) {
      background.setAutoMirrored(true);
    }
    super.setBackground(background);
  }

  @Override public void setBackgroundColor(int color) {
    // With a uniform radius above zero and a colour int greater than zero, a rounded rectangle
    // drawable of that colour replaces the plain colour background.
    if (cornerRadius > 0 && color > 0) {
      GradientDrawable gradientDrawable = new GradientDrawable();
      gradientDrawable.setShape(GradientDrawable.RECTANGLE);
      gradientDrawable.setStroke(0, Color.parseColor("#00000000"), 0.0F, 0.0F);
      gradientDrawable.setCornerRadius((float) cornerRadius);
      gradientDrawable.setColor(color);
      setBackground(gradientDrawable);
    } else {
      super.setBackgroundColor(color);
    }
  }

  @Override public void setImageDrawable(@Nullable Drawable drawable) {
    if (drawable != null && autoMirrorImage) {
      drawable.setAutoMirrored(true);
    }
    super.setImageDrawable(drawable);
  }

  private GradientDrawable createGradientDrawable(int startColor, int centerColor, int endColor,
      Orientation orientation, int defGradientType, int borderColor, float borderWidth,
      float[] cornerRadii, float cornerRadius) {
    // A zero centre colour gives two stops, otherwise three. The stroke width passed to setStroke
    // is 0. A non-empty radii array sets each corner; otherwise the single radius applies.
    int[] ints = centerColor == 0 ? new int[]{startColor, endColor}
        : new int[]{startColor, centerColor, endColor};
    GradientDrawable gradientDrawable = new GradientDrawable();
    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
    gradientDrawable.setStroke(0, borderColor, borderWidth, 0.0F);
    if (cornerRadii != null && cornerRadii.length > 0) {
      gradientDrawable.setCornerRadii(cornerRadii);
    } else {
      gradientDrawable.setCornerRadius(cornerRadius);
    }
    if (ints.length > 0) {
      gradientDrawable.setColors(ints);
      gradientDrawable.setGradientType(defGradientType);
      gradientDrawable.setOrientation(orientation);
    } else {
      gradientDrawable.setColor(Color.GRAY);
    }
    return gradientDrawable;
  }

  public final class CornerOutlineProvider extends ViewOutlineProvider {
    @Override public final void getOutline(View view, Outline outline) {
      // Circle mode reports an oval over the full view bounds, and a uniform radius reports a
      // rounded rectangle. Otherwise it reports a path over clipRect with the per-corner radii,
      // which setConvexPath needs to be convex.
      if (circle) {
        outline.setOval(0, 0, view.getWidth(), view.getHeight());
      } else if (cornerRadius > 0) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
      } else {
        Path path = new Path();
        path.addRoundRect(clipRect, cornerRadii, Path.Direction.CW);
        outline.setConvexPath(path);
      }
    }
  }
}
