/*
 * Serves WebView requests from files in a local cache directory, so a page can load bundled
 * front-end assets without the network. The URL's encoded path is appended to a cache root, and
 * the file is returned as a WebResourceResponse only when it lies inside that root and is a
 * regular file. Otherwise the result is null and the WebView loads normally. The listener supplies
 * the cache root, receives log lines and is told about each file served.
 */
package app.resource

import android.content.Context
import android.util.Log
import android.webkit.MimeTypeMap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.valdator.app.browser.LitWebView
import java.io.File
import java.io.FileInputStream

object LocalResourceLoader {

    /**
     * Writes to logcat and forwards to the listener only while a listener is set; with none, every
     * message is dropped.
     */
    fun log(msg: String) {
        if (listener != null) {
            Log.d("LocalResourceLoader", msg)
            listener?.onLocalLog(msg)
        }
    }

    interface LocalResourceListener {
        fun onLocalLog(msg: String)
        fun getCachePath(context: Context): String
        fun onLocalResourceServed(localFilePath: String, url: String, mimeType: String)
    }

    /**
     * JvmField exposes this as a plain static field to Java; while it is null the default cache
     * root is used and nothing is logged.
     */
    @JvmField
    var listener: LocalResourceListener? = null

    // Fallback MIME types for extensions that MimeTypeMap does not know
    val MIME_TYPES =
        mapOf(
            "js" to "application/javascript",
            "css" to "text/css",
            "htm" to "text/html",
            "html" to "text/html",
            "xhtml" to "application/xhtml+xml",
            "webp" to "image/webp",
            "png" to "image/png",
            "jpeg" to "image/jpeg",
            "jpg" to "image/jpeg",
            "gif" to "image/gif",
            "ico" to "image/vnd.microsoft.icon",
            "otf" to "font/otf",
            "ttf" to "font/ttf",
            "woff" to "font/woff",
            "woff2" to "font/woff2",
        )


    // Serves the request from the local front-end cache when a matching file exists
    @JvmStatic
    fun resolveLocalResource(view: LitWebView?, request: WebResourceRequest?): WebResourceResponse? {
        // A missing view or request returns null, which leaves the request to the WebView's normal
        // loading.
        val context = view?.context ?: return null
        val url = request?.url ?: return null
        val urlPath = url.toString()
        try {
            val localPath = url.encodedPath
            log("url: $urlPath , encodePath: $localPath")
            val localCachePath = listener?.getCachePath(context) ?: context.filesDir.toString() + "/frontCache"
            val localFilePath = localCachePath + localPath
            log("localFilePath: $localFilePath")
            val localFile = File(localFilePath)

            // The containment check runs before the existence check, so a path whose ".." segments
            // resolve outside the root is refused; directories never match.
            val exists = isInsideFolder(localCachePath, localFile) && localFile.exists() && localFile.isFile
            if (exists) {
                // The extension comes from the whole URL; the platform map is asked first,
                // MIME_TYPES only when it has no answer, and an unknown extension ends as an empty
                // type.
                val fileExtension = MimeTypeMap.getFileExtensionFromUrl(urlPath)
                var mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension) ?: ""
                if (fileExtension?.isNotEmpty() == true && mimeType.isEmpty()) {
                    mimeType = MIME_TYPES[fileExtension].orEmpty()
                }
                listener?.onLocalResourceServed(localFilePath, urlPath, mimeType)
                return WebResourceResponse(mimeType, "utf-8", FileInputStream(localFile))
            }
        } catch (e: Exception) {
            // Any failure, such as an IOException from canonicalizing or opening the file, is
            // logged and falls through to null.
            log("LocalResourceLoader replaceIfLocalResourceExist, error: $e")
        }

        return null

    }

    /**
     * Canonical paths resolve "." and "..". The appended separator keeps a sibling from matching:
     * root /a/frontCache gives prefix "/a/frontCache/", which /a/frontCache2/x.js does not start
     * with.
     */
    private fun isInsideFolder(folder: String, file: File): Boolean {
        val base = File(folder).canonicalFile.path
        val prefix = if (base.endsWith(File.separator)) base else base + File.separator
        return file.canonicalFile.path.startsWith(prefix)
    }


}
