package app.trace

import rv.j_2
import rv.r_2

/** 性能追踪工具 */
object Tracing {
  @JvmField val spans = LinkedHashMap<String, j_2>()

  @JvmStatic fun tracer(): r_2? {
    var tracer: r_2? = null
    try {
      // Forcing the lazy value may throw; any Exception yields null instead of propagating.
      tracer = PerformanceTracer.lazyFeatureTracer.value as r_2?
    } catch (e: Exception) {
      // 追踪器不可用时返回 null
    }
    return tracer
  }

  @JvmStatic fun startSpan(spanName: String): j_2? {
    val tracer = tracer() ?: return null
    return tracer.a(spanName).a()
  }
}
