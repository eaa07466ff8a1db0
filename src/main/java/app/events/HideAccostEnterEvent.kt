package app.events

/**
 * Asks the card screens to hide their accost buttons.
 */
class HideAccostEnterEvent
