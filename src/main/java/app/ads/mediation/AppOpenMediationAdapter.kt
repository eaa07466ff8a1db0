/*
 * Ties the mediation app open ad configuration, its load callback and an ad loader factory to
 * BaseAppOpenAd, which receives all three unchanged through its constructor.
 */
package app.ads.mediation

import adsupport.AdLoaderFactory
import appopen.BaseAppOpenAd
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration
import com.vungle.ads.c_2

class AppOpenMediationAdapter(
  configuration: MediationAppOpenAdConfiguration,
  callback: MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback>,
  factory: AdLoaderFactory,
) : BaseAppOpenAd(configuration, callback, factory) {
    override fun loadAd(adConfig: c_2, ctx: MediationAppOpenAdConfiguration) {
    }

    /**
     * Returns null for every configuration, so callers never get a bidding token from this
     * adapter.
     */
    override fun getBiddingToken(ctx: MediationAppOpenAdConfiguration): String? {
        return null
    }
}
