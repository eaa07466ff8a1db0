package app.action

/** A piece of work handed to a TaskRunnable (kind 8), which runs it on the runnable's thread. */
interface ActionHandler {
    fun handle()

    companion object {
        @JvmStatic
        fun handle(handler: ActionHandler) = handler.handle()
    }
}
