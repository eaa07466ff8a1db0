package app.party

/**
 * The user joined the current room's member group. Carries nothing.
 */
class JoinGroupEvent
