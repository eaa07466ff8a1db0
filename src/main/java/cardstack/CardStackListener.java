package cardstack;

import android.view.View;

/**
 * Callbacks of the card stack's layout manager. Every callback has a default (empty, or handing on
 * to the same callback under the other name some listeners use), so a listener overrides only
 * those it needs.
 */
public interface CardStackListener {

    /**
     * Called on each layout while the top card is dragged; ratio is the drag progress. Listeners
     * that name it onCardDragged get it there.
     */
    default void onCardDragging(SwipeDirection direction, float ratio) {
        onCardDragged(direction, ratio);
    }

    /** Called after the top card has left the stack in the given direction. */
    default void onCardSwiped(SwipeDirection direction, View view) {
    }

    default void onCardRewound() {
    }

    /** Called when a dragged card is released short of a swipe and returns to rest. */
    default void onCardReset() {
    }

    default void onCardAppeared(int position, View view) {
    }

    /**
     * Called when the top card starts to leave (a swipe or a rewind begins). Listeners that name it
     * onCardDragging(position, view) get it there.
     */
    default void onCardDisappeared(int position, View view) {
        onCardDragging(position, view);
    }

    default void onViewSettled(int position, View view) {
    }

    default void onCardsEmpty() {
    }

    default void onCardDragging(int position, View view) {
    }

    default void onCardDragged(SwipeDirection direction, float ratio) {
    }

    CardStackListener EMPTY = new CardStackListener() {
    };
}
