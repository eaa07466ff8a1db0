/*
 * Connects LocalResourceLoader to the offline cache by reporting the same cache directory that
 * OfflineCacheSync and WebFetchCallback use. It ignores served-resource notices and sends
 * non-empty loader messages to the verbose log.
 */
package app.web2

import android.content.Context
import android.text.TextUtils
import android.util.Log
import app.resource.LocalResourceLoader
import app.util3.LogHelper as Logger
import app.web2.WebOfflineCache.getCacheDirPath

class OfflineResourceListener : LocalResourceLoader.LocalResourceListener {

    override fun getCachePath(context: Context): String = getCacheDirPath()

    override fun onLocalResourceServed(localPath: String, original: String, mimeType: String) {
        // 无需额外处理
    }

    override fun onLocalLog(message: String) {
        if (!TextUtils.isEmpty(message)) {
            Logger.log(Log.VERBOSE, "LocalResourceLoader", message)
        }
    }
}
