/*
 * Handles the per-task startup timings that the starter reports. Depending on whether telemetry is
 * enabled, it either keeps them or sends them at once. Afterwards it schedules the init_liteye
 * step on a background task when that step was not part of the starter graph.
 */
package app.startup2

import android.text.TextUtils
import android.util.Log
import app.core2.ThreadUtils
import app.tasktime.TaskTimeListener
import app.telemetry.TelemetryConfig
import app.telemetry.TelemetryHolder
import app.trace.PerformanceTracer
import app.trace.finish
import app.trace.put
import app.util.reflect.ReflectTask
import app.util3.JsonUtils
import app.util3.LogHelper as LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.EmptyCoroutineContext

class LiteyeInitCallback(@JvmField val liteyeEnabled: Boolean) : TaskTimeListener {
    override fun onDataReady(taskTimes: ConcurrentHashMap<String, Long>?) {
        if (taskTimes != null) {
            // 这里只进i行了错误检查兼容
            val monitor = if (taskTimes.isEmpty()) {
                null
            } else {
                taskTimes
            }
            if (monitor != null) { // 监控了一些数据
                val config: TelemetryConfig? = PerformanceTracer.telemetry
                // With telemetry off, the timings are kept in StartupTimeStore.times. With it on,
                // they are sent from an IO coroutine as JSON in an AppStartTaskTime span, using
                // the same span name and attribute that StartupTimeStore.report uses.
                if (!TelemetryHolder.enabled) {
                    // 没有开启性能检测 直接保存在静态变量中
                    StartupTimeStore.times = monitor
                } else {
                    CoroutineScope(EmptyCoroutineContext).launch(Dispatchers.IO) {
                        val tracer = PerformanceTracer.performanceTracer()
                        // Safe calls skip the span when no tracer is returned, and in that case
                        // the timings are not stored anywhere.
                        val monitor88 = tracer?.spanBuilder("AppStartTaskTime")?.startSpan()
                        monitor88?.put("app_start_task", JsonUtils.toJson(monitor))
                        monitor88?.finish()
                    }
                }
            }
        }

        // This runs whether or not timings arrived. When liteyeEnabled is true, eye_init_task
        // already ran inside the graph instead.
        if (!liteyeEnabled) {// 不是放在脚手架启动的 初始化liteye
            val builder = StringBuilder()
            val message = "init_liteye "
            if (!TextUtils.isEmpty(message)) {
                builder.append(message)
            }
            val text = builder.toString()
            if (!TextUtils.isEmpty("FastStarterHelper") && !TextUtils.isEmpty(text)) {
                LogUtils.println(Log.VERBOSE, "FastStarterHelper", text)
            }
            val dispatcher = ThreadUtils.dispatcher
            val dispatchRunnable = ReflectTask(4)
            dispatcher.runOnBackground(dispatchRunnable)
        }
    }

}
