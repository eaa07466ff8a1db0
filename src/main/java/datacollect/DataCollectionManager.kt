package datacollect

/**
 * Data collected while the request screen is open, dropped when it closes (RequestNewActivity
 * calls clear in onDestroy, the request tab release in onDestroyView). Nothing in the tree adds
 * to it yet, so it only holds what is put in.
 */
object DataCollectionManager {
    val collected = LinkedHashMap<String, Any>()

    fun clear() = collected.clear()

    /** clear under the name the request tab (RequestHomeFragment) calls when its view goes. */
    fun release() = clear()
}
