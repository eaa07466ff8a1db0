/*
 * Holds the direction, duration and interpolator of one automatic swipe of the top card, set once
 * through either constructor or through Builder. Builder starts from defaults, so a caller sets
 * only what differs from them.
 */
package cardstack;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Direction, duration and interpolator of an automatic swipe of the top card.
 */
public class SwipeAnimationSetting {

    public final SwipeDirection direction;
    public final int duration;
    public final Interpolator interpolator;

    public SwipeAnimationSetting(SwipeDirection direction, int duration, Interpolator interpolator) {
        this.direction = direction;
        this.duration = duration;
        this.interpolator = interpolator;
    }

    /**
     * Takes the same values as the first constructor with the last two in the other order and
     * forwards to it, so both build equal settings.
     */
    public SwipeAnimationSetting(SwipeDirection direction, Interpolator interpolator, int duration) {
        this(direction, duration, interpolator);
    }

    public SwipeDirection getDirection() {
        return direction;
    }

    public int getDuration() {
        return duration;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    /**
     * Starts at Right, 200 and a new AccelerateInterpolator, so new Builder().build() swipes right
     * with an accelerating move. Each setter returns the builder for chaining, and each build()
     * makes a new setting that shares the builder's current interpolator.
     */
    public static class Builder {
        private SwipeDirection direction = SwipeDirection.Right;
        private int duration = 200;
        private Interpolator interpolator = new AccelerateInterpolator();

        public Builder setDirection(SwipeDirection direction) {
            this.direction = direction;
            return this;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder setInterpolator(Interpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public SwipeAnimationSetting build() {
            return new SwipeAnimationSetting(direction, duration, interpolator);
        }
    }
}
