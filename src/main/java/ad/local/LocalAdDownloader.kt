/*
 * Saves rewarded-video files into a local_ad folder under the app's external files directory.
 * downloadFile creates that folder when it is missing, builds a .mp4 file name from file_id, and
 * returns early when that file already exists. Otherwise it streams the HTTP response body to disk
 * on the IO dispatcher. If anything fails, it deletes what was written, so the next call tries
 * that file again. checkAndDownloadCoroutine just calls the top-level checkAndDownload, which
 * reads entries from the config and calls downloadFile for each one.
 */
package ad.local

import android.text.TextUtils
import android.util.Log
import app.util3.logMessage
import app.util3.write
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.valdator.app.ad.local.AdLocalRewardInfo
import com.sylabex.OfoApp
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

object LocalAdDownloader {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val localDir = File(OfoApp.getAppContext().getExternalFilesDir(null), "local_ad")
    private val httpClient =
        OkHttpClient
            .Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()

    /**
     * 文件下载
     */
    suspend fun downloadFile(
        file: AdLocalRewardInfo,
    ) {
        if (!localDir.exists() && !localDir.mkdirs()) {
            logMessage("LocalAdDownloader", "Failed to create directory: ${localDir.absolutePath}")
            return
        }

        // Example: a file_id of "abc" gives "abc.mp4", while "abc.mp4" is kept as it is, so the
        // same id always maps to the same file.
        val fileName =
            if (file.file_id?.endsWith(".mp4") == true) file.file_id else "${file.file_id}.mp4"
        val localFile = File(localDir, fileName)

        // The existence of the file is the only test for "already downloaded". The delete in the
        // catch below keeps a partial file from passing this test later.
        if (localFile.exists()) {
            return
        }

        withContext(Dispatchers.IO) {
            try {
                val request =
                    Request
                        .Builder()
                        .url(System.getProperty("ofo.base_url", "https://api.example/") + "api/sns/v1/media/simage/${file.file_id}")
                        .build()

                // execute blocks the thread, which is why this runs inside
                // withContext(Dispatchers.IO). The use block closes the response on every path.
                FirebasePerfOkHttpClient.execute(httpClient.newCall(request)).use { response ->
                    if (!response.isSuccessful) {
                        // A non-2xx status is turned into an exception so that it goes through the
                        // same cleanup and logging path as network errors.
                        throw IOException("Download failed: ${response.message}")
                    }
                    response.body?.let { body ->
                        localFile.outputStream().use { output ->
                            body.byteStream().use { input ->
                                input.copyTo(output)
                            }
                        }
                    }
                }
                val message =
                    "file download success: ${localFile.absolutePath}, name: ${localFile.name}, info: $file"
                if (!TextUtils.isEmpty(TAG) && !TextUtils.isEmpty(message)) {
                    write(Log.VERBOSE, TAG, message)
                }
            } catch (e: Exception) {
                // Removes a partly written file so that the next call to downloadFile fetches it
                // again and does not skip it.
                if (localFile.exists() && !localFile.delete()) {
                    logMessage(
                        "LocalAdDownloader",
                        "Failed to delete file after error: ${localFile.absolutePath}",
                    )
                }
                e.printStackTrace()
                Log.e(TAG, "Download failed: $file, ${e.message}")
            }
        }
    }

    private val TAG = "LocalAdDownloader"

    /** checkAndDownload under the name that the home tab calls. */
    suspend fun checkAndDownloadCoroutine() = checkAndDownload()
}
