/*
 * Holds the state of a boost run as a singleton. The current BoostStartResult is kept in memory
 * and mirrored as JSON in MMKV. startBoost runs a one-second countdown that publishes remaining
 * seconds and a displayed multiplier through LiveData. When the countdown ends, the exposure
 * result is fetched. finishBoost shows the end dialog only on MainActivity's home page in the
 * foreground; otherwise it stores the result for restoreBoostState to show later. showGuidance
 * adds a bubble guide and spaced guidance cards to a card stack.
 */
package com.sylabex.ofo.business.home.boost

import ui.request.CardStackAdapter
import analytics.GAEvent
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.ui3.BoostApi
import app.ui3.BoostEvent as BoostUpdateEvent
import com.sylabex.ActivityHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.home.entity.HomeBoostItem
import com.sylabex.ofo.business.login.LoginModel as UserUtils
import com.sylabex.ofo.business.login.entity.BoostCardGuidanceBean
import com.sylabex.ofo.business.login.entity.BoostExposureBean
import com.tencent.mmkv.MMKV
import app.config3.AsrConfig
import org.greenrobot.eventbus.EventBus
import app.network.ApiService
import app.network.launchInScope
import kotlinx.coroutines.GlobalScope
import app.core2.TimeUtils
import androidx.core.view.isVisible
import app.util3.JsonUtils
import java.lang.ref.WeakReference
import java.util.Calendar

object BoostHelper {
    
    /**
     * Every write to boostInfoCache in this object is mirrored under "boost_info_cache" here.
     * Setting the cache to null removes that key.
     */
    private val mmkv by lazy { MMKV.mmkvWithID("boost_mmkv") }
    
    // 缓存当前的 boost 信息
    var boostInfoCache: BoostStartResult? = null
    

    // API 服务实例
    val apiService by lazy { ApiService.api.create(BoostApi::class.java) }
    
    // 观察者 LiveData
    val remainingSecondsLive = MutableLiveData<Int>()
    
    /**
     * The same LiveData instance, so observers of either name get the same values.
     */
    val remainingSecondsAlias = remainingSecondsLive
    /** remainingSecondsLive under the name the boost time dialog observes it by. */
    val remainingSeconds get() = remainingSecondsLive
    val elapsedLive = MutableLiveData<Long>()
    val multiplierLive = MutableLiveData<String>()
    /**
     * Only one countdown runs at a time: startBoost cancels the previous one, and onFinish sets
     * this back to null.
     */
    var countDownTimer: CountDownTimer? = null
    var cardTimer: CountDownTimer? = null
    var bubbleViewRef: WeakReference<View>? = null
    var cardGuidance: BoostCardGuidanceBean? = null
    /**
     * Zero means no guidance cards have been inserted yet. After the first insertion it holds the
     * card's num, so later calls skip insertion.
     */
    var cardGuidanceNum: Int = 0
    var cardGuidancePosition: Int = 0


    init {
        Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        // 启动时尝试从 MMKV 读取缓存
        val cachedJson = mmkv.getString("boost_info_cache", "")
        // A missing or empty entry leaves the cache null.
        if (!cachedJson.isNullOrEmpty()) {
            boostInfoCache = JsonUtils.GSON.fromJson(cachedJson, BoostStartResult::class.java)
        }
    }

    /**
     * With no stored result, the result is fetched only once the end time has passed, and no
     * countdown is restarted here. With a stored result, init = true keeps a failed display from
     * rewriting the cache.
     */
    fun restoreBoostState() {
        val cached = boostInfoCache ?: return

        if (cached.result == null) {
            if (TimeUtils.now() > cached.boost_end_ts) {
                fetchBoostResult(cached, false);
            }
        } else {
            finishBoost(cached.result!!, true);
        }
    }

    /**
     * If showEnd is true, the dialog is shown directly and the cache is left alone. Otherwise
     * finishBoost runs only while a cache still exists. Errors are ignored.
     */
    fun fetchBoostResult(boostInfo: BoostStartResult, showEnd:Boolean = false) {
        launchInScope(GlobalScope, { apiService.getBoostExposureResult(boostInfo.record_id) },
                success = {
                    if(showEnd){
                        ActivityHolder.currentBaseActivity?.let { activity ->
                            BoostEndDialog.Launcher.show(activity, it)
                        }
                    } else if (null != boostInfoCache) {
                        finishBoost(it);
                    }
                },
            error = { }
        );

    }

    fun isBoostEnabled():Boolean{
        return AsrConfig.getBoolean("boost", false);
    }

    fun isBoostActive():Boolean{
        // Timestamps are in seconds. A missing boost_info counts as inactive.
        return (UserUtils.currentUser.boost_info?.boost_end_ts?:0) > TimeUtils.now();
    }

    fun getRemainingBoostTimes():Int {
        return UserUtils.currentUser.boost_info?.remaining_boost_times?:0;
    }

    fun showGuidance(data: BoostExposureBean?, cardStackAdapter: CardStackAdapter) {
        data?.let {
            // Guidance is skipped while a boost is active. It is also skipped when the config
            // switch is off and no boosts remain. With the switch on, guidance shows even at zero
            // remaining boosts.
            if ((!isBoostEnabled() && getRemainingBoostTimes() <= 0) || isBoostActive()) return
            if (bubbleViewRef != null && data.bubble_guidance != null && !data.bubble_guidance?.content.isNullOrEmpty()) {
                bubbleViewRef?.get()?.let {
                    if (it.isVisible) {
                        val event = GAEvent("impr")
                        event.putString("page_name", "home")
                        event.putString("page_element", "guide_boost_bubble")
                        event.putString("campaign", "social")
                        event.track()
                        val currentBaseActivity = ActivityHolder.currentBaseActivity!!
                        BoostGuideView.Launcher.show(currentBaseActivity, it, data.bubble_guidance?.content!!, R.mipmap.boost_guider_icon)
                    }
                }
            }
            if (data.card_guidance != null) {
                cardGuidance = data.card_guidance;
                if (cardGuidanceNum == 0) {
                    // A num below 1 inserts nothing and leaves cardGuidanceNum at 0, so a later
                    // call can try again.
                    if(data.card_guidance!!.num >= 1){
                        // 在卡片列表中按间隔插入 boost 引导卡片
                        var position = data.card_guidance!!.num + 2
                        if(position <= cardStackAdapter!!.data.size - 1){
                            cardGuidanceNum = data.card_guidance!!.num
                            val itemData = HomeBoostItem(data.card_guidance!!)
                            cardStackAdapter!!.insertData(position, listOf(itemData));
                            cardGuidancePosition = position
                            val between = cardStackAdapter!!.data.size - 1 - position
                            val length = between / (cardGuidanceNum + 2);
                            if(length >= 1){
                                for (i in 1 until length) {
                                    position += cardGuidanceNum + 3
                                    cardStackAdapter!!.insertData(position, listOf(HomeBoostItem(data.card_guidance!!)))
                                }
                                cardGuidancePosition = position
                            }
                        }
                    }
                }
            }
        }
    }

    fun startBoost(data: BoostStartResult) {
        // The record is stored on the user, in memory and on disk before the timer starts, so
        // restoreBoostState can find it after a restart.
        UserUtils.currentUser.boost_info = data;

        boostInfoCache = data
        mmkv.putString("boost_info_cache", JsonUtils.toJson(data))

        countDownTimer?.run {
            cancel()
        }
        countDownTimer = null

        // Seconds are turned into milliseconds, so 300s left gives 300000ms, ticking each second.
        // An end time already past gives a non-positive duration, which CountDownTimer finishes at
        // once, going straight to the result fetch.
        val remainMs = (data.boost_end_ts - TimeUtils.now()) * 1000
        countDownTimer = object : CountDownTimer(remainMs, 1000) {
            override fun onTick(millis: Long) {
                remainingSecondsLive.setValue((millis / 1000).toInt())
                val boostInfo = UserUtils.currentUser.boost_info;
                val multiplier: String = if(boostInfo == null) "" else {
                    val elapsed = TimeUtils.now() - boostInfo.boost_start_ts;
                    // Multiplier example: 25s elapsed shows "2.5x", and zero or negative elapsed
                    // shows "0.1x". After 60s a new random value from 6.0 up to about 8.0 is drawn
                    // on each tick.
                    val mul:Float = if(elapsed <= 60){
                        (elapsed.toFloat()) / 10;
                    } else {
                        6 + (2 * BoostEntryView.randomLazy.value.nextFloat())
                    }
                    String.format("%.1fx", if (mul <= 0) 0.1f else mul)
                }
                multiplierLive.setValue(multiplier)
            }

            override fun onFinish() {
                // -1 tells observers the countdown ended. The fetch runs without showEnd, so its
                // result goes through finishBoost.
                remainingSecondsLive.setValue(-1)
                multiplierLive.setValue("")
                countDownTimer = null
                fetchBoostResult(data);
            }
        }.start()

        // Posted after the timer starts, so subscribers see the new boost state.
        EventBus.getDefault().post(BoostUpdateEvent());
    }
    
    /**
     * 结束 Boost，显示结果弹窗。
     */
    fun finishBoost(result: BoostEndResult,init:Boolean = false):Boolean {
        // When the dialog is shown, the cache is cleared and true is returned. Otherwise, unless
        // init is set, the result is attached to the user's boost_info and saved so
        // restoreBoostState can show it later, and false is returned.
        val ctx = ActivityHolder.currentBaseActivity
        if ((ctx is MainActivity) && com.blankj.utilcode.util.AppUtils.isAppForeground() && "home" == MainActivity.currentPage) {
            BoostEndDialog.Launcher.show(ctx, result);
            boostInfoCache = null
            mmkv.remove("boost_info_cache")
            return true
        } else {
            if(!init){
                // Nothing is stored when the user has no boost_info.
                UserUtils.currentUser.boost_info?.run {
                    this.result = result;
                    boostInfoCache = this
                    mmkv.putString("boost_info_cache", JsonUtils.toJson(this))
                }
            }
        }
        return false;
    }
}
