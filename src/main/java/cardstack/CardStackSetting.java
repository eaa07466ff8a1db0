package cardstack;

import cardstack.CardAnimationSetting;
import cardstack.RewindAnimationSetting;
import cardmodel.OverlaySetting;
import cardstack.StackFrom;
import cardstack.SwipeAnimationSetting;
import cardstack.SwipeDirection;

import java.util.List;

public final class CardStackSetting {

    public int visibleCount;
    public float translationInterval;
    public float scaleInterval;
    public float maxDegree;
    public boolean canScrollHorizontal;
    public boolean canScrollVertical;
    public float swipeThresholdRatio;

    /**
     * Directions in which a released drag may complete; any other direction snaps the card back.
     */
    public List<SwipeDirection> swipeDirections;

    public StackFrom stackFrom;

    public boolean swipeEnabled;
    public boolean repeatable;

    //动画设置
    public CardAnimationSetting cardAnimationSetting;
    /**
     * Replaced, not mutated, by the snap helper on each accepted swipe, so references to the old
     * object go stale.
     */
    public SwipeAnimationSetting animationSetting;
    public RewindAnimationSetting rewindAnimationSetting;
    public OverlaySetting directionSetting;
}
