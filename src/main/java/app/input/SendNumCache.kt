package app.input

/**
 * Last custom send amount per user id for the whole process; a null key is allowed.
 */
object SendNumCache {
    val cache = hashMapOf<String?, Int?>()
}
