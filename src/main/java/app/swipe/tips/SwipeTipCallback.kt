package app.swipe.tips

import app.home.HomeFragment

/**
 * A first-days swipe tip on the home screen (see LorviNix): told of every swipe, with whether it
 * was a like and how many swipes of that kind the user made today (-1 when the screen resumed).
 */
interface SwipeTipCallback {
    fun onSwipeResult(fragment: HomeFragment, isLiked: Boolean, count: Int)
}
