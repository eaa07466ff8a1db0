/*
 * Draws a twelve-spoke loading spinner whose spokes fade from dim to opaque around the circle. A
 * ValueAnimator that produces Integer values is started through start and feeds onAnimationUpdate,
 * which snaps each value to a 30 degree step and invalidates. draw then rotates the whole wheel by
 * that angle, so the spinner jumps one spoke at a time instead of turning smoothly. The spoke path
 * is cached and rebuilt only when the bounds size changes.
 */
package app.drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

public final class SpinnerDrawable extends SpinnerDrawableBase implements Animatable, ValueAnimator.AnimatorUpdateListener {
    public ValueAnimator animator;
    public int lastWidth;
    public int lastHeight;
    public Path path;
    public int rotationAngle;

    @Override
    public final void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int w = bounds.width();
        int h = bounds.height();
        // Example: a width of 44 gives a thickness of 2, so the spoke runs from x 34 to 42 and its
        // radius-2 round ends touch the right edge. Any width under 22 keeps the thickness at 1.
        float thickness = Math.max(1.0f, w / 22.0f);
        // rebuild the single rounded spoke only when the bounds change
        if (this.lastWidth != w || this.lastHeight != h) {
            this.path.reset();
            float right = w - thickness;
            float cy = h / 2.0f;
            this.path.addCircle(right, cy, thickness, Path.Direction.CW);
            float left = w - thickness * 5.0f;
            this.path.addRect(left, cy - thickness, right, cy + thickness, Path.Direction.CW);
            this.path.addCircle(left, cy, thickness, Path.Direction.CW);
            this.lastWidth = w;
            this.lastHeight = h;
        }
        canvas.save();
        canvas.rotate(this.rotationAngle, w / 2.0f, h / 2.0f);
        for (int i = 0; i < 12; i++) {
            // Alpha grows by 17 per spoke, starting at 85 and capping at 255, which the last two
            // spokes reach.
            this.paint.setAlpha(Math.min(255, (i + 5) * 17));
            canvas.rotate(30.0f, w / 2.0f, h / 2.0f);
            canvas.drawPath(this.path, this.paint);
        }
        canvas.restore();
    }

    @Override
    public final boolean isRunning() {
        return this.animator.isRunning();
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // snap the rotation to whole 30 degree steps
        this.rotationAngle = ((Integer) animation.getAnimatedValue()).intValue() / 30 * 30;
        invalidateSelf();
    }

    @Override
    public final void start() {
        if (!this.animator.isRunning()) {
            this.animator.addUpdateListener(this);
            this.animator.start();
        }
    }

    @Override
    public final void stop() {
        if (this.animator.isRunning()) {
            this.animator.removeAllListeners();
            this.animator.removeAllUpdateListeners();
            this.animator.cancel();
        }
    }
}
