/*
 * Interface for anything that reports a swipe direction through getDirection.
 */
package cardstack;

import cardstack.SwipeDirection;

public interface CardItemProvider {

    public abstract SwipeDirection getDirection();
}
