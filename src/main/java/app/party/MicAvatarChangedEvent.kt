package app.party

/**
 * The current room's mic avatar setting changed. Carries nothing.
 */
class MicAvatarChangedEvent
