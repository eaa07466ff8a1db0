package partyhome

/**
 * Posted on EventBus with the sub tab of the party home's Mine tab that is shown.
 */
class MineTabPositionEvent(val position: Int)
