package app.party

/**
 * The current room's mode changed. Carries nothing.
 */
class RoomModeChangeEvent
