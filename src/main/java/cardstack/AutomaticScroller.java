package cardstack;

import android.view.View;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sylabex.ui.cardstackview.CardStackLayoutManager;

/**
 * Moves the top card of the stack by scrolling its layout manager: off the screen for a swipe,
 * back to rest for a cancelled drag, and in from off the screen for a rewind. The manager turns
 * each scroll delta into the card's offset (offset -= delta) and counts the card as swiped once it
 * is farther than the view's width or height.
 */
public class AutomaticScroller extends RecyclerView.SmoothScroller {

    public enum ScrollType {
        AutomaticSwipe,
        AutomaticRewind,
        ManualSwipe,
        ManualCancel
    }

    private final ScrollType type;
    private final CardStackLayoutManager manager;
    private boolean planned;

    public AutomaticScroller(ScrollType type, CardStackLayoutManager manager) {
        this.type = type;
        this.manager = manager;
    }

    @Override
    protected void onStart() {
        CardStackState state = manager.state;
        switch (type) {
            case AutomaticSwipe:
                state.animationState = CardStackState.AnimationState.AutomaticSwipeAnimating;
                break;
            case ManualSwipe:
                state.animationState = CardStackState.AnimationState.ManualSwipeAnimating;
                break;
            case AutomaticRewind:
                // The card that comes back starts outside the view on the rewind side.
                state.animationState = CardStackState.AnimationState.RewindAnimating;
                RewindAnimationSetting rewind = manager.settings.rewindAnimationSetting;
                state.dx = offsetX(rewind.direction, state.width);
                state.dy = offsetY(rewind.direction, state.height);
                break;
            case ManualCancel:
                state.animationState = CardStackState.AnimationState.RewindAnimating;
                break;
        }
    }

    @Override
    protected void onStop() {
        CardStackListener callback = manager.callback;
        if (callback == null) {
            return;
        }
        if (type == ScrollType.AutomaticRewind) {
            callback.onCardRewound();
            View topView = manager.getTopView();
            if (topView != null) {
                callback.onCardAppeared(manager.state.topPosition, topView);
            }
        } else if (type == ScrollType.ManualCancel) {
            callback.onCardReset();
        }
    }

    @Override
    protected void onSeekTargetStep(int dx, int dy, @NonNull RecyclerView.State state, @NonNull Action action) {
        // A rewound card is not laid out yet; the first scroll lays it out.
        if (type == ScrollType.AutomaticRewind) {
            plan(action);
        }
    }

    @Override
    protected void onTargetFound(@NonNull View targetView, @NonNull RecyclerView.State state, @NonNull Action action) {
        plan(action);
    }

    /** Sets the one scroll of this animation: the offset it starts from less the one it ends at. */
    private void plan(Action action) {
        if (planned) {
            return;
        }
        planned = true;
        CardStackState state = manager.state;
        int endX;
        int endY;
        int duration;
        Interpolator interpolator;
        switch (type) {
            case AutomaticSwipe: {
                SwipeAnimationSetting swipe = manager.settings.animationSetting;
                endX = swipe.direction == SwipeDirection.Left || swipe.direction == SwipeDirection.Right
                        ? offsetX(swipe.direction, state.width) : state.dx;
                endY = swipe.direction == SwipeDirection.Top || swipe.direction == SwipeDirection.Bottom
                        ? offsetY(swipe.direction, state.height) : state.dy;
                duration = swipe.duration;
                interpolator = swipe.interpolator;
                break;
            }
            case ManualSwipe: {
                // The card keeps the line of the drag until it is twice the view's size away.
                SwipeAnimationSetting swipe = manager.settings.animationSetting;
                float scaleX = state.width == 0 ? 0f : Math.abs(state.dx) / (float) state.width;
                float scaleY = state.height == 0 ? 0f : Math.abs(state.dy) / (float) state.height;
                float scale = Math.max(scaleX, scaleY);
                if (scale == 0f) {
                    endX = offsetX(swipe.direction, state.width);
                    endY = offsetY(swipe.direction, state.height);
                } else {
                    endX = (int) (state.dx * 2f / scale);
                    endY = (int) (state.dy * 2f / scale);
                }
                duration = swipe.duration;
                interpolator = swipe.interpolator;
                break;
            }
            default: {
                // A rewind and a cancelled drag both end with the card at rest.
                RewindAnimationSetting rewind = manager.settings.rewindAnimationSetting;
                endX = 0;
                endY = 0;
                duration = rewind.duration;
                interpolator = rewind.interpolator;
                break;
            }
        }
        action.update(state.dx - endX, state.dy - endY, duration, interpolator);
    }

    /** The horizontal offset that puts a card twice the view's width away on the given side. */
    private static int offsetX(SwipeDirection direction, int width) {
        if (direction == SwipeDirection.Left) {
            return -2 * width;
        }
        return direction == SwipeDirection.Right ? 2 * width : 0;
    }

    /** The vertical offset that puts a card twice the view's height away on the given side. */
    private static int offsetY(SwipeDirection direction, int height) {
        if (direction == SwipeDirection.Top) {
            return -2 * height;
        }
        return direction == SwipeDirection.Bottom ? 2 * height : 0;
    }
}
