package com.sylabex.party.redpacket

// The kinds of the R8 bin DispatchRunnable that app code does not construct, moved out verbatim
// (lead decision on mixed bins): library internals (Vungle's t_2, l0_2, internal b_2 and
// presenter e_2 runnables) and one unreached app kind (5, queue.TaskQueue, which stands nowhere).
// This file stays out of the build.
import com.vungle.ads.l0_2
import com.vungle.ads.t_2
import queue.TaskQueue

class DispatchRunnableLibrary(val target: Any, val type: Int) : Runnable {

    override fun run() {
        when (type) {
            5 -> {
                val tq = target as TaskQueue
                // Runs queued actions in order until the queue is empty or one is running. The
                // head is removed only after its action returns.
                while (true) {
                    if (tq.pending.isEmpty()) return
                    if (tq.running != null) return
                    tq.pending[0].action.run()
                    tq.pending.removeAt(0)
                }
            }
            6-> {
                t_2.a.g(target as t_2)
            }
            7 -> {
                l0_2.b.e(target as l0_2)
            }
            8 -> {
                com.vungle.ads.internal.b_2.a.d(target as com.vungle.ads.internal.b_2)
            }
            else ->{
                com.vungle.ads.internal.presenter.e_2.e(target as com.vungle.ads.internal.presenter.e_2)
            }
        }
    }
}
