package app.chat.ui

/** Posted once the chat list's party recommendation row is laid out: its top edge on screen, in px. */
class RecScrollEvent(val y: Int)
