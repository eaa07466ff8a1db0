/*
 * Attaches Compose content to an AbstractComposeView. On the first call in the process, it
 * launches a coroutine over a new channel, adds an observer built on that channel to the global
 * snapshot write observers, and advances the snapshot. Each call then reuses or creates the
 * AndroidComposeView child and reuses or builds a wrapper for it, which is cached in a view tag.
 * It sets the content on that wrapper and aligns the view's coroutine context with the parent.
 */
package app.dispatch2

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.AndroidComposeView
import app.iterators.ListUtils
import app.layout.NodeApplier
import channels.ChannelFactory
import com.sylabex.app.R
import composables.ComposableContent
import coroutines.CoroutineLauncher
import coroutines.ScopeFactory
import runtime.ComposeComposition
import runtime.CompositionParent
import snapshot.SnapshotState

object ComposeSetup {
    /**
     * -2 is WRAP_CONTENT for both width and height, and this one instance is shared by every view
     * added here.
     */
    @JvmField
    val wrapParams = ViewGroup.LayoutParams(-2, -2)

    @JvmStatic
    fun setContent(
        view: AbstractComposeView,
        compositionContext: CompositionParent,
        content: ComposableContent
    ): androidx.compose.ui.platform.h_2 {

        // compareAndSet returns true for exactly one caller, so the block below runs once even
        // when calls race.
        val updateFlagFrozen = SnapshotObserverInstaller.started.compareAndSet(false, true)

        // The global write observer is registered only once.
        if (updateFlagFrozen) {
            val channel = ChannelFactory.create(1, null, 6)
            CoroutineLauncher.launch(
                ScopeFactory.create(CoinsRainResultEvent.main.value),
                null,
                null,
                ChannelConsumerTask(channel, null),
                3
            )

            val consumerderf = ComponentEntryPointFragmentN(channel)

            // The list is read and replaced under the lock so that concurrent registrations are
            // not lost.
            synchronized(SnapshotState.lock) {
                SnapshotState.writeObservers = ListUtils.plus(SnapshotState.writeObservers, consumerderf)
            }
            SnapshotState.advance()
        }

        // If the first child is not an AndroidComposeView, candidate is null and a new view is
        // created; removeAllViews runs only when there are no children.
        var candidate = if (view.childCount > 0) {
            view.getChildAt(0) as? AndroidComposeView
        } else {
            view.removeAllViews()
            null
        }

        val primaryComposeView = candidate ?: AndroidComposeView(
            view.context,
            compositionContext.effectContext()
        ).also { view.addView(it.view, wrapParams) }

        val primaryApp = ComposeWrapperDefaults.Companion
        val navApp = NodeApplier(primaryComposeView.root)

        val composition = ComposeComposition(
            compositionContext,
            navApp
        )


        fun getComposition(composeView: View): androidx.compose.ui.platform.h_2? {
            val tag = composeView.getTag(R.id.wrapped_composition_tag)
            return tag as? androidx.compose.ui.platform.h_2
        }

        // The tag keeps one wrapper per view, so a later call reuses it and the composition built
        // above goes unused.
        val wrappedComposition = getComposition(primaryComposeView.view)
            ?: androidx.compose.ui.platform.h_2(
                primaryComposeView,
                composition
            ).also {
                primaryComposeView.view.setTag(R.id.wrapped_composition_tag, it)
            }

        wrappedComposition.f(content)

        // A reused view may still carry an older context, so it is brought in line with this
        // parent.
        if (primaryComposeView.coroutineContext != compositionContext.effectContext()) {
            primaryComposeView.coroutineContext = compositionContext.effectContext()
        }
        return wrappedComposition
    }
}
