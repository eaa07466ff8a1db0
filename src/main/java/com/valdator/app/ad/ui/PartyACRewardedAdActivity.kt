package com.valdator.app.ad.ui

import com.didi.drouter.annotation.Router
import android.os.Bundle
import android.view.View
import app.ads.ActivityCenterRewardedAdManager
import app.ads.RewardedLoaderListener
import app.ad.inject.PartyACRewardedAdCallback
import app.callbacks.ActionDispatcher
import app.ui.binding.RewardAdBinding
import app.clicks.ClickDispatcher
import app.ui2.showMessage
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd

/**
 * Rewarded ad of the party activity center. The screen shows a loading view until the ad is up; PartyACRewardedAdCallback
 * follows the ad's show and dismissal, and ActionDispatcher takes the earned reward.
 */
@Router(scheme = ".*", host = ".*", path = "/activity_center/rewarded_ad")
class PartyACRewardedAdActivity : Hilt_PartyACRewardedAdActivity(), RewardedLoaderListener {
    lateinit var binding: RewardAdBinding
    var isAdShowing = false
    var adScene: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RewardAdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        adScene = intent.getStringExtra("scene") ?: ""
        binding.back.setOnClickListener(ClickDispatcher(this, 1))
        refreshLoadingState()
        ActivityCenterRewardedAdManager.instance.listeners.add(this)
        ActivityCenterRewardedAdManager.instance.loadAd()
    }

    override fun onDestroy() {
        ActivityCenterRewardedAdManager.instance.listeners.remove(this)
        super.onDestroy()
    }

    /** The loading view shows while no ad is on screen. */
    fun refreshLoadingState() {
        binding.selfLoading.visibility = if (isAdShowing) View.GONE else View.VISIBLE
    }

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        if (isAdShowing || isFinishing || isDestroyed) return
        rewardedAd.fullScreenContentCallback = PartyACRewardedAdCallback(this)
        rewardedAd.show(this, ActionDispatcher(this, 0))
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        adError.message.showMessage(0, 7)
        finish()
    }
}
