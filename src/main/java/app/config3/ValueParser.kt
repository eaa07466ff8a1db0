/*
 * Turns loosely typed config values into Boolean, Double, Int or Long, and sends conversion error
 * messages down a debug channel gated by the MMKV flag TEST_APP_CONFIG_TOAST_SHOW. showToast emits
 * into a shared flow; the collector started in init waits four seconds per message, then posts it
 * to a main-looper Handler, whose dispatchMessage passes it to logDebug.
 */
package app.config3

import android.os.Handler
import android.os.Looper
import android.os.Message
import json.GsonProvider
import app.util3.MmkvStore
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

object ValueParser {
    private const val TOAST_SHOW_KEY = "TEST_APP_CONFIG_TOAST_SHOW"
    val appLazy = lazy {
        return@lazy GsonProvider.getGson()
    }

    fun logDebug(msg: String) {
        // Intentionally does nothing.
    }

    /**
     * With no buffer or replay, an emit with no collector is dropped, and with the collector
     * running each emit waits until it is taken. For example, three messages sent at once reach
     * the handler about 4, 8 and 12 seconds later.
     */
    private val toastFlow = MutableSharedFlow<String>()
    private val toastWhat = 1284475197
    private val toastHandler = ToastHandler(Looper.getMainLooper())

    /**
     * The flag is read only once here, so turning it on later leaves no collector, and the emits
     * from showToast go nowhere.
     */
    init {
        if (MmkvStore.getBoolean(TOAST_SHOW_KEY, false)) {
            GlobalScope.launch {
                toastFlow.collect(ToastFlowCollector)
            }
        }
    }

    @JvmStatic
    fun showToast(msg: String) {
        if (MmkvStore.getBoolean(TOAST_SHOW_KEY, false)) {
            GlobalScope.launch {
                toastFlow.emit(msg)
            }
        }
    }

    @JvmStatic
    fun parseBoolean(value: Any?): Boolean? {
        if (value is Boolean) {
            return value
        } else if (value is String) {
            // Only "true" or "false" in any letter case are accepted; "1", "yes" and other types
            // give null.
            if ("true".equals(value, ignoreCase = true)) {
                return true
            } else if ("false".equals(value, ignoreCase = true)) {
                return false
            }
        }
        return null
    }

    @JvmStatic
    fun parseDouble(value: Any?): Double? {
        if (value is Double) {
            return value
        } else if (value is Number) {
            return value.toDouble()
        } else if (value is String) {
            // A non-numeric string throws NumberFormatException instead of returning null.
            return value.toDouble()
        }
        return null
    }

    @JvmStatic
    fun parseInteger(value: Any?): Int? {
        if (value is Int) {
            return value
        } else if (value is Number) {
            // A Long is cut to its low 32 bits, so 4294967297L gives 1.
            return value.toInt()
        } else if (value is String) {
            // The string is parsed as a double and then truncated toward zero: "3.9" gives 3, and
            // "1e10" clamps to 2147483647.
            return value.toDouble().toInt()
        }
        return null
    }

    @JvmStatic
    fun parseLong(value: Any?): Long? {
        if (value is Long) {
            return value
        } else if (value is Number) {
            return value.toLong()
        } else if (value is String) {
            return value.toDouble().toLong()
        }
        return null
    }

    @JvmStatic
    fun logParseError(tag: String, key: String, json: String, cls: Class<*>){
        "配置中心类型转换异常：${tag}${key}${cls.simpleName}${json} ".let {
            logDebug(it)
            showToast(it)
        }
    }

    @JvmStatic
    fun logJsonError(tag: String,json: JSONObject?,key: String,cls: Class<*>) {
        // A missing key or a null json makes the message end in "null".
        val value =json?.opt(key)
        "配置中心类型转换异常：${tag}${key}${cls.simpleName}${value?.toString()} ".let {
            logDebug(it)
            showToast(it)
        }
    }

    @JvmStatic
    fun printError(message: String) {
        logDebug(message)
    }

    @JvmStatic
    fun reportError(message: String) {
        showToast(message)
    }

    @JvmStatic
    fun logConversionError(tag: String, why: String) {
        "配置中心类型转换异常：${tag}  ${why}".let {
            logDebug(it)
            showToast(it)
        }
    }

    private class ToastHandler(looper: Looper) :
        Handler(looper) {
        /**
         * super runs the usual handling first, and only messages carrying toastWhat with a String
         * payload reach logDebug.
         */
        override fun dispatchMessage(msg: Message) {
            super.dispatchMessage(msg)
            if (msg.what == toastWhat) {
                val payload = msg.obj
                if (payload is String) {
                    logDebug(payload)
                }
            }
        }
    }

    private object ToastFlowCollector : FlowCollector<String> {
        override suspend fun emit(value: String) {
            delay(4000)
            val message = Message.obtain()
            message.obj = value
            message.what = toastWhat
            toastHandler.sendMessage(message)
        }
    }
}
