/*
 * Fills process-wide fields with app version, model, device id, country and language when
 * initDeviceInfo is given a Context, then queues a ContextRunnable on a background thread. The
 * fields keep their defaults (null or 0) until that call. A failure while reading package info or
 * the device id is printed and leaves those fields unchanged, while the later steps still run.
 */
package app.base

import com.blankj.utilcode.util.LanguageUtils
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import app.core2.ThreadUtils
import app.ui4.ContextRunnable
import app.util3.DeviceIdProvider
import java.util.Locale

object DeviceInfo {

    var appVersionName: String? = null
    val versionName: String? get() = appVersionName
    var appVersionCode: Long = 0
    var deviceId: String? = null
    var countryCode: String? = null
    var languageCode: String? = null
    var deviceModel: String? = null
    var deviceTag: String? = null

    fun initDeviceInfo(context: Context) {
        try {
            val packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
            appVersionName = packageInfo.versionName
            appVersionCode = packageInfo.versionCode.toLong()
            // Build.MODEL is assigned inside the same try, so a failed package lookup also leaves
            // deviceModel unset.
            deviceModel = Build.MODEL
        } catch (ignored: Throwable) {
            ignored.printStackTrace()
        }
        try {
            val deviceIdProvider: DeviceIdProvider = DeviceIdProvider(context)
            deviceId = deviceIdProvider.deviceId
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
        val telephonyManager: TelephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // SIM country first, then the locale's country, then "en"
        countryCode = if (telephonyManager.getSimCountryIso() != null) {
            var countryCode: String =
                telephonyManager.getSimCountryIso().uppercase(Locale.getDefault())
            // An empty SIM ISO, not only a null one, falls back to the system locale's country, or
            // to "en" when no system locale is returned.
            if (TextUtils.isEmpty(countryCode)) {
                countryCode = if (LanguageUtils.getSystemLanguage() != null) LanguageUtils.getSystemLanguage().getCountry() else "en"
            }
            countryCode
        } else if (LanguageUtils.getSystemLanguage() != null) LanguageUtils.getSystemLanguage().getCountry() else "en"
        val locale: Locale? = LanguageUtils.getSystemLanguage()
        // languageCode falls back to "en" independently of the country result, so the two fields
        // can come from different sources.
        languageCode = if (locale != null) locale.getLanguage() else "en"
        // Queued last, after every field above has been assigned.
        ThreadUtils.runOnBackground(ContextRunnable(context, 1))
    }
}
