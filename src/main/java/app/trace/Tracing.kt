/*
 * Starts OpenTelemetry spans through the lazily created feature tracer, and returns null instead
 * of failing when no tracer is available.
 */
package app.trace

import io.opentelemetry.api.trace.Span
import io.opentelemetry.api.trace.Tracer

/** 性能追踪工具 */
object Tracing {
  @JvmField val spans = LinkedHashMap<String, Span>()

  @JvmStatic fun tracer(): Tracer? {
    var tracer: Tracer? = null
    try {
      // If the lazy initializer throws, the exception is swallowed here and null is returned. The
      // next call tries to create the tracer again, because a failed Kotlin lazy caches no value.
      tracer = PerformanceTracer.lazyFeatureTracer.value as Tracer?
    } catch (e: Exception) {
      // 追踪器不可用时返回 null
    }
    return tracer
  }

  @JvmStatic fun startSpan(spanName: String): Span? {
    val tracer = tracer() ?: return null
    return tracer.spanBuilder(spanName).startSpan()
  }

  /** startSpan under the name the room entry uses. */
  @JvmStatic fun start(spanName: String): Span? = startSpan(spanName)
}
