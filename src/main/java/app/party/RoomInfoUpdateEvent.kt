package app.party

/**
 * The current room's info was updated. Carries nothing.
 */
class RoomInfoUpdateEvent
