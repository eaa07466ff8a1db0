package app.logging

import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Posts one log file to [uploadUrl] with [headers] and reports the status code and response body to
 * [callback]. The file is a copy made for the upload and is deleted afterwards.
 */
class LogUploadRunnable : Runnable {
    var uploadUrl: String? = null
    var callback: LogUploadCallback? = null
    val headers: MutableMap<String, String> = HashMap()

    /** The file to send, set by the logger before it runs this. */
    @Volatile
    var file: File? = null

    override fun run() {
        val target = file ?: return
        var code = -1
        var body: ByteArray? = null
        var connection: HttpURLConnection? = null
        try {
            connection = URL(uploadUrl).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.connectTimeout = 15000
            connection.readTimeout = 15000
            connection.setRequestProperty("Content-Type", "binary/octet-stream")
            for ((key, value) in headers) {
                connection.setRequestProperty(key, value)
            }
            connection.outputStream.use { out -> target.inputStream().use { it.copyTo(out) } }
            code = connection.responseCode
            body = (if (code in 200..299) connection.inputStream else connection.errorStream)?.use { it.readBytes() }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } finally {
            connection?.disconnect()
            target.delete()
        }
        callback?.onLogUploaded(code, body)
    }
}
