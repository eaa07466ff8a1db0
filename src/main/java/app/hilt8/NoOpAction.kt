/*
 * A function object that does nothing, shared through one zero-argument instance.
 */
package app.hilt8

import kotlin.jvm.internal.Lambda

class NoOpAction(arity: Int) : Lambda<Unit>(arity), () -> Unit {

    override fun invoke() {
    }

    companion object {
        @JvmField
        val INSTANCE = NoOpAction(0)
    }
}
