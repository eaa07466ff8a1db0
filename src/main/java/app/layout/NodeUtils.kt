/*
 * Supplies shared singletons for reading locals and for marking or remeasuring nodes, plus a check
 * for whether the tail node is attached.
 */
package app.layout

import local.LocalKey
import local.LocalReader

object NodeUtils {
    class InvokeModifierAdapter : LocalReader {
        /**
         * Calls the key's default factory on every read, so each read may produce a fresh value.
         */
        override fun read(scope: LocalKey): Any? = scope.defaultFactory.invoke()
    }

    val adapter = InvokeModifierAdapter()

    /**
     * Throws ClassCastException if the tail is not a TailModifierNode.
     */
    fun BaseMatchFragment.isTailAttached() =
        (NodeLookup.requireLayoutNode(this).nodes.tail as TailModifierNode).attachHasRun

    object MarkDirtyAction : Function1<BaseMatchFragment, Unit> {
        override fun invoke(node: BaseMatchFragment) {
            node.cacheDirty = true
            LoginState.invalidate(node)
        }
    }

    val markDirtyAction = MarkDirtyAction

    object RemeasureAction : Function1<BaseMatchFragment, Unit> {
        override fun invoke(node: BaseMatchFragment) = node.updateConsumer()
    }

    val remeasureAction = RemeasureAction
}
