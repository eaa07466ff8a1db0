package party

/** Asks the room's seat layout to lay its seats out again for the room's current mode; it carries nothing. */
class PartyLoadRoomModeEvent
