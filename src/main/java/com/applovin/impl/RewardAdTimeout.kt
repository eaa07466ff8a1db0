package com.applovin.impl

import android.content.Intent
import ad.local.RewardAdSession
import ad.local.RewardCallbackDelegate
import app.util3.MmkvStore
import com.valdator.app.ad.local.LocalAdActivity
import com.valdator.app.ad.ui.CommonRewardActivity
import com.valdator.app.ad.ui.RewardCallback

/**
 * The rewarded-ad session's timeout ([kind] 2, RewardAdSession.adManager), posted when CommonRewardActivity starts
 * waiting and removed when an ad arrives. When it runs, no ad came in time: the session's local ads (rewardInfos)
 * stand in, the next one by the stored local_ad_position, shown by LocalAdActivity with the callback wrapped in
 * RewardCallbackDelegate; without any, the wait ends and the starting screen's callback cleans up.
 */
class RewardAdTimeout(
    @JvmField val session: RewardAdSession,
    @JvmField val scene: String,
    @JvmField val activity: CommonRewardActivity,
    @JvmField val unitId: String,
    @JvmField val callback: RewardCallback,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        if (kind != 2 || session.rewarded || activity.adShowing || activity.isFinishing) return
        val infos = session.rewardInfos
        if (!infos.isNullOrEmpty()) {
            session.rewarded = true
            LocalAdActivity.callbacks[scene] = RewardCallbackDelegate(callback, session)
            val info = infos[Math.floorMod(MmkvStore.getUserInt("local_ad_position"), infos.size)]
            activity.startActivity(
                Intent(activity, LocalAdActivity::class.java)
                    .putExtra("scene", scene)
                    .putExtra("unitId", unitId)
                    .putExtra("adLocalRewardInfo", info)
            )
        } else {
            callback.onCleanup()
        }
        CommonRewardActivity.listeners[activity.listenerName] = null
        activity.finish()
    }
}
