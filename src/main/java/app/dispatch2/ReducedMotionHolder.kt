/*
 * Holds a shared StaticLocal Boolean whose default value is false.
 */
package app.dispatch2

import runtime.StaticLocal

object ReducedMotionHolder {

    @JvmField
    val flag = StaticLocal<Boolean> {
        false
    }
}
