package app.startup2

object StartupTimeStore {
    /**
     * Written by LiteyeInitCallback when telemetry is off and timings are non-empty.
     */
    @JvmField
    var times: Map<String, Long>? = null  // 静态变量存储耗时

    /** Sends kept timings as JSON on an AppStartTaskTime span, once telemetry is up, and drops them. */
    @JvmStatic
    fun report(taskTimes: Map<String, Long>) {
        val span = app.trace.PerformanceTracer.performanceTracer()?.spanBuilder("AppStartTaskTime")?.startSpan() ?: return
        span.setAttribute("app_start_task", app.util3.JsonUtils.toJson(taskTimes))
        span.end()
        times = null
    }
}
