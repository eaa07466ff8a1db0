package app.logging

/** Told the HTTP status code and the response body once a day's log file has been posted (-1 when it failed). */
fun interface LogUploadCallback {
    fun onLogUploaded(statusCode: Int, data: ByteArray?)
}
