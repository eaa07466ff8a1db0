/*
 * Drawable for a pulsing indicator: rings grow out of a center dot and fade, while a solid dot
 * stays on top. startAnimation builds one AnimatorSet holding a radius and an alpha animator per
 * ring. Their LoadingDotUpdateListener instances write into radii and alphas, and draw paints from
 * those arrays. Nothing is drawn until the set is running, and radii.length sets the ring count.
 */
package app.party;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public final class LoadingDotDrawable extends Drawable {
   public Context context;
   /**
    * Current radius per ring; alphas must be at least this long, since both loops index it up to
    * radii.length.
    */
   public float[] radii;
   public float[] alphas;
   public AnimatorSet animatorSet;
   public float maxRadius;
   /**
    * Added to half of dotSize to give the solid center dot's radius.
    */
   public float extraRadius;
   public float dotSize;
   /**
    * width and height fix the drawing center; setBounds does not update them.
    */
   public float width;
   public float height;
   public Paint paint;

   public final void configureAnimator(ValueAnimator animator, float[] values, int index) {
      animator.addUpdateListener(new LoadingDotUpdateListener(this, values, index));
      animator.setDuration(1500L);
      // Example: three rings start at 0, 300 and 600 ms, then each repeats every 1500 ms, keeping
      // that offset.
      animator.setStartDelay(index * 300);
      animator.setRepeatCount(ValueAnimator.INFINITE);
      animator.setRepeatMode(ValueAnimator.RESTART);
      animator.setInterpolator(new DecelerateInterpolator());
   }

   public final boolean isAnimating() {
      boolean running;
      if (this.animatorSet != null && this.animatorSet.isRunning()) {
         running = true;
      } else {
         running = false;
      }

      return running;
   }

   @Override
   public final void setBounds(int left, int top, int right, int bottom) {
      super.setBounds(left, top, right, bottom);
   }

   public final void startAnimation() {
      // The set is built only on the first call; later calls just start the existing one.
      if (this.animatorSet == null) {
         this.animatorSet = new AnimatorSet();
         ArrayList<Animator> animators = new ArrayList<>();
         int index = 0;

         int count;
         ValueAnimator alphaAnimator;
         // One radius and one alpha animator per ring, staggered by index.
         for(count = this.radii.length; index < count; ++index) {
            float startRadius = this.dotSize / (float)2;
            float endRadius = this.maxRadius;
            // Reaches maxRadius halfway through the interpolated progress and holds there for the
            // rest of the cycle.
            ValueAnimator radiusAnimator = ValueAnimator.ofFloat(new float[]{startRadius, endRadius, endRadius});
            this.configureAnimator(radiusAnimator, this.radii, index);
            animators.add(radiusAnimator);
            // Fades to 0 by the end of the cycle, so a ring is invisible when it jumps back to the
            // small radius.
            alphaAnimator = ValueAnimator.ofFloat(new float[]{(float)0.5, (float)0.3, (float)0});
            this.configureAnimator(alphaAnimator, this.alphas, index);
            animators.add(alphaAnimator);
         }

         this.animatorSet.playTogether(animators);
      }

      this.animatorSet.start();
   }

   @Override
   public final void draw(@NonNull Canvas canvas) {
      if (this.isAnimating()) {
         int index = 0;

         int count;
         for(count = this.radii.length; index < count; ++index) {
            // Example: an alpha of 0.5 gives (int) 127.5, which is 127.
            this.paint.setAlpha((int)(this.alphas[index] * 255.0F));
            canvas.drawCircle(this.width / (float)2, this.height / (float)2, this.radii[index], this.paint);
         }

         // Restored to full opacity for the center dot; this also leaves the shared paint at 255
         // after draw.
         this.paint.setAlpha(255);
         canvas.drawCircle(this.width / (float)2, this.height / (float)2, this.dotSize / (float)2 + this.extraRadius, this.paint);
      }
   }

   @Override
   public final void setAlpha(int alpha) {
   }

   @Override
   public final void setColorFilter(@Nullable ColorFilter colorFilter) {
   }

   /**
    * -3 is the value of PixelFormat.TRANSLUCENT.
    */
   @Override
   public final int getOpacity() {
      return -3;
   }
}
