/*
 * Shows an already loaded splash ad: showAd builds a fresh RelativeLayout, adds it to the
 * activity's content view and passes it with bidToken to the splash handler. When splashAds is
 * null, nothing happens.
 */
package ads.mediation.appopen

import adbase.BaseAppOpenAd
import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration

/**
 * Adapter class implementing the Mintegral app open ad.
 */
class AppOpenAdAdapter(
        adConfig: MediationAppOpenAdConfiguration,
        callback: MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback>,
) : BaseAppOpenAd(adConfig, callback) {


    override fun showAd(context: Context) {
        splashAds?.let {
            val relativeLayout = RelativeLayout(activity)
            val container = activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
            container.addView(relativeLayout)
            it.handler?.show(relativeLayout, bidToken)
        }
    }

    /**
     * Must be assigned before showAd runs with a loaded ad, because reading an unset lateinit
     * property throws.
     */
    lateinit var bidToken: String

}
