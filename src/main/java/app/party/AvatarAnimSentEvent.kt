package app.party

/**
 * Posted after the user's own avatar animation has been sent from the emoji list; the emoji
 * dialog closes on it.
 */
class AvatarAnimSentEvent
