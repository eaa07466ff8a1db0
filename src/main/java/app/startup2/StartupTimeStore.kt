package app.startup2

object StartupTimeStore {
    /**
     * Written by LiteyeInitCallback when telemetry is off and timings are non-empty.
     */
    @JvmField
    var times: Map<String, Long>? = null  // 静态变量存储耗时
}
