package logging

/** One line for the Logan log: its text and type, when it was written and on which thread. */
class LogEntry {
    @JvmField
    var message: String? = null

    @JvmField
    var type = 0

    @JvmField
    var timestamp = 0L

    @JvmField
    var threadName: String = ""

    @JvmField
    var threadId = 0L

    @JvmField
    var mainThread = false
}
