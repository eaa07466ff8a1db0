package cardstack;

import android.view.animation.Interpolator;

/**
 * Direction the rewound card comes back from, with the duration and interpolator of that move.
 */
public class RewindAnimationSetting {

    public final SwipeDirection direction;
    public final int duration;
    public final Interpolator interpolator;

    public RewindAnimationSetting(SwipeDirection direction, int duration, Interpolator interpolator) {
        this.direction = direction;
        this.duration = duration;
        this.interpolator = interpolator;
    }
}
