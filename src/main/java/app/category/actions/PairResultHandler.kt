package app.category.actions

/**
 * Continues with the pending callback once a pair result arrives.
 */
class PairResultHandler(val fragment: CategoryFilterFragment) : ((Pair<*, *>) -> Unit) {
    override fun invoke(pair: Pair<*, *>) {
        // The pair's contents are ignored; only the pending callback runs.
        CategoryFilterFragment.invokeCallbackIfPending(fragment)
    }
}
