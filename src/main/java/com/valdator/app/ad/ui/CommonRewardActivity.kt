package com.valdator.app.ad.ui

import android.os.Bundle
import android.view.View
import ad.local.RewardAdSession
import app.ad.inject.BaseRewardedAdCallback
import app.ad.inject.RewardedAdListener
import app.ads.RewardedAdLoader
import app.ui.binding.RewardAdBinding
import com.sylabex.compat.BaseActivity

/**
 * Shows a rewarded ad for the screen that starts it. The intent names the callback ("listener": its key in
 * [listeners], where the starting screen put it), the ad scene ("scene") and the ad unit ("unit_id"). The screen waits
 * for RewardedAdLoader (RewardedAdListener shows the ad when one is loaded; RewardAdCallback follows it and finishes
 * the screen); if none comes in time, the session's timeout (RewardAdSession.adManager) ends the wait.
 */
class CommonRewardActivity : BaseActivity() {
    lateinit var binding: RewardAdBinding
    var unitId: String = ""
    var adScene: String = ""
    var listenerName: String = ""
    /** An ad is on screen. */
    var adShowing = false
    /** The ad made an impression (watched), read when it closes. */
    var impressed = false
    val rewardSession = lazy {
        RewardAdSession(this, unitId, adScene, listeners[listenerName] ?: NoCallback)
    }
    private var loadListener: RewardedAdListener? = null

    fun adUnitId() = unitId

    fun adScene() = adScene

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RewardAdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        unitId = intent.getStringExtra("unit_id") ?: ""
        adScene = intent.getStringExtra("scene") ?: ""
        listenerName = intent.getStringExtra("listener") ?: ""
        binding.back.setOnClickListener { finish() }
        updateState(this)
        val session = rewardSession.value
        session.handler.postDelayed(session.adManager, LOAD_TIMEOUT_MS)
        val listener = RewardedAdListener(this, listeners[listenerName])
        loadListener = listener
        RewardedAdLoader.listeners.add(listener)
        RewardedAdLoader.loadRewardedAd(unitId)
    }

    override fun onDestroy() {
        loadListener?.let { RewardedAdLoader.listeners.remove(it) }
        if (rewardSession.isInitialized()) rewardSession.value.handler.removeCallbacks(rewardSession.value.adManager)
        super.onDestroy()
    }

    /** Stands in for a callback that the starting screen did not leave, so the session always has one. */
    private object NoCallback : BaseRewardedAdCallback() {
        override fun onLoadingChanged(isLoading: Boolean) {}
    }

    companion object {
        /** How long the screen waits for an ad before the session gives up. */
        const val LOAD_TIMEOUT_MS = 8000L

        /** The starting screens' callbacks, by the name they pass as the "listener" extra. */
        @JvmField
        val listeners = HashMap<String, BaseRewardedAdCallback?>()

        /** The same map, under the names other callers use. */
        @JvmField
        val listenerMap = listeners

        @JvmField
        val commonListener = listeners

        /** The loading view shows while no ad is on screen. */
        @JvmStatic
        fun updateState(activity: CommonRewardActivity) {
            activity.binding.selfLoading.visibility = if (activity.adShowing) View.GONE else View.VISIBLE
        }
    }
}
