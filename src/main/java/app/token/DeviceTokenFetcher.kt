package app.token

import android.app.Application
import android.os.Build
import android.provider.Settings
import app.base.DeviceInfo
import app.util3.JsonUtils
import java.util.Locale
import java.util.TimeZone

/**
 * The device data that liteye (EyeIdManager) sends: the detect payload, posted to the eye service for the device's
 * fingerprint id, is this device's build, screen, locale and install as JSON; the SIUA value is the same device in
 * one user-agent line.
 */
class DeviceTokenFetcher(private val application: Application) : TokenFetcher {

    override fun fetchEyeToken(): String? {
        val metrics = application.resources.displayMetrics
        val detect = linkedMapOf<String, Any?>(
            "android_id" to Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID),
            "device_id" to DeviceInfo.deviceId,
            "brand" to Build.BRAND,
            "manufacturer" to Build.MANUFACTURER,
            "model" to Build.MODEL,
            "device" to Build.DEVICE,
            "fingerprint" to Build.FINGERPRINT,
            "os_version" to Build.VERSION.RELEASE,
            "sdk_int" to Build.VERSION.SDK_INT,
            "abis" to Build.SUPPORTED_ABIS.joinToString(","),
            "screen" to "${metrics.widthPixels}x${metrics.heightPixels}@${metrics.densityDpi}",
            "locale" to Locale.getDefault().toLanguageTag(),
            "timezone" to TimeZone.getDefault().id,
            "package" to application.packageName,
            "app_version" to DeviceInfo.appVersionName
        )
        return JsonUtils.toJson(detect)
    }

    override fun fetchSiuaValue(): String? =
        "${application.packageName}/${DeviceInfo.appVersionName ?: ""} (Android ${Build.VERSION.RELEASE}; " +
            "${Build.MANUFACTURER} ${Build.MODEL}; ${Build.SUPPORTED_ABIS.firstOrNull() ?: ""})"
}
