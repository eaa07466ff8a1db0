package com.sylabex.party.dailytask

/** Callback that does nothing. */
object NoOpLambda : () -> Unit {
    /**
     * Intentionally empty; invoking it has no effect.
     */
    override fun invoke() {
    }
}
