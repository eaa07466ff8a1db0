package im.model

/**
 * Holds a non-null room id together with a name that may be null.
 */
class RoomRef(val roomId: String, val name: String?)
