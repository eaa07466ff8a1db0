package im.model

/** Posted when the user saves an alias (secondary name) for another user; open chats redraw the name. */
class AliasChangedEvent
