package app.ui4

/**
 * The background step that the party home's idle handler (app.party.IdleInitHandler) hands to a
 * background thread once the main queue goes idle, chosen by kind. Kind 2 is the only kind that is
 * constructed, and nothing in the tree shows its work, so it runs nothing (a guess, to be replaced
 * once the job is known).
 */
class IdleTask(private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> Unit
        }
    }
}
