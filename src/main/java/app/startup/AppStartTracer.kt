/*
 * Traces app startup once the installation context is ready. It opens a back-dated "AppStart" span
 * marked cold and stores it on a lazily created launch record. It then registers lifecycle
 * callbacks that feed that record, plus a startup registry built from a tracer, the activity
 * tracker in component storage, the record and default settings. Which registry callback class is
 * used depends on the SDK level.
 */
package app.startup

import android.os.Build
import app.context2.OpenTelemetryComponent
import app.install.InstallationCallback
import app.install.InstallationContext
import launch.LaunchRecord
import launch.LaunchRecordCallbacks
import app.lifecycle.ActivityTracker
import state.StateSettings
import telemetry.AttributeKeys
import tracing.Tracer
import java.util.concurrent.TimeUnit

class AppStartTracer : InstallationCallback {

    private val launchTime by lazy { LaunchRecord() }
    private val timeSource: StateSettings = StateSettings.DEFAULT
    private val tracerSelector = { tracer: Tracer -> tracer }
    private val scopeBuilder by lazy { "android.apm.performance.activity" }

    override fun onContextReady(ctx: InstallationContext) {
        val app = ctx.application
        val launchData = launchTime
        val tracerName = ctx.openTelemetry.getTracer(scopeBuilder)

        // The cold start span is opened only once, back-dated to the recorded launch time
        val existingSpan = launchData.span
        // A span already on the record is kept, so a repeated call does not open a second AppStart
        // span.
        if (existingSpan == null) {
            val newSpan = tracerName
                .spanBuilder("AppStart")
                .setStartTimestamp(launchData.startTime, TimeUnit.NANOSECONDS)
                .setAttribute(AttributeKeys.startType, "cold")
                .startSpan()
            launchData.span = newSpan
        }

        val launchCallbacks = LaunchRecordCallbacks(launchData)
        app.registerActivityLifecycleCallbacks(launchCallbacks)

        // This cast throws if the component storage holds anything other than an ActivityTracker.
        val tracker = OpenTelemetryComponent[app].storage.value as ActivityTracker
        val trackerRegistry = tracerSelector(ctx.openTelemetry.getTracer(scopeBuilder))
        val startupRegistry = StartupTrackerRegistry(trackerRegistry, tracker, launchData, timeSource)
        // Devices below Android Q get the legacy callbacks, and Q or newer get the modern ones.
        val startupCallbacks =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) StartupCallbacksLegacy(startupRegistry)
            else StartupCallbacksModern(startupRegistry)
        app.registerActivityLifecycleCallbacks(startupCallbacks)
    }

}
