package app.party

/**
 * A coins rain started in the current room. Carries nothing.
 */
class CoinsRainStartedEvent
