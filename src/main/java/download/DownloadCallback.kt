package download

import java.io.File

/** Told how one download of a CacheManager ended; extra is what was handed to enqueue. */
interface DownloadCallback {
    fun onDownloadSuccess(file: File, id: String, extra: Map<String?, String?>)

    fun onDownloadFailed(id: String, url: String, message: String)
}
