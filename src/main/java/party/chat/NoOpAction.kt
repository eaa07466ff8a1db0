/*
 * Shared do-nothing action; PartyChatInterceptor passes EMPTY to quitParty.
 */
package party.chat

class NoOpAction : () -> Unit {
    override fun invoke() = Unit

    companion object {
        val EMPTY = NoOpAction()
    }
}
