/*
 * Turns nested-scroll drags into indicator movement in SwipeRefreshState and starts a refresh when
 * a fling begins past the trigger distance. A downward drag that the child leaves unconsumed
 * pushes the indicator down, and an upward drag pulls the indicator back before the child scrolls.
 * Offsets change through snapTo in coroutines launched on coroutineScope, so the state updates
 * after the callback returns. enabled, refreshTriggerDistance and dragMultiplier start at false
 * and zero, and the connection does nothing until its owner sets them.
 */
package app.refresh

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

class PullToRefreshNestedScrollConnection(
    val state: SwipeRefreshState,
    private val coroutineScope: CoroutineScope,
    private val onRefresh: () -> Unit
) : NestedScrollConnection {

    var enabled: Boolean = false
    var refreshTriggerDistance: Float = 0f
    var dragMultiplier: Float = 0f

    override fun onPreScroll(
        available: Offset,
        source: NestedScrollSource
    ): Offset = when {
        !enabled -> Offset.Zero
        // While refreshing, all vertical pre-scroll is consumed, so the child cannot scroll.
        state.refreshing -> Offset(0f, available.y)
        source == NestedScrollSource.Drag && available.y < 0 -> {
            state.swipeInProgress = true
            // Example: at offset 30, an available.y of -40 with multiplier 0.5 gives a new offset
            // of 10, so dragConsumed is -20.
            val newOffset = (state.currentOffset + available.y * dragMultiplier)
                .coerceAtLeast(0f)
            val dragConsumed = newOffset - state.currentOffset
            // Changes under half a pixel are dropped; this includes an indicator already clamped
            // at 0, which leaves the whole drag to the child.
            if (abs(dragConsumed) >= 0.5f) {
                coroutineScope.launch {
                    state.indicatorOffset.snapTo(state.indicatorOffset.value + dragConsumed)
                }
                // Dividing by dragMultiplier turns the change back into scroll units, so -20
                // reports -40 consumed from the child's scroll.
                Offset(0f, dragConsumed / dragMultiplier)
            } else {
                Offset.Zero
            }
        }
        else -> Offset.Zero
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset = when {
        !enabled -> Offset.Zero
        state.refreshing -> Offset.Zero
        // A positive y means the child could not scroll further down, so the leftover pull moves
        // the indicator, scaled by dragMultiplier.
        available.y > 0 && source == NestedScrollSource.Drag -> {
            state.swipeInProgress = true
            coroutineScope.launch {
                state.indicatorOffset.snapTo(state.indicatorOffset.value + available.y * dragMultiplier)
            }
            Offset(0f, available.y)
        }
        else -> Offset.Zero
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        // The refresh starts only if the pull reached refreshTriggerDistance and no refresh is
        // already running.
        if (!state.refreshing && state.currentOffset >= refreshTriggerDistance) {
            onRefresh()
        }
        state.swipeInProgress = false
        // While the indicator is still displaced, the parent takes all fling velocity so the child
        // does not fling.
        return if (state.currentOffset == 0f) Velocity.Zero else available
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        // Nothing is consumed after the fling.
        return Velocity.Zero
    }
}
