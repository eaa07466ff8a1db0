/*
 * Reports startup durations, computed from the timestamps in StartUpState, both as attributes of
 * an "AppStartTime" tracing span and as a "start_up" analytics event. Nothing at all is reported
 * when no tracer or span is returned, and startUpVariant picks the pair of keys the later
 * durations are stored under.
 */
package app.base

import analytics.GAEvent
import app.trace.PerformanceTracer
import io.opentelemetry.api.trace.Span
import io.opentelemetry.api.trace.SpanBuilder
import io.opentelemetry.api.trace.StatusCode

object StartUpTrackCoroutine {

    fun track() {
        val perf: SpanBuilder? = PerformanceTracer.performanceTracer()?.spanBuilder("AppStartTime")
        val pm: Span? = perf?.startSpan()
        val status: StatusCode = StatusCode.OK

        pm?.let { metrics ->
            metrics.setAttribute(
                "start_to_main",
                StartUpState.mainCreateTime - StartUpState.startTime
            )

            val variant = StartUpState.startUpVariant

            // A variant other than 0, 1 or 2 returns from track itself, since let is inline, after
            // start_to_main is set; the span is then neither given a status nor ended, and no
            // event is sent.
            val tuple = when (variant) {
                0 -> Pair("main_on_create", "start_to_main_visible")
                1 -> Pair("main_on_create_v2", "start_to_main_visible_v2")
                2 -> Pair("main_on_create_v3", "start_to_main_visible_v3")
                else -> return
            }

            val createKey = tuple.first
            val visibleKey = tuple.second

            GAEvent("start_up").apply {
                // putLong takes the value first and the key second; for example, startTime 400,
                // mainCreateTime 1000 and mainVisibleTime 1600 give 600 under the create key and
                // 1200 under the visible key.
                putLong(StartUpState.mainVisibleTime - StartUpState.mainCreateTime, createKey)
                putLong(StartUpState.mainVisibleTime - StartUpState.startTime, visibleKey)
            }.trackEvent()

            metrics.setAttribute(
                createKey,
                StartUpState.mainVisibleTime - StartUpState.mainCreateTime
            )

            metrics.setAttribute(
                visibleKey,
                StartUpState.mainVisibleTime - StartUpState.startTime
            )

            metrics.setStatus(status)
            metrics.end()
        }
    }
}
