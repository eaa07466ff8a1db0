package common;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * Helpers of the card stack: the interpolator that finishes a swipe at the speed it was flung.
 */
public final class LogUtil {

    private LogUtil() {
    }

    /**
     * The interpolator for a released swipe by speed level: 1 fast (the card keeps its speed and
     * slows at the end), 2 medium (steady), 3 slow (the card gathers speed, as an automatic swipe).
     */
    public static Interpolator getInterpolator(int speedLevel) {
        if (speedLevel == 1) {
            return new DecelerateInterpolator();
        }
        if (speedLevel == 2) {
            return new LinearInterpolator();
        }
        return new AccelerateInterpolator();
    }
}
