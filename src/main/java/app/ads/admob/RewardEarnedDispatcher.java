/*
 * Passes reward-earned events from the AdMob SDK to the owning custom event's mediation rewarded
 * callback. The callback is looked up each time an event arrives, and the reward is dropped when
 * that callback is null.
 */
package app.ads.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.reklamup.ads.admob.AdmobCustomEventRewarded;

public final class RewardEarnedDispatcher implements OnUserEarnedRewardListener {
    public final AdmobCustomEventRewarded owner;

    public RewardEarnedDispatcher(AdmobCustomEventRewarded admobCustomEventRewarded) {
        this.owner = admobCustomEventRewarded;
    }

    @Override // com.google.android.gms.ads.OnUserEarnedRewardListener
    public final void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        AdmobCustomEventRewarded admobCustomEventRewarded = this.owner;
        // The result of getClass() is discarded; the call only makes a null owner fail here with a
        // NullPointerException.
        admobCustomEventRewarded.getClass();
        // The field is read when the reward arrives, not when this listener is built, so a
        // callback the owner sets later still receives the event.
        MediationRewardedAdCallback mediationCallback = admobCustomEventRewarded.mediationCallback;
        if (mediationCallback != null) {
            mediationCallback.onUserEarnedReward(rewardItem);
        }
    }
}
