package com.valdator.app.ad.ui

import com.didi.drouter.annotation.Router
import android.os.Bundle
import android.view.View
import app.ads.RewardedAdManager
import app.ads.RewardedManagerListener
import app.ad.inject.OfficialRewardAdCallback
import app.dispatch4.DispatchingCallback
import app.ui.binding.RewardAdBinding
import app.ui2.showMessage
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import com.sylabex.ofo.business.login.LoginModel

/**
 * Rewarded ad of an official message: the reward is posted with the message id. The screen shows a loading view until the ad is up; OfficialRewardAdCallback
 * follows the ad's show and dismissal, and DispatchingCallback takes the earned reward.
 */
@Router(scheme = ".*", host = ".*", path = "/official_msg/ad")
class OfficialMsgRewardedAdActivity : Hilt_OfficialMsgRewardedAdActivity(), RewardedManagerListener {
    lateinit var binding: RewardAdBinding
    var adShowing = false
    var id: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RewardAdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        id = intent.getStringExtra("id") ?: ""
        binding.back.setOnClickListener { finish() }
        refreshState()
        RewardedAdManager.instance.listeners.add(this)
        RewardedAdManager.instance.loadAd()
    }

    override fun onDestroy() {
        RewardedAdManager.instance.listeners.remove(this)
        super.onDestroy()
    }

    /** The loading view shows while no ad is on screen. */
    fun refreshState() {
        binding.selfLoading.visibility = if (adShowing) View.GONE else View.VISIBLE
    }

    /** Closing the ad before the reward leaves the message unrewarded: the result stays canceled. */
    fun onRewardNotEarned() {
        setResult(RESULT_CANCELED)
    }

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        if (adShowing || isFinishing || isDestroyed) return
        rewardedAd.fullScreenContentCallback = OfficialRewardAdCallback(this)
        // Tags the reward with the current user's id for server-side verification, as the rewarded path does.
        rewardedAd.setServerSideVerificationOptions(ServerSideVerificationOptions.Builder().setUserId(LoginModel.currentUser.user_id).build())
        rewardedAd.show(this, DispatchingCallback(this, 0))
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        adError.message.showMessage(0, 7)
        finish()
    }
}
