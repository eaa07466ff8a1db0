package party

/**
 * Asks the room's seat layout to lay its seats out again for the room's current mode: the room-mode change that
 * the room's message handler posts (app.party.RoomModeChangeEvent), under the name the seat layout subscribes to.
 */
typealias PartyLoadRoomModeEvent = app.party.RoomModeChangeEvent
