package events

/** Posted when the user edits a secondary name (alias); open chats redraw the other user's name. */
class EditSecondaryNameEvent
