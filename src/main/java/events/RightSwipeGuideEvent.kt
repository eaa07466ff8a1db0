package events

/**
 * Asks the main screen to play the right-swipe guide animation.
 */
class RightSwipeGuideEvent
