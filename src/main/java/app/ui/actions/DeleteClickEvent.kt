package app.ui.actions

/**
 * Asks the top card's screen to press its pass (delete) button.
 */
class DeleteClickEvent
