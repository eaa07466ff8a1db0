package cache

import download.DownloadCallback

/** Downloads files into a cache folder one by one and tells [callback] how each ended. */
interface CacheManager {
    var callback: DownloadCallback?

    /** Queues url to be saved as file; a non-empty md5 must match the downloaded bytes. */
    fun enqueue(url: String, id: String, file: String, md5: String, extra: Map<String, String?>)
}
