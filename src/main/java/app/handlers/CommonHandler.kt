/*
 * Reports native-ad paid events to analytics: each callback builds an ad_revenue event with the ad
 * type, the native unit id, the revenue in micro-units as text and the currency code, then tracks
 * it.
 */
package app.handlers

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import app.ad.AppUnit as AdConfigKt
import analytics.GAEvent

class CommonHandler(@JvmField val kind: Int) :
        OnPaidEventListener {

    override fun onPaidEvent(adValue: AdValue) {
        val valueMicros = adValue.valueMicros
        val currencyCode = adValue.currencyCode
        GAEvent("ad_revenue").apply {
            putString("ad_type", "native_ad")
            putString("ad_unit", AdConfigKt.nativeAdUnitId())
            putString("revenue", valueMicros.toString())
            putString("currency", currencyCode)
        }.track()
    }

}
