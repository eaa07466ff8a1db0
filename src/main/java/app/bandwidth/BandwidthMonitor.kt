/*
 * Reads the device-wide traffic counters about once a second on an IO coroutine and turns the byte
 * deltas into receive and transmit speeds, stored per network type. Ten seconds after construction
 * it reports the peak of each speed through the tracer, along with the network type and operator
 * name. It then logs the peaks, cancels its own scope and clears the samples. Sampling starts in
 * the constructor, so creating an instance is enough. The atomic counters are read and written
 * only by that one loop.
 */
package app.bandwidth

import com.blankj.utilcode.util.Utils
import android.app.Application
import android.content.Context
import android.net.TrafficStats
import android.telephony.TelephonyManager
import android.util.Log
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import rv.Tracer

class BandwidthMonitor(context: Application, private val tracer: Tracer) {
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val lastRxBytes = AtomicLong(0)
    private val lastTxBytes = AtomicLong(0)
    private val lastTimestamp = AtomicLong(0)
    /**
     * Keyed by the network type name; each list keeps at most the 100 newest samples.
     */
    private val samplesByNetwork = ConcurrentHashMap<String, MutableList<BandwidthData>>()
    private val startTime = System.currentTimeMillis()

    // Network type is resolved once and reused for the whole monitoring session
    private val networkTypeLazy = lazy {
        NetworkUtils
            .getNetworkType()
            .name
    }
    private val networkType by networkTypeLazy

    init {
        scope.launch {
            while (isActive) {
                val currentTime = System.currentTimeMillis()
                val elapsedTime = currentTime - startTime

                // 10000 ms after construction, the peaks are reported once and the loop ends.
                if (elapsedTime > 10000) {
                    // With no samples, each peak falls back to 0L.
                    val networkSamples = samplesByNetwork[networkType] ?: emptyList()
                    val maxRx = networkSamples.maxOfOrNull { it.rxSpeed } ?: 0L
                    val maxTx = networkSamples.maxOfOrNull { it.txSpeed } ?: 0L
                    val maxTotal = networkSamples.maxOfOrNull { it.totalSpeed } ?: 0L

                    tracer
                        .a("network_bandwidth")
                        .c("network.type", networkType)
                        .d(maxRx, "network.max_rx")
                        .d(maxTx, "network.max_tx")
                        .d(maxTotal, "network.max_total")
                        .c("network.operator", (Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?).let {
                            if (it == null) "" else it.networkOperatorName
                        })
                        .a()
                        .m()

                    Log.d(
                        "NetworkBandwidthMonitor",
                        "Max RX: $maxRx, Max TX: $maxTx, Max Total: $maxTotal"
                    )

                    // Cancelling marks the coroutine inactive, but the break is what leaves the
                    // loop at once, before any further counter reads.
                    scope.cancel()
                    samplesByNetwork.clear()
                    break
                }
                val sampleTime = System.currentTimeMillis()
                val rxBytes = TrafficStats.getTotalRxBytes()
                val txBytes = TrafficStats.getTotalTxBytes()

                // Converts the interval to seconds so the speeds below come out in bytes per
                // second.
                val timeDiff = (sampleTime - lastTimestamp.get()) / 1000.0

                // A zero or negative interval, such as a clock moving backwards, produces no
                // sample, which avoids dividing by zero.
                if (timeDiff > 0) {
                    // For example, 500000 new bytes over 2.0 seconds gives 250000 bytes per
                    // second.
                    val rxSpeed = ((rxBytes - lastRxBytes.get()) / timeDiff).toLong()
                    val txSpeed = ((txBytes - lastTxBytes.get()) / timeDiff).toLong()

                    val currentSample = BandwidthData(sampleTime, rxSpeed, txSpeed, rxSpeed + txSpeed)

                    samplesByNetwork.getOrPut(networkType) { mutableListOf() }
                        .apply {
                            add(currentSample)
                            // Once an add pushes the list past 100 entries, the oldest entry is
                            // dropped.
                            if (size > 100) removeAt(0)
                        }
                }

                // The baselines are updated even when no sample was stored, so the next delta
                // starts from this reading.
                lastRxBytes.set(rxBytes)
                lastTxBytes.set(txBytes)
                lastTimestamp.set(sampleTime)

                delay(1000)
            }
        }
    }
}
