/*
 * Translates the full-screen lifecycle events of an AdMob rewarded ad into mediation callback
 * calls on the owning custom event. Shown becomes opened, impression is reported, dismissal
 * becomes closed, and a show failure passes its AdError on. Each forward is skipped when the
 * owner's mediation callback is null. Dismissal and show failure also clear the owner's
 * rewardedAd, so no further events touch that ad through the owner.
 */
package app.ads.admob;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.reklamup.ads.admob.AdmobCustomEventRewarded;

public final class RewardedAdFullScreenForwarder extends FullScreenContentCallback {
    public final AdmobCustomEventRewarded owner;

    public RewardedAdFullScreenForwarder(AdmobCustomEventRewarded admobCustomEventRewarded) {
        this.owner = admobCustomEventRewarded;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdClicked() {
        AdmobCustomEventRewarded admobCustomEventRewarded = this.owner;
        admobCustomEventRewarded.getClass();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        AdmobCustomEventRewarded admobCustomEventRewarded = this.owner;
        admobCustomEventRewarded.getClass();
        MediationAdCallback mediationCallback = admobCustomEventRewarded.mediationCallback;
        if (mediationCallback != null) {
            mediationCallback.onAdClosed();
        }
        // The owner's rewardedAd is cleared even when the mediation callback was null, so the
        // reference is dropped on every dismissal.
        admobCustomEventRewarded.rewardedAd = null;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        AdmobCustomEventRewarded admobCustomEventRewarded = this.owner;
        admobCustomEventRewarded.getClass();
        MediationRewardedAdCallback mediationCallback = admobCustomEventRewarded.mediationCallback;
        if (mediationCallback != null) {
            mediationCallback.onAdFailedToShow(adError);
        }
        // A show failure ends the ad's life just as a dismissal does, so the same reference is
        // cleared here.
        admobCustomEventRewarded.rewardedAd = null;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdImpression() {
        AdmobCustomEventRewarded admobCustomEventRewarded = this.owner;
        admobCustomEventRewarded.getClass();
        MediationAdCallback mediationCallback = admobCustomEventRewarded.mediationCallback;
        if (mediationCallback != null) {
            mediationCallback.reportAdImpression();
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
        AdmobCustomEventRewarded admobCustomEventRewarded = this.owner;
        admobCustomEventRewarded.getClass();
        MediationAdCallback mediationCallback = admobCustomEventRewarded.mediationCallback;
        if (mediationCallback != null) {
            mediationCallback.onAdOpened();
        }
    }
}
