package app.swipe.tips

import app.home.HomeFragment

/** The tip for users who get none: ignores every swipe. */
class NoOpSwipeTip : SwipeTipCallback {
    override fun onSwipeResult(fragment: HomeFragment, isLiked: Boolean, count: Int) {
    }
}
