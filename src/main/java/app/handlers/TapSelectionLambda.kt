/*
 * Maps a pointer change to a text index, passes it to state.b, then calls a() on the change.
 */
package app.handlers

import kotlin.Unit
import y1.y_2

class TapSelectionLambda(@JvmField val state: m0.l_2) : (y_2) -> Unit {

    override fun invoke(change: y_2) {
        val textIndex = y1.n_2.f(change, false)
        state.b(textIndex)
        change.a()
    }
}
