/*
 * Once the installation context is ready, starts a bandwidth monitor with the application and a
 * tracer named for network performance.
 */
package app.bandwidth

import app.install.InstallationCallback
import app.install.InstallationContext

class BandwidthPlugin : InstallationCallback {
    override fun onContextReady(ctx: InstallationContext) {
        val tracer = ctx.openTelemetry.getTracer("android.apm.performance.network")
        BandwidthMonitor(ctx.application, tracer)
    }
}
