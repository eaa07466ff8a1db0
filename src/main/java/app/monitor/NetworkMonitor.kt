package app.monitor

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import io.opentelemetry.sdk.OpenTelemetrySdk

/**
 * The network band monitor: once started, each change of the default network's bandwidth is
 * recorded as a "network_band" span with the link's down and up speeds in kbps.
 */
object NetworkMonitor {
    private var started = false

    @JvmStatic
    fun start(application: Application, openTelemetry: OpenTelemetrySdk) {
        if (started) return
        val manager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        started = true
        val tracer = openTelemetry.getTracer("android.apm.network")
        manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                val span = tracer.spanBuilder("network_band").startSpan()
                span.setAttribute("downstream_kbps", capabilities.linkDownstreamBandwidthKbps.toLong())
                span.setAttribute("upstream_kbps", capabilities.linkUpstreamBandwidthKbps.toLong())
                span.setAttribute("wifi", capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                span.end()
            }
        })
    }
}
