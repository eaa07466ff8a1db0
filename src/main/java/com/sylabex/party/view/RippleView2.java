/*
 * View that draws three stroked rings growing from half to the full half-width of the view,
 * starting 300 ms apart and repeating forever. Ring color comes from a mode code, and each ring
 * fades as it grows. Radii are derived in onSizeChanged, so animators built earlier are discarded
 * there. A run that was in progress is rebuilt with the new sizes.
 */
package com.sylabex.party.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public class RippleView2 extends View {


    /**
     * One radius per ring. Each animator writes its own slot and onDraw reads all of them.
     */
    public float[] radii;
    public Paint paint;
    public float width;
    public float height;
    public float maxRadius;
    public float initialRadius;
    public float clipRadius;
    public AnimatorSet animatorSet;

    /**
     * Mode code mapped to a paint color by getColorByMode. Codes other than the listed cases fall
     * back to white.
     */
    public int rippleMode;
    public static final int PINK_COLOR = Color.parseColor("#FF68A2");
    public static final int BLUE_COLOR = Color.parseColor("#4EA9FF");
    private int getColorByMode() {
        switch (rippleMode) {
            case 540:
                return Color.WHITE;
            case 443:
                return PINK_COLOR;
            case 511:
                return BLUE_COLOR;
            default:
                return Color.WHITE;
        }
    }

    /**
     * Until this is called, the paint keeps the color from initPaint, even though rippleMode
     * starts at 540.
     */
    public void setRipperColorModel(int ripperColorModel) {
        this.rippleMode = ripperColorModel;
        this.paint.setColor(getColorByMode());
        invalidate();
    }

    public RippleView2(Context context) {
        this(context, null);
    }

    public RippleView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        radii = new float[3];
        maxRadius = 0;
        initialRadius = 0;
        clipRadius = 0;
        rippleMode = 540;
        initPaint();
    }


    public final void initPaint() {
        paint = new Paint();
        paint.setColor(Color.parseColor("#F6CEFF"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
    }

    public void setStrokeWidth(int width) {
        paint.setStrokeWidth(width);
    }



    public final boolean isAnimating() {
        return animatorSet != null && animatorSet.isRunning();
    }

    public final void startAnimation() {

        // The set is built once and reused on later starts. Animator ranges are fixed at creation,
        // which is why onSizeChanged nulls it.
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            ArrayList<Animator> animators = new ArrayList<>();
            for (int i = 0; i < radii.length; i++) {
                int index = i;
                ValueAnimator animator = ValueAnimator.ofFloat(initialRadius, maxRadius);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public final void onAnimationUpdate(ValueAnimator animation) {
                        radii[index] = (float) animation.getAnimatedValue();
                        // Only ring 0 invalidates, giving one redraw per frame for all rings.
                        if (index == 0) {
                            invalidate();
                        }
                    }
                });
                animator.setDuration(1300);
                // Start delays of 0, 300 and 600 ms stagger the rings.
                animator.setStartDelay(300 * i);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setRepeatMode(ValueAnimator.RESTART);
                animator.setInterpolator(new AccelerateInterpolator());
                animators.add(animator);
            }
            animatorSet.playTogether(animators);
        }
        animatorSet.start();
    }

    public final void stopAnimation() {
        if (!isAnimating()) return;
        if (animatorSet != null) {
            if (animatorSet.isRunning()) {
                animatorSet.cancel();
            }
            // After cancel, the set is not running, so this redraw makes onDraw draw nothing and
            // clears the rings.
            invalidate();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
    }
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isAnimating()) return;
        for (float radius : radii) {
            // Alpha falls as the ring grows. With maxRadius 100, radius 50 gives 1-50/120 ≈ 0.58
            // (148), and radius 100 gives ≈ 0.17 (42).
            double alpha = 1 - radius / (maxRadius * 1.2);
            paint.setAlpha((int) (255 * alpha));
            // Rings are centered in the view and capped at clipRadius.
            canvas.drawCircle(width / 2, height / 2, Math.min(radius, clipRadius), paint);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // For a 200 px wide view: maxRadius 100, initialRadius 50, clipRadius 100.
        maxRadius = 1f*w / 2;
        initialRadius = maxRadius / 2;
        clipRadius = w/2f;

        // Read before cancel, because cancel stops the set. Only a set that was running is
        // restarted with the new radii.
        boolean animating = isAnimating();
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
            if (animating) {
                startAnimation();
            }
        }
    }
}
