package com.valdator.app.ad.ui

import android.os.Bundle
import android.view.View
import app.ads.PaymentRewardAdManager
import app.ads.RewardedAdResultListener
import app.ad.inject.RewardedAdCallbackV2
import app.dispatch4.MultiListener
import app.ui.binding.RewardAdBinding
import app.ui2.showMessage
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd

/**
 * Rewarded ad that earns diamonds; the reward is posted with its source. The screen shows a loading view until the ad is up; RewardedAdCallbackV2
 * follows the ad's show and dismissal, and MultiListener takes the earned reward.
 */
class RewardedAdActivityV2 : Hilt_RewardedAdActivityV2(), RewardedAdResultListener {
    lateinit var binding: RewardAdBinding
    var isAdShowing = false
    var source: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RewardAdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        source = intent.getStringExtra("source") ?: ""
        binding.back.setOnClickListener { finish() }
        refreshLoadingState()
        PaymentRewardAdManager.instance.listeners.add(this)
        PaymentRewardAdManager.instance.loadAd()
    }

    override fun onDestroy() {
        PaymentRewardAdManager.instance.listeners.remove(this)
        super.onDestroy()
    }

    /** The loading view shows while no ad is on screen. */
    fun refreshLoadingState() {
        binding.selfLoading.visibility = if (isAdShowing) View.GONE else View.VISIBLE
    }

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        if (isAdShowing || isFinishing || isDestroyed) return
        rewardedAd.fullScreenContentCallback = RewardedAdCallbackV2(this, rewardedAd)
        rewardedAd.show(this, MultiListener(this, 0))
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        adError.message.showMessage(0, 7)
        finish()
    }
}
