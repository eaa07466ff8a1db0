package com.sylabex.ui.cardstackview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cardstack.CardStackListener;

import cardstack.CardSnapHelper;
import cardstack.CardStackDataObserver;
import cardstack.CardStackState;
import cardstack.AutomaticScroller;
import cardstack.CardStackSetting;
import cardstack.SwipeAnimationSetting;
import cardstack.SwipeDirection;

/**
 * A view which represents a stack of swipeable cards.
 */
 public class CardStackView extends RecyclerView {

    public final CardStackDataObserver dataObserver;

    public CardStackView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardStackView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.dataObserver = new CardStackDataObserver(this);
        // The snap helper is attached once here. With no item animator, adapter changes run no
        // default animations over the card transforms.
        new CardSnapHelper().attachToRecyclerView(this);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setItemAnimator(null);
    }

    public int getTopPosition() {
        if (getLayoutManager() instanceof CardStackLayoutManager) {
            return ((CardStackLayoutManager) getLayoutManager()).state.topPosition;
        } else {
            // -1 means no card stack layout manager is set.
            return -1;
        }
    }

    /**
     * Smoothly scrolls back to the card before the top one.
     */
    public void swipeBack() {
        if (getLayoutManager() instanceof CardStackLayoutManager) {
            // The target may be -1. smoothScrollToPosition in the layout manager ignores negative
            // positions.
            smoothScrollToPosition(((CardStackLayoutManager) getLayoutManager()).state.topPosition - 1);
        }
    }

    /**
     * Smoothly scrolls to the card after the top one.
     */
    public void swipeNext() {
        if (getLayoutManager() instanceof CardStackLayoutManager) {
            smoothScrollToPosition(((CardStackLayoutManager) getLayoutManager()).state.topPosition + 1);
        }
    }

    /**
     * Swipes the top card away with the layout manager's swipe setting; the same as swipeNext.
     */
    public void swipe() {
        swipeNext();
    }

    /**
     * Swipes the top card away in the given direction, keeping the duration and curve of the
     * layout manager's swipe setting.
     */
    public void swipeVisible(SwipeDirection direction) {
        if (getLayoutManager() instanceof CardStackLayoutManager) {
            CardStackSetting settings = ((CardStackLayoutManager) getLayoutManager()).settings;
            SwipeAnimationSetting current = settings.animationSetting;
            settings.animationSetting = new SwipeAnimationSetting(direction, current.duration, current.interpolator);
            swipeNext();
        }
    }

    /**
     * Returns a top card that is held away from its place (a drag left off midway) to rest, the
     * way a released drag snaps back. A card at rest, or one already moving, is left alone.
     */
    public void reset() {
        if (getLayoutManager() instanceof CardStackLayoutManager) {
            CardStackLayoutManager manager = (CardStackLayoutManager) getLayoutManager();
            CardStackState state = manager.state;
            if (state.animationState == CardStackState.AnimationState.Idle
                    && state.topPosition < manager.getItemCount()
                    && (state.dx != 0 || state.dy != 0)) {
                AutomaticScroller scroller = new AutomaticScroller(AutomaticScroller.ScrollType.ManualCancel, manager);
                scroller.setTargetPosition(state.topPosition);
                manager.startSmoothScroll(scroller);
            }
        }
    }

    /**
     * Moves back by the given number of cards; smoothly for at most one card, at once otherwise.
     */
    public void swipeBy(int by) {
        if (getLayoutManager() instanceof CardStackLayoutManager) {
            // For example, top 5 and by 3 jumps straight to 2, while by 1 smoothly rewinds to 4. A
            // negative by gives a later position and swipes forward.
            int to = ((CardStackLayoutManager) getLayoutManager()).state.topPosition - by;
            if (to < 0) {
                to = 0;
            }
            if (by <= 1) {
                smoothScrollToPosition(to);
            } else {
                scrollToPosition(to);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {

        // The touch height at ACTION_DOWN sets the rotation direction for the drag. For example,
        // height 1000, card top 0 and touch y 250 give 0.5; the center gives 0 and the bottom edge
        // gives -1.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            // The cast holds because setLayoutManager accepts only CardStackLayoutManager outside
            // edit mode.
            CardStackLayoutManager layoutManager = (CardStackLayoutManager) getLayoutManager();
            if (layoutManager != null) {
                e.getX();
                float y = e.getY();
                CardStackState state = layoutManager.state;
                if (state.topPosition < layoutManager.getItemCount()) {
                    View topView = layoutManager.findViewByPosition(state.topPosition);
                    if (topView != null) {
                        float relativeY = y;
                        float bound_height = layoutManager.getHeight() / 2.0f;
                        float diff_height = (relativeY - bound_height) - topView.getTop();
                        float ratio = -diff_height / bound_height;
                        state.rotationRatio = ratio;
                    }
                }

            }
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // A default layout manager is set first, so the stack can lay out as soon as the adapter
        // arrives.
        if (getLayoutManager() == null) {
            setLayoutManager(new CardStackLayoutManager(getContext(), CardStackListener.EMPTY));
        }
        // The observer is moved off the old adapter so that it never listens to two adapters.
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(dataObserver);
            getAdapter().onDetachedFromRecyclerView(this);
        }
        // A null adapter clears the stack and gets no observer.
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        if (layout instanceof CardStackLayoutManager) {
            super.setLayoutManager(layout);
        } else if (!isInEditMode()) {
            throw new IllegalArgumentException("CardStackView must be set CardStackLayoutManager.");
        }
    }
}
