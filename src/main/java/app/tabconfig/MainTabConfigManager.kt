/*
 * Decides when the party tab asks the server for a new red dot. On first access the object
 * registers with EventBus, and loadConfig reads the feature flag, cooldowns and daily limit,
 * restores the stored click record and starts a polling loop. The loop and two shared flows all
 * end in pullIfDue, which holds requests back by the last click, a running request and the last
 * pull time. updateIntervalTask stops the loop and hides the dot while isInRtcScene or
 * isReportedAttach is true, and restarts it otherwise.
 */
package app.tabconfig

import com.sylabex.ofo.business.user.tabconfig.ClickDataLocal
import im.model.DateChangeEvent
import im.model.RedDotFlag
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.util3.MmkvStore
import app.util3.DateFormatter
import app.network.fetchNewRoomRedDot
import app.network.launchRequest
import app.config3.AppConfigProvider
import app.config3.AsrConfig

/**
 * Manages the party tab red dot: remote config, polling and the daily click limit.
 */
object MainTabConfigManager {
    val minFetchInterval = (30).seconds
    var enabled = true
    /**
     * Loop period for startIntervalTask; loadConfig replaces these defaults only when the feature
     * is enabled.
     */
    var pullCooldown = 1.minutes

    var clickCooldown = 60.minutes
    var maxDailyClicks = 20
    var lastPullTimeMs = 0L
    var lastClickTimeMs = 0L
    var dailyClickCount = 0
    /**
     * pullIfDue returns early while this is set; it is set before a request and cleared by both
     * callbacks passed to launchRequest.
     */
    val isFetching = AtomicBoolean(false)
    /**
     * Keeps startIntervalTask from launching a second loop; updateIntervalTask clears it after
     * cancelling the job, so a later start launches again.
     */
    val hasStartedIntervalTask = AtomicBoolean(false)
    var intervalJob: Job? = null
    var isInRtcScene = false
    /** Whether the party tab shows the host avatar; a tab click counts only while it does. */
    var partyAvatarShown = false
    /**
     * Another name for partyAvatarShown; reads and writes go to the same field.
     */
    var loaded: Boolean
        get() = partyAvatarShown
        set(value) { partyAvatarShown = value }
    var isReportedAttach = false
    var hasReported = false
    var currentTabType = ""
    var lastTabType = ""
    var lastTabExtra = ""
    private const val KEY_DAY_CLICK_COUNT_INFO = "mmkv_party_tab_day_click_count_info"
    val requestEvbeRoFlow = MutableSharedFlow<String>()
    val requestFestivalFlow = MutableSharedFlow<String>()

    var hasRequestRedDotList = false
    var visibleLastReport = false

    // The party home's names: the new home tab is on when the new red dot is, and a visible party
    // home blocks the red dot.
    val useNewHomeTab: Boolean get() = enabled
    /**
     * Shares storage with isReportedAttach, which isRedDotBlocked reads.
     */
    var isPartyHomeVisible: Boolean
        get() = isReportedAttach
        set(value) { isReportedAttach = value }
    var needSwitchPartyTab = false
    var targetPartySubTab = ""
    fun notifyChanged() = updateIntervalTask()
    fun refreshTabState() = updateIntervalTask()

    init {
        EventBus.getDefault().register(this)
        loadConfig()
    }

    fun resetDailyClickCount(){
        if (!enabled) return
        MmkvStore.ensureInitialized()
        // Only a stored record can trigger the reset; with none saved, the count stays as loaded.
        val localDayClickCountInfo = MmkvStore.kv.get(KEY_DAY_CLICK_COUNT_INFO) as ClickDataLocal?
        if (localDayClickCountInfo != null) {
            val time = localDayClickCountInfo.time
            if (!DateFormatter.isSameDay(time, 0L)) {
                // The zeroed count is saved with the stored time, then the polling loop is started
                // if it is not already running.
                dailyClickCount = 0
                if (enabled) {
                    val info = ClickDataLocal(
                        time, dailyClickCount
                    )
                    MmkvStore.ensureInitialized()
                    MmkvStore.kv.put(KEY_DAY_CLICK_COUNT_INFO, info)
                }
                startIntervalTask()
            }
        }
    }

    @Subscribe
    fun observeDateChangeEvent(event: DateChangeEvent) {
    }

    /**
     * Starts a red dot request once [clickCooldown] has passed since the last click,
     * no request is running and none was started within [minFetchInterval].
     */
    fun pullIfDue() {
        if (!enabled) return
        // Example: with clickCooldown at 60 minutes and the last click 30 minutes ago, elapsed is
        // 1,800,000 ms, below 3,600,000, so nothing is requested.
        val elapsed = System.currentTimeMillis() - lastClickTimeMs
        if (elapsed < clickCooldown.inWholeMilliseconds) return
        if (isFetching.get()) return
        if (System.currentTimeMillis() - lastPullTimeMs < minFetchInterval.inWholeMilliseconds) return
        isFetching.set(true)
        lastPullTimeMs = System.currentTimeMillis()
        launchRequest(
            GlobalScope,
            { fetchNewRoomRedDot() },
            { isFetching.set(false) },
            { isFetching.set(false) }
        )
    }

    fun loadConfig() {
        // With the flag off, every other field keeps its default and no loop or collector is
        // started.
        enabled = AsrConfig.getBoolean("enableNewRoomRedDot", false)
        if (!enabled) return
        // pull_cd and click_cd are read as minutes; for example, pull_cd 5 makes the loop wait
        // 300,000 ms.
        pullCooldown =
            (AppConfigProvider.getRedDotConfig().pull_cd).toDouble().minutes
        clickCooldown =
            (AppConfigProvider.getRedDotConfig().click_cd).toDouble().minutes
        maxDailyClicks = AppConfigProvider.getRedDotConfig().max_per_day
        if (enabled) {
            MmkvStore.ensureInitialized()
            val stored = MmkvStore.kv.get(KEY_DAY_CLICK_COUNT_INFO) as ClickDataLocal?
            lastClickTimeMs = stored?.time ?: 0L
            dailyClickCount = stored?.count ?: 0
            resetDailyClickCount()
        }
        startIntervalTask()
        // Each flag makes sure its collector is launched only once across repeated loadConfig
        // calls; both collectors run pullIfDue for every emitted value.
        if (enabled && !hasRequestRedDotList) {
            hasRequestRedDotList = true
            GlobalScope.launch {
                requestEvbeRoFlow.collect { pullIfDue() }
            }
        }
        if (enabled) {
            if (!visibleLastReport) {
                visibleLastReport = true
                GlobalScope.launch {
                    requestFestivalFlow.collect { pullIfDue() }
                }
            }
        }
    }

    fun isRedDotBlocked(): Boolean = isInRtcScene || isReportedAttach

    /**
     * Periodically re-checks the daily limit and asks for a red dot refresh.
     */
    fun startIntervalTask() {
        if (!enabled) return
        if (!hasStartedIntervalTask.get()) {
            intervalJob = GlobalScope.launch {
                while (true) {
                    // A zero or negative cooldown gives no wait between iterations.
                    delay(if (pullCooldown > kotlin.time.Duration.ZERO) pullCooldown.inWholeMilliseconds.coerceAtLeast(1L) else 0L)
                    resetDailyClickCount()
                    // The comparison is inclusive: with maxDailyClicks at 20, a count of 20 still
                    // emits. Emitting on this unbuffered shared flow waits for the collector
                    // started in loadConfig, and the value is dropped when no collector is active.
                    if (dailyClickCount <= maxDailyClicks && !isRedDotBlocked()) {
                        requestFestivalFlow.emit("")
                    }
                }
            }
            hasStartedIntervalTask.set(true)
        }
    }

    /**
     * Hides the red dot and stops polling while blocked, otherwise makes sure polling runs.
     */
    fun updateIntervalTask() {
        if (!enabled) return
        if (isRedDotBlocked()) {
            // Posts a flag that hides the red dot, then cancels the loop and clears the started
            // flag, so startIntervalTask can launch a fresh loop once nothing blocks it.
            EventBus.getDefault().post(RedDotFlag(null, false))
            if (enabled) {
                intervalJob?.cancel(null)
                hasStartedIntervalTask.set(false)
                intervalJob = null
            }
        } else {
            startIntervalTask()
        }
    }
}
