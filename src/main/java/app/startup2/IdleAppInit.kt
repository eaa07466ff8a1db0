/*
 * An idle handler that, when the message queue goes idle, reports the device's advertising ID as
 * an "ad_id" analytics event.
 */
package app.startup2

import kotlinx.coroutines.launch
import android.app.Application
import android.os.MessageQueue
import analytics.GAEvent
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers

class IdleAppInit(val application: Application) :
    MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        // 上报广告ID
        GlobalScope.launch(Dispatchers.IO, block = {
            try {
                AdvertisingIdClient.getAdvertisingIdInfo(application).let {
                    GAEvent("ad_id").apply {
                        putString("advertising_id", it.id)
                    }.track2()
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        })
        // Returning false removes the handler after its first run, so the report is sent once per
        // registration.
        return false
    }
}
