/*
 * Keeps swipe counters and ad rules read from AsrConfig, and picks which ad mode to use next.
 * loadConfig runs on every config change, refills the rule fields and then zeroes swipeCount and
 * adShownCount. pickAdMode walks the configured adModes round-robin through currentModeIndex and
 * returns an allowed mode or 0. isAdModeAllowed is shared and static, and checks each mode against
 * its own config switches.
 */
package app.profile.rerank

import adtiming.AdTiming
import android.text.TextUtils
import app.config3.AsrConfig
import app.config3.ConfigModel.ConfigListener
import app.util3.logLines
import app.util3.write
import com.sylabex.ofo.business.home.util.SwipeEventInfo
import com.sylabex.ofo.business.login.entity.UserInfo

class SwipeAdHelper : ConfigListener {
    // 计数
    var swipeCount = 0
    /**
     * sessionCount is not touched by resetCounters, unlike the other two counters.
     */
    var sessionCount = 0
    var adShownCount = 0

    // 规则参数
    var swipeStartMin = 0              // swipe_start_min 起步次数
    var swipeLimit = 0                 // swipe_limit
    /**
     * resetCounters leaves this index alone, so the rotation continues across config reloads.
     */
    var currentModeIndex = 0           // 数组下标，每次轮询使用后递增

    // next 逻辑
    var swipeNextEnabled = false       // enable_swipe_next
    /**
     * Null when swipe_next_limit is absent, which makes pickAdMode return 0.
     */
    var swipeNextLimit: SwipeEventInfo? = null
    // recall like
    var recallLikeProb = 0
    var recallEnabled = false
    var user: UserInfo? = null

    override fun onConfigChanged() {
        loadConfig()
    }

    fun loadConfig() {
        val config = AsrConfig
        swipeNextEnabled = config.getBoolean("enable_swipe_next", false)
        swipeLimit       = config.getInt("swipe_limit", 0)
        swipeStartMin    = config.getInt("swipe_start_min", 0)
        recallLikeProb   = config.getInt("swipe_recall_like_prob", 0)
        swipeNextLimit = config.getObject(SwipeEventInfo::class.java, "swipe_next_limit")
        // Counters restart whenever rules are reloaded, so counts never mix two rule sets.
        resetCounters()
    }

    fun resetCounters() {
        swipeCount = 0
        adShownCount = 0
        logd("reset")
    }
    /**
     * Returns 0 when no modes are configured or none is allowed. Otherwise it takes the mode at
     * the rotating index and advances the index. If that mode is not allowed it recurses. Example:
     * modes [1,3], index 0, mode 1 blocked: 3 passes the scan, index 0 gives 1 and moves to 1, 1
     * fails, recursion scans again, index 1 gives 3 and moves to 0, and 3 is returned.
     */
    fun pickAdMode(): Int {
        // 轮询找一个“可用”的频道
        val adModes: List<Int>? = swipeNextLimit?.adModes
        val modeList = adModes ?: emptyList()
        if (modeList.isEmpty()) return 0

        // 轮询遍历 modeList
        modeList.forEach { mode ->
            if (isAdModeAllowed(mode)) {
                logLines("SwipeAdHelper", arrayOf("currentModeIndex：${currentModeIndex}"), 2)
                val curMode = modeList[currentModeIndex % modeList.size]
                currentModeIndex = (currentModeIndex + 1) % modeList.size
                logLines("SwipeAdHelper", arrayOf("curMode::$curMode"), 2)
                var canUse = isAdModeAllowed(curMode)
                if (!canUse) {
                    return pickAdMode() // 没有继续
                }
                return curMode
            }
        }
        return 0  // 全部 ad 都不可用，优雅降级为不弹窗
    }

    companion object {
        @JvmStatic
        fun isAdModeAllowed(mode: Int): Boolean {
            // Mode 1 needs enableIntAd plus an elapsed cooldown, mode 3 needs enableRewardAd, and
            // any other value is refused.
            var curMode = when (mode) {
                1 -> {
                    AsrConfig.getBoolean("enableIntAd", false).let {
                        if (!it) return@let false
                        // The cooldown is configured in seconds and turned into milliseconds to
                        // compare with currentTimeMillis.
                        val delayCd = AsrConfig.getInt("enableIntAdCD", 0) * 1000
                        // A lastShowTime of 0 or less means no ad was shown yet, so the cooldown
                        // is skipped.
                        if (AdTiming.lastShowTime > 0 && System.currentTimeMillis() - AdTiming.lastShowTime < delayCd) {
                            return@let false
                        }
                        true
                    }
                }
                3 -> AsrConfig.getBoolean("enableRewardAd", false)
                else -> false
            }
            logd("curMode isSupport:$curMode")
            return curMode
        }

        // 非空时输出日志
        private fun logd(message: String) {
            val builder = StringBuilder()
            if (!TextUtils.isEmpty(message)) {
                builder.append(message)
            }
            val text = builder.toString()
            if (!TextUtils.isEmpty("SwipeAdHelper") && !TextUtils.isEmpty(text)) {
                write(2, "SwipeAdHelper", text)
            }
        }
    }
}
