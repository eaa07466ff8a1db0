/*
 * Runs one of two tasks with a Context, chosen by kind: kind 0 passes the context to a static
 * helper, and any other kind stores the advertising ID in DeviceInfo.deviceTag.
 */
package app.ui4

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.inmobi.media.ie
import app.base.DeviceInfo
import app.util3.LogHelper as LogUtil

class ContextRunnable(val context: Context, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                ie.b(context)
            }
            else -> {
                try {
                    // Must run off the main thread; any failure is logged under get_adid and
                    // leaves deviceTag unchanged.
                    val advertisingIdInfo: AdvertisingIdClient.Info = AdvertisingIdClient.getAdvertisingIdInfo(context)
                    DeviceInfo.deviceTag = advertisingIdInfo.id
                } catch (e: Exception) {
                    LogUtil.logError(e, StringBuilder("error: "), "get_adid")
                }
            }
        }
    }
}
