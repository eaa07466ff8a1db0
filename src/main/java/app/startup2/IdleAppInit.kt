package app.startup2

import android.app.Application
import android.os.MessageQueue
import analytics.GAEvent
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import p10.h_2
import p10.k1_2
import p10.z0_2

class IdleAppInit(val application: Application) :
    MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        // 上报广告ID
        h_2.b(k1_2.b, z0_2.b, null, {
            try {
                // Looking up the advertising ID can throw; the catch keeps a failure to a logged
                // stack trace.
                AdvertisingIdClient.getAdvertisingIdInfo(application).let {
                    GAEvent("ad_id").apply {
                        putString("advertising_id", it.id)
                    }.track2()
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }, 2)
        // Returning false removes this handler after its first idle pass, so the report runs once
        // per registration.
        return false
    }
}
