/*
 * Holds process-wide, lazily built services: an activity tracker, a network status provider and a
 * lifecycle binder on the process lifecycle. One instance is made through the companion's
 * synchronized getInstance, and each service is built from the Application in Dependencies only on
 * first access.
 */
package app.context2

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import androidx.lifecycle.ProcessLifecycleOwner
import app.callback3.AppLifecycleBinder
import app.callback3.AppStateWatcher
import component.ComponentProvider
import connectivity.ConnectivityChecker
import connectivity.LegacyConnectivityChecker
import connectivity.TelephonyConnectivityChecker
import connectivity.TelephonyInfoProvider
import app.lifecycle.ActivityTracker
import provider.NetworkStatusProvider

class OpenTelemetryComponent(val factory: Dependencies) {

  val sessionManager: Lazy<AppLifecycleBinder>

  /**
   * Built on the first read of storage.value; later reads return the same tracker.
   */
  val storage: Lazy<ActivityTracker> = lazy { ActivityTracker(factory.application) }

  /**
   * Network status built on [ConnectivityManager]; the checker used depends on the API level.
   */
  val networkStatus: Lazy<NetworkStatusProvider>

  init {

    lazy {
      val preferences = factory.application.getSharedPreferences("io.opentelemetry.android.prefs", Context.MODE_PRIVATE)
      PreferenceStore(preferences)
    }


    lazy { ApplicationContextHolder(factory.application) }
    lazy { ComponentProvider() }

    networkStatus =
      lazy {
        with(factory) {
          val context = application
          val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
          // On API 29 (Q) and above the telephony-aware checker is used, which also needs the
          // TelephonyManager; older devices use the legacy checker on the ConnectivityManager
          // alone.
          val checker: ConnectivityChecker =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
              val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
              TelephonyConnectivityChecker(
                connectivityManager,
                telephonyManager,
                TelephonyInfoProvider(telephonyManager),
                context
              )
            } else {
              LegacyConnectivityChecker(connectivityManager)
            }
          NetworkStatusProvider(checker, context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        }
      }

    sessionManager =
      lazy {
        // ProcessLifecycleOwner.get() returns the process-wide lifecycle, so the binder follows
        // the whole app rather than one activity.
        AppLifecycleBinder(AppStateWatcher(), ProcessLifecycleOwner.get().lifecycle)
      }
  }

  class Dependencies(val application: Application)

  companion object {
    private var instance: OpenTelemetryComponent? = null

    /**
     * Locked on the companion so concurrent first calls create a single instance; the application
     * passed on later calls is ignored.
     */
    fun getInstance(application: Application): OpenTelemetryComponent = synchronized(this) {
      if (instance == null) {
        instance = OpenTelemetryComponent(Dependencies(application))
      }
      checkNotNull(instance)
    }
  }
}
