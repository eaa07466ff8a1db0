package app.party

/**
 * A box rain started in the current room; BoxRainDialog shows it. Carries nothing.
 */
class BoxRainEvent
