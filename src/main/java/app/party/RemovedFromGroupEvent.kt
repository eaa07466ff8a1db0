package app.party

/**
 * The user was removed from the current room's member group. Carries nothing.
 */
class RemovedFromGroupEvent
