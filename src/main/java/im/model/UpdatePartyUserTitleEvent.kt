package im.model

/** Posted when the user's party titles were updated; open profiles reload the titles. */
class UpdatePartyUserTitleEvent
