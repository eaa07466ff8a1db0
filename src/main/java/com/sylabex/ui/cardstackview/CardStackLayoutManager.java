/*
 * Lays out adapter items as a stack of cards. Each layout pass adds up to visibleCount cards from
 * topPosition: the top one is shifted by the offset dx, dy held in the shared CardStackState and
 * tilted with it, and the ones behind are shifted and shrunk toward the slot ahead as the swipe
 * progresses. Scroll calls, from a drag or an AutomaticScroller, feed dx and dy and lay out again.
 * Once the top card passes the view's width or height it is recycled, topPosition advances and
 * listener calls are posted. On idle, further one-card swipes or rewinds start until
 * targetPosition is reached.
 */
package com.sylabex.ui.cardstackview;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import cardstack.CardStackListener;
import cardstack.SwipeDirection;
import cardstack.SwipeAnimationSetting;
import cardstack.StackFrom;
import cardstack.RewindAnimationSetting;
import cardstack.CardAnimationSetting;

import cardstack.AutomaticScroller;
import cardstack.CardStackSetting;
import cardstack.CardStackState;

import app.base.ext.ScreenUtils;

/**
 * A layout manager that lays out the adapter items as a stack of swipeable cards.
 */
 public class CardStackLayoutManager extends
        RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    /**
     * Mutable configuration read on every layout and scroll; the setters below change it without
     * asking for a new layout.
     */
    public final CardStackSetting settings;
    public CardStackListener callback;
    /**
     * Shared swipe state: CardStackView reads topPosition and writes rotationRatio on touch-down,
     * while this class advances topPosition and accumulates dx and dy here.
     */
    public final CardStackState state;
    /**
     * Used only to convert translationInterval from dp to pixels.
     */
    public final Context context;

    public CardStackLayoutManager(Context context, CardStackListener callback) {
        super();
        // default settings
        CardStackSetting setting = new CardStackSetting();
        setting.mode = StackFrom.None;
        setting.visibleCount = 3;
        // Cards behind the top one sit 8 dp apart per step, converted to pixels in layoutCards.
        setting.translationInterval = 8.0f;
        // Each step back from the top shrinks a card by 1 - 0.95 = 0.05 of its size.
        setting.scaleFactor = 0.95f;
        // layoutCards uses this as the tilt factor: with rotationRatio 1, dragging the top card a
        // full view width turns it 20 degrees.
        setting.swipeThresholdRatio = 20.0f;
        setting.swipeDirections = SwipeDirection.DEFAULT_DIRECTIONS;
        setting.swipeEnabled = true;
        setting.repeatable = true;
        setting.overlaySetting = CardAnimationSetting.AutomaticAndManual;
        setting.animationSetting = new SwipeAnimationSetting(SwipeDirection.Right, 200, new AccelerateInterpolator());
        setting.directionSetting = new RewindAnimationSetting(SwipeDirection.Bottom, 200, new DecelerateInterpolator());
        new LinearInterpolator();
        this.settings = setting;
        // EMPTY holds only until the constructor's last line replaces it with the given listener.
        this.callback = CardStackListener.EMPTY;
        CardStackState stackState = new CardStackState();
        stackState.animationState = CardStackState.AnimationState.Idle;
        stackState.width = 0;
        stackState.height = 0;
        stackState.dx = 0;
        stackState.dy = 0;
        stackState.topPosition = 0;
        // NO_POSITION marks that no swipe or rewind run is pending.
        stackState.targetPosition = RecyclerView.NO_POSITION;
        stackState.rotationRatio = 0.0f;
        this.state = stackState;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public boolean canScrollHorizontally() {
        CardAnimationSetting overlaySetting = settings.overlaySetting;
        // Horizontal scrolling needs automatic or manual movement allowed by overlaySetting, plus
        // swipeEnabled; the vertical check below gates on repeatable instead of swipeEnabled.
        return (overlaySetting.isAutomatic() || overlaySetting.isManual()) && settings.swipeEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        CardAnimationSetting overlaySetting = settings.overlaySetting;
        return (overlaySetting.isAutomatic() || overlaySetting.isManual()) && settings.repeatable;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return null;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT
        );
    }

    public View getTopView() {
        // Null when no view is attached for topPosition, as after the last card has gone and
        // topPosition equals the item count.
        return findViewByPosition(state.topPosition);
    }

    @Override
    public void scrollToPosition(int position) {
        // Accepts any position from 0 up to and including getItemCount(), the latter meaning past
        // the last card. The jump happens only when overlaySetting allows automatic movement and
        // the stack is idle; otherwise nothing happens. topPosition is set directly, so no swipe
        // callback fires.
        if (settings.overlaySetting.isAutomatic() &&
                position != state.topPosition &&
                position >= 0 &&
                getItemCount() >= position) {
            if (state.animationState == CardStackState.AnimationState.Idle) {
                state.topPosition = position;
                requestLayout();
            }
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (settings.overlaySetting.isAutomatic() &&
                position != this.state.topPosition &&
                position >= 0 &&
                getItemCount() >= position) {
            if (this.state.animationState == CardStackState.AnimationState.Idle) {
                // Forward moves swipe one card per run because the scroller targets the current
                // top card, not position. Example: top 2 and position 4 swipes card 2 and
                // layoutCards advances to 3; on idle, onScrollStateChanged swipes card 3, reaching
                // 4 and clearing targetPosition.
                if (this.state.topPosition < position) {
                    // A zero rotationRatio keeps automatically swiped cards from tilting, since
                    // layoutCards multiplies the tilt by it.
                    this.state.rotationRatio = 0;
                    this.state.targetPosition = position;
                    AutomaticScroller scroller = new AutomaticScroller(
                            AutomaticScroller.ScrollType.AutomaticSwipe,
                            this
                    );
                    scroller.setTargetPosition(this.state.topPosition);
                    startSmoothScroll(scroller);
                } else {
                    // Moving back also goes one card per run; onScrollStateChanged repeats rewind
                    // until the target is reached.
                    rewind(position);
                }
            }
        }
    }

    /**
     * Moves the top position back by one card and animates the rewind.
     */
    public void rewind(int targetPosition){
        // The disappearing card is reported with the old topPosition, before the decrement.
        if (getTopView() != null) {
            callback.onCardDisappeared(state.topPosition, getTopView());
        }
        state.rotationRatio = 0;
        state.targetPosition = targetPosition;
        // Steps back exactly one card, whatever targetPosition is. Callers in this class only get
        // here with topPosition above a target of at least 0, so topPosition stays non-negative.
        state.topPosition--;
        AutomaticScroller scroller = new AutomaticScroller(
                AutomaticScroller.ScrollType.AutomaticRewind,
                this
        );
        scroller.setTargetPosition(state.topPosition);
        startSmoothScroll(scroller);
    }

    /**
     * Runs on every layout pass and every consumed scroll step. It first finishes a swipe if the
     * top card has left, then rebuilds the visible cards from scratch.
     */
    public void layoutCards(RecyclerView.Recycler recycler) {
        state.width = getWidth();
        state.height = getHeight();
        // A swipe counts as done only while a swipe animation runs toward a later target and the
        // offset exceeds the view's width or height. Example: width 1080 and dx -1100 recycle the
        // card as a Left swipe.
        if ((state.animationState == CardStackState.AnimationState.ManualSwipeAnimating || state.animationState == CardStackState.AnimationState.AutomaticSwipeAnimating) &&
                state.topPosition < state.targetPosition &&
                (state.width < Math.abs(state.dx) || state.height < Math.abs(state.dy))) {
            View topView = getTopView();
            removeAndRecycleView(topView, recycler);
            SwipeDirection direction = state.dx < 0 ? SwipeDirection.Left : SwipeDirection.Right;
            // a finished swipe animation (ordinals 3 and 5) moves to its animated state
            int ordinal = state.animationState.ordinal();
            state.animationState = ordinal != 3
                    ? ordinal != 5 ? CardStackState.AnimationState.Idle : CardStackState.AnimationState.ManualSwipeAnimated
                    : CardStackState.AnimationState.AutomaticSwipeAnimated;
            // dx and dy reset so the new top card starts at rest.
            state.topPosition++;
            state.dx = 0;
            state.dy = 0;
            // Reaching the target clears it, so the next idle state ends the run instead of
            // starting another swipe.
            if (state.topPosition == state.targetPosition) {
                state.targetPosition = RecyclerView.NO_POSITION;
            }
            // The listener calls are posted to run after this layout pass, so getTopView there
            // finds the new top card that the loop below attaches.
            new Handler().post(() -> {
                callback.onCardSwiped(direction, topView);
                if (getTopView() != null) {
                    callback.onCardAppeared(state.topPosition, getTopView());
                }
            });


        }
        // Every pass detaches all views to scrap and re-adds only the visible ones, so each card's
        // transform is rebuilt from state alone.
        detachAndScrapAttachedViews(recycler);

        final int upperBound = getPaddingTop();
        final int bottomBound = getHeight() - getPaddingBottom();
        final int leftBound = getPaddingLeft();
        final int rightBound = getWidth() - getPaddingRight();

        final int offsetPositionVertical = 0;
        final int offsetPositionHorizontal = 0;
        final int childCount = getItemCount();
        // Example: with 6 items, topPosition 4 and visibleCount 3, only cards 4 and 5 are laid
        // out.
        for (int i = state.topPosition; i < state.topPosition + settings.visibleCount; i++) {
            if (i < childCount) {
                View child = recycler.getViewForPosition(i);
                // Inserting each later card at index 0 draws it beneath the ones already added, so
                // the top card is drawn last.
                addView(child, 0);
                // Measure the child
                measureChildWithMargins(child, offsetPositionHorizontal, offsetPositionVertical);
                // All cards get the same padded bounds; only translation, scale and rotation set
                // them apart.
                layoutDecoratedWithMargins(child, leftBound, upperBound, rightBound, bottomBound);
                // Transforms are reset because a recycled view keeps those of its last use.
                child.setTranslationX(0);
                child.setTranslationY(0);
                child.setScaleX(1.0f);
                child.setScaleY(1.0f);
                child.setRotation(0f);
                if (i == state.topPosition) {
                    child.setTranslationX(state.dx);
                    child.setTranslationY(state.dy);
                    child.setScaleX(1.0f);
                    child.setScaleY(1.0f);
                    // Example: width 1080, dx 540, ratio 20 and rotationRatio -0.5 give 540 × 20 /
                    // 1080 × -0.5 = -5 degrees.
                    child.setRotation(state.dx * settings.swipeThresholdRatio / getWidth() * state.rotationRatio);
                } else {
                    int topDiff;

                    int index;
                    index = i - state.topPosition;
                    topDiff = index - 1;

                    float translationMax = ScreenUtils.dpToPx(context,settings.translationInterval);

                    float first = index * translationMax;
                    float second = translationMax * topDiff;

                    float sub = first - second;

                    // translation moves linearly from index steps at progress 0 to index - 1 steps
                    // at progress 1. Example: if 8 dp is 24 px, index 2 at progress 0.5 gives 48 -
                    // 0.5 × 24 = 36 px, halfway between its slot and the next.
                    float translation = first - state.getProgress() * sub;

                    // cases are StackFrom ordinals
                    switch (settings.mode.ordinal()) {
                        case 0:
                            break;
                        case 1:
                            child.setTranslationY(-translation);
                            break;
                        case 4:
                            child.setTranslationY(translation);
                            break;
                        case 7:
                            child.setTranslationX(-translation);
                            break;
                        case 8:
                            child.setTranslationX(translation);
                            break;
                        case 2:
                            child.setTranslationX(-translation);
                            child.setTranslationY(-translation);
                            break;
                        case 3:
                            child.setTranslationX(translation);
                            child.setTranslationY(-translation);
                            break;
                        case 5:
                            child.setTranslationX(-translation);
                            child.setTranslationY(translation);
                            break;
                        case 6:
                            child.setTranslationX(translation);
                            child.setTranslationY(translation);
                            break;
                        default:
                            break;
                    }

                    float scaleStep = 1.0f - settings.scaleFactor;
                    float scaleXDiff = 1.0f - index * scaleStep;
                    float scaleYDiff = 1.0f - topDiff * scaleStep;
                    float scaleSub = scaleXDiff - scaleYDiff;
                    // Example with scaleFactor 0.95: index 2 at progress 0.5 gives 0.9 - 0.5 ×
                    // (0.9 - 0.95) = 0.925.
                    float scale = scaleXDiff - state.getProgress() * scaleSub;
                    // A NaN progress would make scale NaN; the card then falls back to full size.
                    if (Float.isNaN(scale)) {
                        scale = 1.0f;
                    }
                    // Ordinal 0 scales both axes. Ordinals that shift along Y, alone or diagonally
                    // (1 to 6), scale only X, and 7 and 8, which shift only along X, scale only Y.
                    switch (settings.mode.ordinal()) {
                        case 0:
                            child.setScaleX(scale);
                            child.setScaleY(scale);
                            break;
                        case 1:
                        case 4:
                        case 2:
                        case 3:
                        case 5:
                        case 6:
                            child.setScaleX(scale);
                            break;
                        case 7:
                        case 8:
                            child.setScaleY(scale);
                            break;
                        default:
                            break;
                    }
                    child.setRotation(0);
                }
            }
        }
        // While dragging, each pass reports the drag side from the sign of dx (0 counts as Right)
        // and the current progress.
        if (state.animationState == CardStackState.AnimationState.Dragging) {
            SwipeDirection direction = state.dx < 0 ? SwipeDirection.Left : SwipeDirection.Right;
            float ratio = state.getProgress();
            callback.onCardDragging(direction, ratio);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Taken before layoutCards attaches views, so it tells whether no card was attached on
        // entry.
        boolean empty = getChildCount() == 0;
        layoutCards(recycler);
        // This state parameter is RecyclerView's, not this.state. A card laid out where none was (the next page
        // coming after the last card went) appears too, or the listener keeps the gone card's position.
        if ((state.didStructureChange() || empty) && getTopView() != null) {
            callback.onCardAppeared(this.state.topPosition, getTopView());
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Only dragging and idle are handled; other scroll states leave the stack state unchanged.
        switch (state) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
                if (settings.overlaySetting.isManual()) {
                    this.state.animationState = CardStackState.AnimationState.Dragging;
                }
                break;
            case RecyclerView.SCROLL_STATE_IDLE:
                int targetPosition = this.state.targetPosition;
                // An idle scroll with no pending target, or with the target reached, returns to
                // Idle. Otherwise the next one-card swipe or rewind starts, which is how moves
                // over several cards continue.
                if (targetPosition == RecyclerView.NO_POSITION) {
                    this.state.animationState = CardStackState.AnimationState.Idle;
                    this.state.targetPosition = RecyclerView.NO_POSITION;
                } else if (this.state.topPosition == targetPosition) {
                    this.state.animationState = CardStackState.AnimationState.Idle;
                    this.state.targetPosition = RecyclerView.NO_POSITION;
                } else if (this.state.topPosition < targetPosition) {
                    this.state.rotationRatio = 0;
                    this.state.targetPosition = targetPosition;
                    AutomaticScroller scroller = new AutomaticScroller(
                            AutomaticScroller.ScrollType.AutomaticSwipe,
                            this
                    );
                    scroller.setTargetPosition(this.state.topPosition);
                    startSmoothScroll(scroller);
                } else {
                    rewind(targetPosition);
                }
                break;
        }

    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // At the end of the stack nothing is consumed, so no card moves.
        if (this.state.topPosition == getItemCount()) {
            return 0;
        }
        // cases are CardStackState.AnimationState ordinals
        switch (this.state.animationState.ordinal()) {
            case 0:
                if (settings.overlaySetting.isManual()) {
                    // Subtracting moves the card opposite to the delta RecyclerView passes, and
                    // returning dx tells it the whole delta was used.
                    this.state.dx -= dx;
                    layoutCards(recycler);
                    return dx;
                }
                break;
            case 1:
                if (settings.overlaySetting.isManual()) {
                    this.state.dx -= dx;
                    // The drag offset is kept for the snap helper, which picks the swipe direction
                    // from it once the finger is lifted.
                    this.state.directionX = this.state.dx;
                    layoutCards(recycler);
                    return dx;
                }
                break;
            case 2:
                // Ordinal 2 moves the card whatever overlaySetting allows.
                this.state.dx -= dx;
                layoutCards(recycler);
                return dx;
            case 3:
                if (settings.overlaySetting.isAutomatic()) {
                    this.state.dx -= dx;
                    layoutCards(recycler);
                    return dx;
                }
                break;
            case 5:
                if (settings.overlaySetting.isManual()) {
                    this.state.dx -= dx;
                    layoutCards(recycler);
                    return dx;
                }
                break;
            // States not listed, or listed but not allowed by overlaySetting, consume nothing and
            // the card stays put.
            default:
                break;
        }
        return 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Mirrors scrollHorizontallyBy on the y axis with the same state rules, feeding dy and
        // directionY.
        if (this.state.topPosition == getItemCount()) {
            return 0;
        }
        // cases are CardStackState.AnimationState ordinals
        switch (this.state.animationState.ordinal()) {
            case 0:
                if (settings.overlaySetting.isManual()) {
                    this.state.dy -= dy;
                    layoutCards(recycler);
                    return dy;
                }
                break;
            case 1:
                if (settings.overlaySetting.isManual()) {
                    this.state.dy -= dy;
                    // The drag offset is kept for the snap helper, which picks the swipe direction
                    // from it once the finger is lifted.
                    this.state.directionY = this.state.dy;
                    layoutCards(recycler);
                    return dy;
                }
                break;
            case 2:
                this.state.dy -= dy;
                layoutCards(recycler);
                return dy;
            case 3:
                if (settings.overlaySetting.isAutomatic()) {
                    this.state.dy -= dy;
                    layoutCards(recycler);
                    return dy;
                }
                break;
            case 5:
                if (settings.overlaySetting.isManual()) {
                    this.state.dy -= dy;
                    layoutCards(recycler);
                    return dy;
                }
                break;
            default:
                break;
        }

        return 0;
    }

    /**
     * These setters change settings without requesting a layout, so their effect shows on the next
     * layout pass.
     */
    public void setStackFrom(StackFrom stackFrom) {
        settings.mode = stackFrom;
    }

    public void setVisibleCount(int visibleCount) {
        // A count of 0 or less lays out no cards at all.
        settings.visibleCount = visibleCount;
    }

    public void setTranslationInterval(float translationInterval) {
        settings.translationInterval = translationInterval;
    }

    public void setScaleFactor(float scaleFactor) {
        settings.scaleFactor = scaleFactor;
    }

    public void setSwipeThresholdRatio(float swipeThresholdRatio) {
        // Used by layoutCards as the top card's tilt factor.
        settings.swipeThresholdRatio = swipeThresholdRatio;
    }

    public void setSwipeDirections(java.util.List<SwipeDirection> swipeDirections) {
        settings.swipeDirections = swipeDirections;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        settings.swipeEnabled = swipeEnabled;
    }

    public void setRepeatable(boolean repeatable) {
        // Also gates vertical scrolling through canScrollVertically.
        settings.repeatable = repeatable;
    }
}
