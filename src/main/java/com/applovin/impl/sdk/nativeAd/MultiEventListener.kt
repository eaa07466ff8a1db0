package com.applovin.impl.sdk.nativeAd

import android.util.Log
import android.view.View
import app.listeners.Callback
import app.match.viewmodel.VoiceMatchModel
import app.util3.PermissionHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.sylabex.ofo.business.home.authentication.AuthenticationActivityActivity
import com.sylabex.ofo.business.home.category.NearYouActivity
import com.sylabex.ofo.business.home.category.VerifiedActivity
import com.sylabex.party.redpacket.DispatchRunnable
import com.sylabex.third.voice.VoiceCallManager
import com.valdator.app.ad.ui.CommonRewardActivity
import party.vote.PartyVoteForDialog

/**
 * One listener for several callers; kind picks the branch and target must be the class that branch casts to.
 * 6: the rewarded ad's reward for CommonRewardActivity. 11, 12: permission results for NearYouActivity
 * (location) and VerifiedActivity (camera). 15: the other side joined the voice match room.
 * 21: a candidate tapped in PartyVoteForDialog before voting. 22: the other side joined a VoiceCallManager call.
 */
class MultiEventListener(val target: Any, val kind: Int) : OnUserEarnedRewardListener, PermissionHelper.PermissionResultCallback,
    Callback, OnItemClickListener {

    override fun onUserEarnedReward(item: RewardItem) {
        val activity = target as CommonRewardActivity
        Log.d("CommonRewardActivity", "reward earned: type = ${item.type}, amount = ${item.amount}")
        // An earned reward counts as watched; the dismissal reports it to the starting screen.
        activity.impressed = true
    }

    /** 0 is PackageManager.PERMISSION_GRANTED. */
    override fun onResult2(i: Int) {
        if (i != 0) return
        if (kind == 11) {
            (target as NearYouActivity).showNearYouFragment()
        } else {
            AuthenticationActivityActivity.Launcher.start(target as VerifiedActivity, "verified")
        }
    }

    override fun call() {
        if (kind == 15) {
            // The other side joined the voice match room (the RTC mapper's onJoinedCallback).
            val model = target as VoiceMatchModel
            model.statusText.value = "user joined"
        } else {
            val manager = target as VoiceCallManager
            manager.handler.post(DispatchRunnable(manager, 4))
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val dialog = target as PartyVoteForDialog
        dialog.dismissIfClosed()
        val candidateAdapter = dialog.candidateAdapter ?: return
        if (position < 0 || position >= candidateAdapter.data.size) return
        val selected = candidateAdapter.selectedPositions
        // Single-choice votes replace the pick, multi-choice votes toggle it.
        if (dialog.voteInfo.is_single) {
            selected.clear()
            selected.add(position)
        } else if (selected.contains(position)) {
            selected.remove(position)
        } else {
            selected.add(position)
        }
        candidateAdapter.notifyDataSetChanged()
        dialog.binding.tvVote.isSelected = selected.isNotEmpty()
    }
}
