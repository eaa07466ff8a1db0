package app.party.playlist

/**
 * Result callback passed with the endMusic request; it ignores its argument.
 */
object SyncStatusResultIgnorer : (Any) -> Unit {
    override fun invoke(it: Any) {
    }
}
