/*
 * Copies each animated float into one slot of an array owned by a LoadingDotDrawable and asks that
 * drawable to redraw.
 */
package app.party;

import android.animation.ValueAnimator;

public final class LoadingDotUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   public final float[] values;
   public final LoadingDotDrawable owner;
   public final int index;

   public LoadingDotUpdateListener(LoadingDotDrawable owner, float[] values, int index) {
      this.owner = owner;
      this.values = values;
      this.index = index;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animation) {
      float value = (Float)animation.getAnimatedValue();
      // A ring's radius and alpha listeners share this index but write to different arrays.
      this.values[this.index] = value;
      // Only the first ring's updates trigger a redraw.
      if (this.index == 0) {
         this.owner.invalidateSelf();
      }

   }
}
