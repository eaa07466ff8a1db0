package zenbevel

import j0.p0_2

class ZenbeVelScreenCoroutine(private val listState: p0_2, private val index: Int) {
    suspend fun run() {
        // Forwards the stored index with the list state unchanged.
        p0_2.t(listState, index)
    }
}
