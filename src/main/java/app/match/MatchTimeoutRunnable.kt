package app.match

/**
 * Posted by StartMatchHandler for match_time seconds: a match still pending then is stopped with
 * the type it was started with. clearMatch removes it when the match ends earlier.
 */
class MatchTimeoutRunnable(private val kind: Int) : Runnable {
    override fun run() {
        MatchModel.startResult?.let { MatchModel.stopMatch(it.type ?: "") }
    }
}
