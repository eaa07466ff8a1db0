package com.valdator.app.ad.ui

import android.os.Bundle
import app.ads.RewardAdManager
import app.ads.RewardedAdObserver
import app.ad.inject.PartyDailyRewardedAdCallback
import app.callbacks.CallbackDispatcher
import app.ui.binding.RewardAdBinding
import app.ui2.showMessage
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd

/**
 * Rewarded ad of the party daily benefits. A loading dialog shows until the ad is up; PartyDailyRewardedAdCallback
 * follows the ad's show and dismissal, and CallbackDispatcher takes the earned reward.
 */
class PartyDailyRewardedAdActivity : Hilt_PartyDailyRewardedAdActivity(), RewardedAdObserver {
    lateinit var binding: RewardAdBinding
    var isAdShowing = false
    var rewarded = false
    var adScene: String = ""
    var rewardType: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RewardAdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        adScene = intent.getStringExtra("scene") ?: ""
        rewardType = intent.getStringExtra("reward_type") ?: ""
        binding.back.setOnClickListener { finish() }
        // BaseActivity's loading dialog shows until the ad is up; the callback hides it.
        showLoading()
        RewardAdManager.instance.listeners.add(this)
        RewardAdManager.instance.loadAd()
    }

    override fun onDestroy() {
        RewardAdManager.instance.listeners.remove(this)
        super.onDestroy()
    }


    override fun onAdLoaded(rewardedAd: RewardedAd) {
        if (isAdShowing || isFinishing || isDestroyed) return
        rewardedAd.fullScreenContentCallback = PartyDailyRewardedAdCallback(this)
        rewardedAd.show(this, CallbackDispatcher(this, 0))
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        error.message.showMessage(0, 7)
        finish()
    }
}
