/*
 * Gathers callers that each want one location fix and serves them all from a single shared
 * SingleUpdateListener registered with the GPS and network providers. The first fix from any
 * provider goes to every pending caller. After that, updates are removed, the timeout is cancelled
 * and the shared listener is reset. A 15-second timeout is posted on the main looper for each
 * request. All state lives in this object and is changed from the listener's callbacks.
 */
package app.util3

import android.annotation.SuppressLint
import android.app.Service
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.sylabex.OfoApp

object LocationHelper {

    /**
     * This is null if the service is not a LocationManager, in which case requests only record the
     * caller in listenerMap.
     */
    private val locationManager =
        OfoApp.appContext.getSystemService(Service.LOCATION_SERVICE) as? LocationManager
    private val PROVIDERS = arrayOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Keyed by the listener's hashCode string; entries are cleared once a fix is delivered to them.
     */
    private val listenerMap: HashMap<String, LocationListener> = HashMap()

    private val timeoutRunnable = Runnable {
        // The map is copied before iterating because delivering a fix through SingleUpdateListener
        // clears listenerMap.
        HashMap(listenerMap).forEach {
            if (it.value is SingleUpdateListener && listenerMap.containsKey(it.key)) {
                it.value.onLocationChanged(Location(LocationManager.NETWORK_PROVIDER))
            }
        }
    }
    private var sharedListener: LocationListener? = null

    @SuppressLint("MissingPermission")
    fun requestLocation(locationListener: LocationListener) {
        // Keying by hashCode means that requesting twice with the same listener keeps only one
        // entry.
        listenerMap[locationListener.hashCode().toString()] = locationListener
        runCatching {
            locationManager?.let { manager ->
                val validProviders = manager.allProviders
                // Only the first request in a round creates the shared listener. Later callers
                // just join listenerMap and are served when it fires.
                if (null == sharedListener) {
                    sharedListener = SingleUpdateListener(locationListener)
                }
                for (provider in PROVIDERS) {
                    if (validProviders.contains(provider) && manager.isProviderEnabled(provider)) {
                        sharedListener?.let {
                            // todo 要不要移除以前的？
                            manager.requestLocationUpdates(provider, 1000, 1f, it)
                        }
                    }
                }
                // Each call posts another 15000 ms timeout. One delivered fix removes every
                // pending copy, because they all share the same Runnable.
                mainHandler.postDelayed(timeoutRunnable, 15000L)
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    class SingleUpdateListener(private val listener: LocationListener) : LocationListener {
        override fun onFlushComplete(requestCode: Int) {
        }


        override fun onLocationChanged(location: Location) {
            // Falls back to the wrapped listener only when the map is already empty.
            val pending = listenerMap.values.toList().ifEmpty { listOf(listener) }
            // The map is cleared before the callbacks run, so each pending caller receives this
            // fix once.
            listenerMap.clear()
            pending.forEach { it.onLocationChanged(location) }
            sharedListener?.let { locationManager?.removeUpdates(it) }
            mainHandler.removeCallbacks(timeoutRunnable)
            // Reset so that the next requestLocation builds a new shared listener and registers it
            // again.
            sharedListener = null
        }

        override fun onProviderEnabled(provider: String) {}

        override fun onProviderDisabled(provider: String) {}

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

        override fun onLocationChanged(locations: MutableList<Location>) {
            super.onLocationChanged(locations)
        }

    }

}
