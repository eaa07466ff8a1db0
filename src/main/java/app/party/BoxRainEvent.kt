package app.party

/**
 * A box rain started or ended in the room; the box rain list refreshes. Carries nothing.
 */
class BoxRainEvent
