// Stand-in for RollingTextView (com.yy.mobile.rollingtextview, served by no registry): text that counts to its new value.
package com.yy.mobile.rollingtextview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;
import strategy.CharStrategy;

/**
 * Shows its text. Set with animation, a whole number counts from the shown number to the new one
 * over the animation's duration; any other text is shown at once.
 */
public class RollingTextView extends TextView {
    private long animationDuration = 750L;
    private Interpolator animationInterpolator = new LinearInterpolator();
    private Object charStrategy;
    private final StringBuilder charOrder = new StringBuilder();
    private ValueAnimator animator;
    /** The text as rolling columns, for callers that step the roll themselves. */
    public final TextManager g = new TextManager(getPaint());

    public RollingTextView(Context context) {
        super(context);
    }

    public RollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public long getAnimationDuration() {
        return animationDuration;
    }

    public void setAnimationDuration(long duration) {
        animationDuration = duration;
    }

    public Interpolator getAnimationInterpolator() {
        return animationInterpolator;
    }

    public void setAnimationInterpolator(Interpolator interpolator) {
        animationInterpolator = interpolator;
    }

    /** How characters roll; counting needs no strategy, so it is only kept. */
    public Object getCharStrategy() {
        return charStrategy;
    }

    public void setCharStrategy(Object strategy) {
        charStrategy = strategy;
        if (strategy instanceof CharStrategy) g.getOrderManager().setStrategy((CharStrategy) strategy);
    }

    public void addCharOrder(CharSequence order) {
        charOrder.append(order);
        g.getOrderManager().addCharOrder(order);
    }

    /** The columns' widths changed: the view is laid out again. */
    public void c() {
        requestLayout();
    }

    public void setText(CharSequence text, boolean animate) {
        if (animator != null) animator.cancel();
        g.setText(getText(), text);
        Long from = number(getText());
        Long to = number(text);
        if (!animate || from == null || to == null || from.equals(to)) {
            setText(text);
            return;
        }
        final long start = from;
        final long end = to;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animationDuration);
        animator.setInterpolator(animationInterpolator);
        animator.addUpdateListener(a ->
                setText(String.valueOf(start + Math.round((end - start) * (float) a.getAnimatedValue()))));
        animator.start();
    }

    private static Long number(CharSequence text) {
        try {
            return text == null ? null : Long.parseLong(text.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The frame step of the roll animation; counting updates itself, so nothing is left to do. */
    public static void a(ValueAnimator animator) {
    }
}
