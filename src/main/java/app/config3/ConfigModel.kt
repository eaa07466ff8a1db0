/*
 * Keeps the app configuration current. On first access it replays the copy stored by
 * AppConfigStore, and fetchConfig downloads a fresh copy as raw text. parseConfig accepts only a
 * body whose "result" is 0; it hands the "data" object to ConfigCache.setConfig and saves the
 * whole body only when the body came from the network. After a network response, listeners are
 * told through onConfigChanged, and failures schedule up to three delayed refetches on the main
 * looper.
 */
package app.config3

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import android.os.Handler
import android.os.Looper
import android.util.Log
import retrofit2.converter.scalars.ScalarsConverterFactory
import app.network.ApiService
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import app.home.OfoApiService

object ConfigModel {
    /** The object itself, for callers that reach it as ConfigModel.instance. */
    @JvmStatic
    val instance: ConfigModel get() = this
    const val TAG = "ConfigModel"
    interface ConfigListener {
        fun onConfigChanged()
    }

    /**
     * Because the list is copy-on-write, a listener may add or remove listeners inside
     * onConfigChanged while the loop walks a snapshot.
     */
    val listeners = CopyOnWriteArrayList<ConfigListener>()
    /**
     * Only ever increased here, so the three retries are counted over the object's lifetime, not
     * per fetch.
     */
    var retryCount = 0

    fun addListener(listener: ConfigListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: ConfigListener) {
        listeners.remove(listener)
    }

    /**
     * Passing fromCache as true keeps the stored copy from being saved again. Text that is not a
     * JSON object makes JSONObject throw, and the catch swallows it.
     */
    init {
        try {
            var config = AppConfigStore.getCachedConfig() ?: ""
            if (config.isNotEmpty()) {
                val jsonObject = JSONObject(config)
                if (jsonObject.length() > 0) {
                    parseConfig(config, true)
                } else {
                    ValueParser.logConversionError(TAG, "app配置缓存数据为空")
                }
            } else {
                ValueParser.logConversionError(TAG, "app配置缓存数据为空")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun fetchConfig() {
        val builder = ApiService.api.newBuilder()
        val factories = builder.converterFactories()
        // The default converters are dropped so only the scalars converter converts this call.
        factories.clear()
        factories.add(ScalarsConverterFactory.create())
        builder.build()
            .create(OfoApiService::class.java)
            .fetchSettings()
            .enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    val body = response.body()
                    // A success status with a null body is retried like a failed call.
                    if (!response.raw().isSuccessful || body == null) {
                        retryFetch()
                        return
                    }
                    try {
                        Log.i("DebugTest", "config:http-onSuccess")
                        parseConfig(body, false)
                        // Listeners run even when parseConfig only logged an error, because
                        // parseConfig catches its own failures. The catch below therefore retries
                        // only on exceptions that escape, such as one thrown by a listener.
                        listeners.forEach { it.onConfigChanged() }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        retryFetch()
                    }
                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                    retryFetch()
                }
            })
    }

    fun parseConfig(config: String, fromCache: Boolean) {
        try {
            val jsonObject = JSONObject(config)
            // For example, {"result":0,"data":{...}} is applied, {"result":1} schedules a retry
            // and changes nothing, and a body without "result" is only logged. A non-zero result
            // in the cached copy read at init also starts a fetch through retryFetch.
            if (jsonObject.has("result")) {
                if (jsonObject.optInt("result") != 0) {
                    retryFetch()
                    ValueParser.logConversionError(TAG, "json整体报错！result != 0")
                    return
                }
            } else {
                ValueParser.logConversionError(TAG, "json整体报错！请排查json格式是否正确！")
                return
            }
            if (jsonObject.has("data")) {
                val data = jsonObject.getJSONObject("data") ?: JSONObject()
                ConfigCache.setConfig(data)
                if (!fromCache) {
                    AppConfigStore.saveConfig(config)
                }
            } else {
                ValueParser.logConversionError(TAG, "json整体报错！请排查json格式是否正确！")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            ValueParser.logConversionError(TAG, "json整体报错！请排查json格式是否正确！")
        }
    }

    fun retryFetch() {
        if (retryCount < 3) {
            // The count rises only when the delayed run starts, one second later.
            Handler(Looper.getMainLooper()).postDelayed({
                retryCount++
                fetchConfig()
            }, 1000L)
        } else {
            // retry limit reached
            for (listener in listeners) {
                listener::class.java
            }
        }
    }
}
