/*
 * View that draws one translucent green filled circle whose radius grows from 22dp to 30dp every
 * second, forever, while its animation runs. RippleBarUpdateListener writes the animated radius
 * into radii and triggers redraws. Sizes are set in onSizeChanged, which also throws away any
 * built animation. startAnimation must therefore be called after the view is sized.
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
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.luck.picture.lib.utils.DensityUtil;
import com.sylabex.OfoApp;

import java.util.ArrayList;

public class RippleViewRecParty extends View {

    public RippleViewRecParty(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Field initializers run before this body, so paint is already created here.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#14DA9F"));
        paint.setAntiAlias(true);

    }
    /**
     * A single slot, so one animator runs, and its listener at FIRST_INDEX redraws.
     */
    public final float[] radii = new float[1];
    public float endRadius = 0;
    public float startRadius = 0;
    public float maxRadius = 0;
    public static final int FIRST_INDEX = 0;
    public AnimatorSet animatorSet;
    public final Paint paint = new Paint();

    public final void startAnimation() {
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            ArrayList<Animator> animators = new ArrayList<>();
            if (radii == null || radii.length == 0){
                return;
            }
            for (int i = 0; i < radii.length; i++) {
                int index = i;
                ValueAnimator animator = ValueAnimator.ofFloat(startRadius, endRadius);
                animator.addUpdateListener(new RippleBarUpdateListener(this, index));
                animator.setDuration(1000);
                // With one radius, the only delay is 0.
                animator.setStartDelay(500 * i);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setRepeatMode(ValueAnimator.RESTART);
                animator.setInterpolator(new LinearInterpolator());
                animators.add(animator);
            }
            animatorSet.playTogether(animators);
        }
        animatorSet.start();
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
        if (canvas == null) return;
        // Nothing is drawn unless the animation is running.
        if (animatorSet == null || !animatorSet.isRunning()) return;
        if (radii == null || radii.length == 0){
            return;
        }

        // The center is fixed at 30dp from the top-left, not derived from the view's size.
        float centerX = DensityUtil.dip2px(OfoApp.appContext,60)/2f;
        float centerY = DensityUtil.dip2px(OfoApp.appContext, 60)/2f;
        for (float radius : radii) {
            // Fixed alpha 76 of 255, about 30% opacity.
            int alpha = 76;
            paint.setAlpha(alpha);

            canvas.drawCircle(centerX,centerY, Math.min(radius, maxRadius), paint);
        }
    }
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Converted at the app's density. On a 3x screen, 60dp and 44dp become about 180 and 132
        // px, giving radii near 90 and 66.
        endRadius = DensityUtil.dip2px(OfoApp.appContext,60)/2f;
        startRadius = DensityUtil.dip2px(OfoApp.appContext,44)/2f;
        maxRadius = DensityUtil.dip2px(OfoApp.appContext,60)/2f;
        // Unlike RippleView2, a running animation is not restarted here. It stops until
        // startAnimation is called again.
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }
}
