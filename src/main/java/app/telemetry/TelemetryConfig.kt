package app.telemetry

/**
 * Settings of the app's OpenTelemetry setup, built by ApiService from the remote config and kept in
 * TelemetryHolder.config and PerformanceTracer.telemetry.
 */
class TelemetryConfig(
    val resourceConfig: ResourceConfig,
    val exporterConfig: ExporterConfig,
    val traceRatio: Double,
    val enableTrace: Boolean,
    val useAlternateEndpoint: Boolean,
    val uploadEvent: Boolean,
    val enableOneApm: Boolean,
    val customData: Map<String, Any>
) {
    /** The network band monitor runs when the remote config switched it on. */
    val networkMonitorEnabled: Boolean
        get() = customData["enable_network_band_monitor"] == true

    /** HTTP calls are measured when OneAPM reporting is on. */
    val httpMetricsEnabled: Boolean
        get() = enableOneApm

    /** What the telemetry resource says about this install. */
    class ResourceConfig(
        val userId: String,
        val deviceId: String,
        val appVersion: String,
        val deviceModel: String,
        val serviceName: String = "ofo-android",
        val region: String = ""
    )

    /** Where spans are exported to. */
    class ExporterConfig(
        val endpoint: String,
        val alternateEndpoint: String,
        val authorization: String
    )

    class Builder {
        var resourceConfig: ResourceConfig? = null
        var exporterConfig: ExporterConfig? = null
        var traceRatio: Double = 1.0
        var enableTrace: Boolean = true
        var useAlternateEndpoint: Boolean = false
        var uploadEvent: Boolean = false
        var enableOneApm: Boolean = false
        var customData: Map<String, Any> = emptyMap()

        fun resource(config: ResourceConfig) = apply { resourceConfig = config }

        fun exporter(config: ExporterConfig) = apply { exporterConfig = config }

        fun customData(data: Map<String, Any>) = apply { customData = data }
    }
}
