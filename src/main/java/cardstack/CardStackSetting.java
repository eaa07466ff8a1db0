package cardstack;

import cardstack.CardAnimationSetting;
import cardstack.RewindAnimationSetting;
import cardstack.StackFrom;
import cardstack.SwipeAnimationSetting;
import cardstack.SwipeDirection;

import java.util.List;

public final class CardStackSetting {

    public int visibleCount;
    public float translationInterval;
    /** Scale of each card behind the top one relative to the card in front of it (0.95 = 5% smaller). */
    public float scaleFactor;
    /** Rotation of the top card, in degrees, when it is dragged by the full width of the view. */
    public float swipeThresholdRatio;

    /**
     * Directions in which a released drag may complete; any other direction snaps the card back.
     */
    public List<SwipeDirection> swipeDirections;

    public StackFrom mode;

    /** Whether the finger may move the top card horizontally, and vertically; code-driven swipes move it either way. */
    public boolean swipeEnabled;
    public boolean repeatable;

    //动画设置
    public CardAnimationSetting overlaySetting;
    /**
     * Replaced, not mutated, by the snap helper on each accepted swipe, so references to the old
     * object go stale.
     */
    public SwipeAnimationSetting animationSetting;
    /** Direction, duration and curve of a rewind, also used when a released card returns to rest. */
    public RewindAnimationSetting directionSetting;

    /** The automatic swipe setting under the name some callers use; the same field as animationSetting. */
    public SwipeAnimationSetting getSwipeAnimationSetting() {
        return animationSetting;
    }

    public void setSwipeAnimationSetting(SwipeAnimationSetting swipeAnimationSetting) {
        this.animationSetting = swipeAnimationSetting;
    }
}
