/*
 * Pairs a measure result with its placeable; hasOverlap rechecks the host's attachment on every
 * read.
 */
package app.layout

import measure.MeasureResult

data class PlaceableResult(val result: MeasureResult, val placeable: PageChangeListener) : ScopedResult {
    override val hasOverlap: Boolean
        get() = placeable.host().isAttached()
}
