package party.cache

/**
 * Values kept for the room being entered; reset when another room is entered.
 */
object RoomCache {
    @JvmField
    val values = HashMap<String, Any?>()

    @JvmStatic
    fun reset() {
        values.clear()
    }
}
