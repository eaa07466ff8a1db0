package app.logging

/** A request to upload one day's log file: the day (its start in epoch milliseconds, as text) and who posts it. */
class SendTask {
    var date: String? = null
    var runnable: LogUploadRunnable? = null
}
