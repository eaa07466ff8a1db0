package cardstack;

import android.view.View;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sylabex.ui.cardstackview.CardStackLayoutManager;

/**
 * The smooth scroller that moves the top card of the stack: it swipes the card out in the
 * direction of the swipe setting (AutomaticSwipe) or of the released drag (ManualSwipe), brings
 * the previous card back from the rewind direction (AutomaticRewind), or returns a released card
 * to rest (ManualCancel). The layout manager turns the scroll into the card's offset, and removes
 * a swiped card once it has left the view.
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
    /** Set once the move has been handed to the RecyclerView, so it is started only once. */
    private boolean moveStarted = false;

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
                notifyTopDisappearing();
                break;
            case ManualSwipe:
                state.animationState = CardStackState.AnimationState.ManualSwipeAnimating;
                notifyTopDisappearing();
                break;
            case AutomaticRewind:
                // The rewound card starts just outside the view on the side of the rewind
                // direction and is scrolled back to rest.
                state.animationState = CardStackState.AnimationState.RewindAnimating;
                SwipeDirection from = manager.settings.directionSetting.direction;
                state.dx = offsetX(from, manager.getWidth());
                state.dy = offsetY(from, manager.getHeight());
                break;
            case ManualCancel:
                state.animationState = CardStackState.AnimationState.RewindAnimating;
                break;
        }
    }

    @Override
    protected void onSeekTargetStep(int dx, int dy, @NonNull RecyclerView.State state, @NonNull Action action) {
        // Called while the target card is not laid out yet (a rewound card is added by the first
        // scroll step); the whole move is started from here.
        startMove(action);
    }

    @Override
    protected void onTargetFound(@NonNull View targetView, @NonNull RecyclerView.State state, @NonNull Action action) {
        startMove(action);
    }

    @Override
    protected void onStop() {
        CardStackListener callback = manager.callback;
        switch (type) {
            case AutomaticRewind:
                callback.onCardRewound();
                View topView = manager.getTopView();
                if (topView != null) {
                    callback.onCardAppeared(manager.state.topPosition, topView);
                }
                break;
            case ManualCancel:
                callback.onCardReset();
                break;
            default:
                break;
        }
    }

    private void notifyTopDisappearing() {
        View topView = manager.getTopView();
        if (topView != null) {
            manager.callback.onCardDisappeared(manager.state.topPosition, topView);
        }
    }

    /**
     * Hands the scroll that takes the top card from its current offset (state.dx, state.dy) to
     * its end offset to the RecyclerView. The layout manager subtracts each scroll step from the
     * offset, so the scroll distance is the current offset minus the end offset.
     */
    private void startMove(Action action) {
        if (moveStarted) {
            return;
        }
        moveStarted = true;
        CardStackState state = manager.state;
        CardStackSetting settings = manager.settings;
        int width = manager.getWidth();
        int height = manager.getHeight();
        int endX;
        int endY;
        int duration;
        Interpolator interpolator;
        switch (type) {
            case AutomaticSwipe: {
                SwipeAnimationSetting setting = settings.animationSetting;
                // Twice the view's size, so the card is past the edge well before the move ends.
                endX = 2 * offsetX(setting.direction, width);
                endY = 2 * offsetY(setting.direction, height);
                duration = setting.duration;
                interpolator = setting.interpolator;
                break;
            }
            case ManualSwipe: {
                SwipeAnimationSetting setting = settings.animationSetting;
                // Leaves on the side the card was dragged to and keeps its vertical drift.
                SwipeDirection direction = state.directionX < 0 ? SwipeDirection.Left : SwipeDirection.Right;
                endX = 2 * offsetX(direction, width);
                endY = 2 * state.dy;
                duration = setting.duration;
                interpolator = setting.interpolator;
                break;
            }
            default: {
                // AutomaticRewind and ManualCancel both end with the card at rest.
                RewindAnimationSetting setting = settings.directionSetting;
                endX = 0;
                endY = 0;
                duration = setting.duration;
                interpolator = setting.interpolator;
                break;
            }
        }
        action.update(state.dx - endX, state.dy - endY, duration, interpolator);
    }

    /** The horizontal offset of a card just outside a view of this width on the given side. */
    private static int offsetX(SwipeDirection direction, int width) {
        switch (direction) {
            case Left:
                return -width;
            case Right:
                return width;
            default:
                return 0;
        }
    }

    /** The vertical offset of a card just outside a view of this height on the given side. */
    private static int offsetY(SwipeDirection direction, int height) {
        switch (direction) {
            case Top:
                return -height;
            case Bottom:
                return height;
            default:
                return 0;
        }
    }
}
