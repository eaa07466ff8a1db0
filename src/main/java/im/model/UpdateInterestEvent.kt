package im.model

/** Posted when the user's interests were updated; open profiles reload. */
class UpdateInterestEvent
