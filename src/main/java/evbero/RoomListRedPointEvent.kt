package evbero

/**
 * Shows or hides the red point on the party tab of the main screen.
 */
class RoomListRedPointEvent(var show: Boolean = false)
