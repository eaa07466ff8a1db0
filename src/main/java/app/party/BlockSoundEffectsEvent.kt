package app.party

/**
 * The current room turned sound effects on or off. Carries nothing.
 */
class BlockSoundEffectsEvent
