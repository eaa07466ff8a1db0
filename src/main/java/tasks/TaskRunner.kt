package tasks

/**
 * Runs small setup tasks, such as the callbacks VoiceCallManager installs on a new RTC room. They
 * run at once on the calling thread, so they are in place before the room joins its channel.
 */
object TaskRunner {
    @JvmStatic
    fun execute(task: Runnable) {
        task.run()
    }
}
