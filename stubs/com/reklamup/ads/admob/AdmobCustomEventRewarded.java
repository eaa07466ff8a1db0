// Stand-in for the reklamup AdMob custom-event adapters (com.reklamup.ads, served by no registry): no ad ever loads.
package com.reklamup.ads.admob;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * The custom-event rewarded adapter: the mediation callback its events go to, the full-screen
 * callback it shows with and its loaded ad. No ad loads, so the ad stays null.
 */
public class AdmobCustomEventRewarded {
    public MediationRewardedAdCallback mediationCallback;
    public FullScreenContentCallback fullScreenCallback;
    public RewardedAd rewardedAd;
}
