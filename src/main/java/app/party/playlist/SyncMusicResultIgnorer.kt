package app.party.playlist

/**
 * Result callback passed with the startMusic request; it ignores its argument.
 */
object SyncMusicResultIgnorer : (Any) -> Unit {
    override fun invoke(it: Any) {
    }
}
