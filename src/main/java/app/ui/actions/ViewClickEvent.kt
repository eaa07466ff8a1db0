package app.ui.actions

/**
 * Asks the top card's screen to press its like (check) button.
 */
class ViewClickEvent
