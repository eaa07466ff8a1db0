package stats

/** Counters of the chat screens kept for the app's lifetime. */
object ChatStats {
    /** How many times a conversation screen was closed; paces the return interstitial. */
    @JvmField
    var returnCount: Int = 0
}
