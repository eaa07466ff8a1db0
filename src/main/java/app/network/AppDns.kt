/*
 * Resolves host names for OkHttp by trying the system resolver first and returning its IPv4,
 * non-link-local answers if any remain. When that yields nothing or throws, an analytics event is
 * sent. Then, only for hosts in httpDnsHosts, HTTPDNS is asked instead. The shared failureCount,
 * read and written across calling threads, gates that fallback against maxRetryCount, so
 * consecutive null answers switch it off.
 */
package app.network

import android.util.Log
import analytics.GAEvent
import app.config3.ConfigCache
import app.util3.LogHelper
import com.alibaba.sdk.android.httpdns.HttpDns
import com.alibaba.sdk.android.httpdns.HttpDnsService
import com.sylabex.OfoApp
import java.net.Inet4Address
import java.net.InetAddress
import java.net.UnknownHostException

object AppDns : okhttp3.Dns {


    /**
     * Read once, when the object is first used; it is 3 when the config holds no value.
     */
    private val maxRetryCount = ConfigCache.getInt("dns_optimize_retry_count", 3)

    @Volatile
    private var failureCount = 0

    val httpDnsService: HttpDnsService by lazy {
        HttpDns.getService(OfoApp.appContext, "YOUR_HTTPDNS_ACCOUNT_ID")
    }

    private val httpDnsHosts: ArrayList<String> = arrayListOf("prod.backend.example")

    /** The hosts that HTTPDNS pre-resolves and may answer for. */
    val fixedIpHosts: ArrayList<String>
        get() = httpDnsHosts


    override fun lookup(hostname: String): List<InetAddress> {

        try {
            val systemInetAddresses: List<InetAddress> = try {
                InetAddress.getAllByName(hostname).toList()
            } catch (e: NullPointerException) {
                // The wrapped exception is caught by the outer catch below, so this case also
                // falls through to the fallback.
                throw UnknownHostException("Broken system behaviour for dns lookup of $hostname").apply { initCause(e) }
            }.filter { !it.isLinkLocalAddress }.filterIsInstance<Inet4Address>()
            if (systemInetAddresses.isNotEmpty()) {
                for (address in systemInetAddresses) {
                    LogHelper.log(Log.VERBOSE,
                        "AppDNS",
                        "systemInetAddresses: $address ${address.hostName} ${address.hostAddress}"
                    )
                }
                return systemInetAddresses
            }
        } catch (e: Exception) {
            LogHelper.log(Log.VERBOSE, "AppDNS", "lookup dns exception, hostname: $hostname")
        }

        GAEvent("app_network").apply {
            pageName = "http_dns_system_fail"
            putString("hostname", hostname)
        }.track2()

        // Only listed hosts fall back to HTTPDNS, and only while failures stay below the configured retry count
        if (!httpDnsHosts.contains(hostname)) {
            return emptyList()
        }


        // With the default of 3, three null answers in a row bring the count to 3, and later
        // lookups take the refused branch.
        if (failureCount < maxRetryCount) {
            val ips: String? = httpDnsService.getIpByHostAsync(hostname)
            GAEvent("app_network").apply {
                pageName = "http_dns_resolve"
                putString("hostname", hostname)
                putString("ip", ips)
            }.track2()
            val aliInetAddresses: List<InetAddress>? = ips?.let {
                try {
                    InetAddress.getAllByName(it).toList()
                } catch (e: Exception) {
                    LogHelper.log(Log.VERBOSE, "AppDNS", "AppDns system getAllByName fail, ${e}")
                    // An unparsable answer still yields a non-null empty list, so it resets the
                    // counter rather than counting as a failure.
                    emptyList()
                }
            }
            if (aliInetAddresses == null) {
                LogHelper.debug("AppDNS", "AppDns aliInetAddresses fail")
                // The volatile field alone does not make the increment atomic, so the update takes
                // the lock on the object.
                synchronized(this) { failureCount++ }
                return emptyList()
            }
            synchronized(this) { failureCount = 0 }
            LogHelper.log(Log.VERBOSE, "AppDNS", "dns success, ips:$ips, aliInetAddresses:$aliInetAddresses"
            )
            return aliInetAddresses
        } else {
            GAEvent("app_network").apply {
                pageName = "http_dns_resolve_refused"
            }.track2()
            return emptyList()
        }


    }


}
