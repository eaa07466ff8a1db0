/*
 * Holds the app's strategy settings, variable configurations and tag list, seeding the first two
 * from JSON in MmkvStore on first access and refreshing all three from the server. loadStrategies
 * fires two independent requests: the strategy fetch persists the JSON, replaces the settings and
 * notifies every registered listener, while the tag fetch only updates tagAll in memory.
 * loadVariableConfigs persists and replaces variable configurations but notifies no one. The first
 * strategy load is timed and reported once as an analytics event, and failed strategy or variable
 * fetches post a deferred action one second later while retryCount is below 3.
 */
package app.config3

import analytics.GAEvent
import android.os.Handler
import android.text.TextUtils
import app.core2.TimeUtils
import app.home.OfoApiService
import app.network.ApiService
import app.util.reflect.RetryRunnable
import app.util3.JsonUtils
import app.util3.MmkvStore
import cn.rongcloud.wrapper.DeferredAppAction
import com.sylabex.config.StrategySettings
import com.sylabex.config.VariableConfigurationsBean
import com.sylabex.ofo.business.login.SnsApi
import com.sylabex.ofo.business.user.entity.TagAll
import com.sylabex.ofo.network.IResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.CopyOnWriteArrayList

object StrategyConfigHolder {
    var tagAll: TagAll? = null
    var strategySettings: StrategySettings? = null
    /**
     * The value -1 means no load has been timed yet. The first loadStrategies call sets the start
     * time and reportLoadResult resets it to 0, so -1 goes to start, then report, then 0, giving
     * at most one report per process.
     */
    private var loadStartTime = -1L
    var retryCount = 0
    private var variableConfigs: VariableConfigurationsBean? = null
    /**
     * Iteration works on a snapshot, so listeners added or removed while a notification runs do
     * not disturb that loop.
     */
    val listeners = CopyOnWriteArrayList<StrategyListener>()

    /** The strategy settings in force (loaded from storage at start, so never absent). */
    fun getSettings(): StrategySettings = strategySettings ?: StrategySettings()

    /**
     * Runs on first access to the object; an empty stored string or a null Gson result falls back
     * to a default instance, so both fields start non-null.
     */
    init {
        strategySettings = MmkvStore.getString("sp_app_strategy_settings", "")
            .let { v: String ->
                if (TextUtils.isEmpty(v))
                    StrategySettings()
                else
                    JsonUtils.GSON.fromJson(v, StrategySettings::class.java) ?: StrategySettings()
            }
        variableConfigs =
            MmkvStore.getString("sp_variable_configurations", "").let {
                if (TextUtils.isEmpty(it))
                    VariableConfigurationsBean()
                else
                    JsonUtils.GSON.fromJson(it, VariableConfigurationsBean::class.java) ?: VariableConfigurationsBean()
            }
    }

    /**
     * Acts only while a start time is pending. is_first_load stays true until the first report
     * ever made on this device, because the flag is then persisted as false.
     */
    private fun reportLoadResult(action: String) {
        if (loadStartTime > 0L) {
            GAEvent("strategy_settings").apply {
                putBoolean("is_first_load", MmkvStore.getBoolean("report_strategy_settings", true))
                putString("action",action)
                putLong(TimeUtils.currentTimeMillis() - loadStartTime,"load_time")
                track2()
            }
            MmkvStore.putBoolean("report_strategy_settings",false)
            loadStartTime = 0L
        }
    }

    /**
     * Unlike getSettings, which returns a new default on each call without keeping it, this stores
     * the default so later callers share one instance.
     */
    @JvmStatic
    @JvmName("strategySettingsOrDefault")
    fun getStrategySettings(): StrategySettings {
        if (strategySettings == null) {
            strategySettings = StrategySettings()
        }
        return strategySettings!!
    }

    fun loadStrategies() {
        if (loadStartTime == -1L) loadStartTime = TimeUtils.currentTimeMillis()
        ApiService.api.create(OfoApiService::class.java).fetchStrategySettings()
            .enqueue(object : Callback<IResult<StrategySettings>> {
                override fun onFailure(
                    call: Call<IResult<StrategySettings>>,
                    throwable: Throwable
                ) {
                    reportLoadResult("load_fail")
                    if (retryCount < 3) {
                        Handler().postDelayed(DeferredAppAction(7), 1000L)
                    }
                }

                override fun onResponse(
                    call: Call<IResult<StrategySettings>>,
                    response: Response<IResult<StrategySettings>>
                ) {
                    // Runs before any check, so HTTP errors and non-zero result codes are also
                    // reported as load_success.
                    reportLoadResult("load_success")
                    val raw = response.raw()
                    if (!raw.isSuccessful) {
                        return
                    }
                    val body = response.body() ?: return
                    if (body.result != 0 || body.data == null) {
                        return
                    }
                    // Persisting first lets the next start's init load this data, and listeners
                    // are notified only after the field is replaced, so they read the new
                    // settings.
                    MmkvStore.putString("sp_app_strategy_settings", JsonUtils.toJson2(body.data))
                    strategySettings = body.data
                    listeners.forEach(StrategyListener::onStrategyChanged)
                }
            })

        val snsApi = ApiService.api.create(SnsApi::class.java)
        // Failures here are ignored and not retried, and the tag list is kept only in memory.
        snsApi.getTagsBlocking()
            .enqueue(object : Callback<IResult<TagAll>> {
                override fun onFailure(
                    call: Call<IResult<TagAll>>,
                    throwable: Throwable
                ) {
                }

                override fun onResponse(
                    call: Call<IResult<TagAll>>,
                    response: Response<IResult<TagAll>>
                ) {
                    val raw = response.raw()
                    if (!raw.isSuccessful) {
                        return
                    }
                    val body = response.body()
                    if (body == null || body.result != 0 || body.data == null) {
                        return
                    }
                    tagAll = body.data
                }

            })


    }

    /**
     * Follows the same keep-the-default rule as getStrategySettings.
     */
    fun getVariableConfigs(): VariableConfigurationsBean {
        if (variableConfigs == null) {
            variableConfigs = VariableConfigurationsBean()
        }
        return variableConfigs!!
    }

    fun loadVariableConfigs() {
        ApiService.api.create(OfoApiService::class.java).fetchVariableConfigurations()
            .enqueue(object : Callback<IResult<VariableConfigurationsBean>> {
                override fun onFailure(
                    call: Call<IResult<VariableConfigurationsBean>>,
                    throwable: Throwable
                ) {
                    // Checks the same counter as the strategy fetch, so both requests share one
                    // retry limit.
                    if (retryCount < 3) {
                        Handler().postDelayed(RetryRunnable(2), 1000L)
                    }
                }

                override fun onResponse(
                    call: Call<IResult<VariableConfigurationsBean>>,
                    response: Response<IResult<VariableConfigurationsBean>>
                ) {
                    val raw = response.raw()
                    if (!raw.isSuccessful) {
                        return
                    }
                    val body = response.body() ?: return
                    if (body.result == 0 && body.data != null) {
                        MmkvStore.putString("sp_variable_configurations", JsonUtils.toJson2(body.data))
                        variableConfigs = body.data
                    }
                }
            })
    }

    interface StrategyListener {
        fun onStrategyChanged()
    }
}
