package app.telemetry

import io.opentelemetry.api.OpenTelemetry

/**
 * Process-wide OpenTelemetry state: a no-op instance until ApiService registers the SDK and sets
 * initialized.
 */
object TelemetryHolder {
    @JvmField
    var config: TelemetryConfig? = null

    @JvmField
    var openTelemetry: OpenTelemetry = OpenTelemetry.noop()

    @JvmField
    var initialized: Boolean = false

    val isInitialized: Boolean
        get() = initialized

    val enabled: Boolean
        get() = initialized
}
