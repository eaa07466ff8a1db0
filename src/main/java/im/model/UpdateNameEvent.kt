package im.model

/** Posted when the user's name was updated; open profiles reload. */
class UpdateNameEvent
