package cardstack;

/**
 * Mutable layout state of the card stack: the top card, the pending target, the drag offset of
 * the top card and the current animation.
 */
public class CardStackState {

    /** The layout manager switches on the ordinals, so the order is fixed. */
    public enum AnimationState {
        Idle,
        Dragging,
        RewindAnimating,
        AutomaticSwipeAnimating,
        AutomaticSwipeAnimated,
        ManualSwipeAnimating,
        ManualSwipeAnimated
    }

    public AnimationState animationState = AnimationState.Idle;
    public int width;
    public int height;
    public int dx;
    public int dy;
    public int topPosition;
    public int targetPosition = -1;
    /**
     * The top card's drag offsets, recorded while the finger moves it; the snap helper picks the
     * swipe direction of a released card from directionX.
     */
    public int directionX;
    public int directionY;
    public float rotationRatio;

    /**
     * How far the top card has been dragged, from 0 at rest to 1 at the view's width or height,
     * whichever axis has gone further.
     */
    public float getProgress() {
        float x = width == 0 ? 0f : Math.abs(dx) / (float) width;
        float y = height == 0 ? 0f : Math.abs(dy) / (float) height;
        return Math.min(Math.max(x, y), 1.0f);
    }
}
