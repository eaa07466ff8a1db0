/*
 * Saves remote files into local paths through a single worker thread. enqueue copies its arguments
 * into a task, and the tasks run one after another in enqueue order. Each download is written to a
 * side file, checked against an optional md5 and only then renamed over the target. The outcome
 * goes to whatever callback is set when the task ends, and that call is made on the worker thread.
 */
package cache

import download.DownloadCallback
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.util.concurrent.Executors

/**
 * A CacheManager for the folder [cacheDir]: one background thread fetches the queued urls in
 * order, writes each to a temporary file, checks its md5 and then moves it into place.
 */
class FileCacheManager(val cacheDir: String) : CacheManager {
    /**
     * Read when each download ends, not when it is queued; while it is null, results are dropped.
     */
    override var callback: DownloadCallback? = null

    private val client = OkHttpClient()
    private val executor = Executors.newSingleThreadExecutor()

    override fun enqueue(url: String, id: String, file: String, md5: String, extra: Map<String, String?>) {
        // The extras are copied into a new HashMap, so later changes the caller makes to its map
        // do not reach the callback.
        executor.execute { download(url, id, File(file), md5, HashMap<String?, String?>(extra)) }
    }

    private fun download(url: String, id: String, target: File, md5: String, extra: Map<String?, String?>) {
        // For example, a target of a/b.png downloads to a/b.png.tmp. The old target stays in place
        // until the new file has passed every check.
        val temp = File(target.path + ".tmp")
        try {
            if (url.isEmpty()) throw IOException("empty url")
            target.parentFile?.mkdirs()
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                val body = response.body ?: throw IOException("empty body")
                temp.outputStream().use { body.byteStream().copyTo(it) }
            }
            // An empty md5 skips the check. The comparison ignores case, so an upper-case hex md5
            // matches the lower-case hex that md5Of returns.
            if (md5.isNotEmpty() && !md5.equals(md5Of(temp), ignoreCase = true)) {
                throw IOException("md5 mismatch")
            }
            if (target.exists()) target.delete()
            // renameTo returns false rather than throwing, so a failed move is turned into an
            // exception here to reach the failure path.
            if (!temp.renameTo(target)) throw IOException("cannot move to ${target.path}")
            callback?.onDownloadSuccess(target, id, extra)
        } catch (e: Exception) {
            // Every failure lands here: an empty url, a non-2xx status, a null body, an md5
            // mismatch or a failed move. Each one removes the partial temp file and reports the
            // exception message, or toString when there is no message.
            temp.delete()
            callback?.onDownloadFailed(id, url, e.message ?: e.toString())
        }
    }

    private fun md5Of(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val bytesRead = input.read(buffer)
                if (bytesRead < 0) break
                digest.update(buffer, 0, bytesRead)
            }
        }
        // Each byte becomes two lower-case hex digits, for example 0x0A becomes "0a", which gives
        // 32 characters for the 16-byte digest.
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
