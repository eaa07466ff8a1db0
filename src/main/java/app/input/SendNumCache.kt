package app.input

/**
 * Last custom send amount per user id for the whole process; a null key is allowed.
 */
object SendNumCache {
    val cache = hashMapOf<String?, Int?>()

    /** The amounts under the name the room entry clears them by. */
    val records get() = cache
}
