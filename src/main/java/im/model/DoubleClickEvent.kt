package im.model

/** Posted when the chat tab of the main navigation bar is clicked twice within 500 ms. */
class DoubleClickEvent
