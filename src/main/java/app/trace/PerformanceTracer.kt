/*
 * Hands out OpenTelemetry tracers and a metrics scope. The metrics scope and the feature tracer
 * are built once, on first access, by lazy values fed from singleton supplier objects. In
 * contrast, performanceTracer() queries TelemetryHolder on every call.
 */
package app.trace

import app.reflect2.MetricsScope
import app.telemetry.TelemetryConfig
import app.telemetry.TelemetryHolder
import io.opentelemetry.api.trace.Tracer

object PerformanceTracer {
    // 定义性能追踪器的作用域名称
    private const val scopeName: String = "com.daldetec.performance"

    // 将工厂类设为单例
    class MetricsScopeSupplier private constructor() : () -> MetricsScope {
        companion object {
            val instance = MetricsScopeSupplier()
        }

        /**
         * Creates a new MetricsScope on each call, but lazyMetrics invokes it only once after a
         * successful call, so httpMetrics keeps returning the same instance.
         */
        override fun invoke(): MetricsScope {
            return MetricsScope()
        }
    }

    class FeatureTracerSupplier private constructor() : () -> Tracer {
        companion object {
            val instance = FeatureTracerSupplier()
        }

        override fun invoke(): Tracer {
            // Opens the "com.daldetec.feature" scope, not scopeName, and does not check
            // TelemetryHolder.isInitialized.
            return TelemetryHolder.openTelemetry.getTracer("com.daldetec.feature")
        }
    }

    // 懒加载的指标作用域实例
    @JvmField val lazyMetrics: Lazy<Any?> = lazy(MetricsScopeSupplier.instance)

    // 懒加载的功能追踪器实例
    @JvmField val lazyFeatureTracer: Lazy<Any?> = lazy(FeatureTracerSupplier.instance)

    /** Measures HTTP calls when the telemetry config asks for it (see ApiService). */
    val httpMetrics: MetricsScope
        get() = lazyMetrics.value as MetricsScope

    // 可空的遥测配置
    @JvmField var telemetry: TelemetryConfig? = null

    // 性能追踪器的工厂方法
    @JvmStatic fun performanceTracer(): Tracer? {
        // Before telemetry is initialized this returns null rather than a tracer, so callers must
        // handle null. After that, each call asks the provider for the scopeName tracer.
        if (!TelemetryHolder.isInitialized) return null
        return TelemetryHolder.openTelemetry.getTracer(scopeName)
    }
}
