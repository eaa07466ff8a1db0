package party.dialog

/**
 * Deliberately ignores its argument (the removed user's message), for callers that need a callback but no action.
 */
internal object EmptyStringConsumer : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // no-op
        return null
    }
}
