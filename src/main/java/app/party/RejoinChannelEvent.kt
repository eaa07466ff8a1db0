package app.party

/**
 * The voice channel was joined again after a drop. Carries nothing.
 */
class RejoinChannelEvent
