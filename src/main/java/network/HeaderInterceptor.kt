/*
 * Adds a set of session, device and app parameters to the query string of each request that passes
 * through this OkHttp interceptor. CommonParams builds an ordered map from the current user's
 * session, device info, app resources and network state. intercept appends every entry to the
 * request URL and passes the rebuilt request on down the chain.
 */
package network

import com.blankj.utilcode.util.NetworkUtils
import android.os.Build
import android.text.TextUtils
import app.base.DeviceInfo
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel as UserUtils
import com.sylabex.ofo.business.login.entity.UserInfo
import java.util.LinkedHashMap

// Appends the common parameters as query parameters to every request URL.
class HeaderInterceptor : okhttp3.Interceptor {
    @Throws(java.io.IOException::class)
    override fun intercept(chain: okhttp3.Interceptor.Chain): okhttp3.Response {
        val realChain = chain as okhttp3.internal.http.RealInterceptorChain
        val request = realChain.request()
        val requestBuilder = request.newBuilder()
        val urlBuilder = request.url.newBuilder()
        val commonParams = CommonParams.buildCommonParams()

        // Entries are appended in the map's insertion order; addQueryParameter adds rather than
        // replaces, so a same-named parameter already in the URL stays alongside the new one.
        for ((key, value) in commonParams) {
            urlBuilder.addQueryParameter(key!!, value)
        }
        val url = urlBuilder.build()
        requestBuilder.url(url)

        return realChain.proceed(requestBuilder.build())
    }

    object CommonParams {
        @JvmStatic
        fun buildCommonParams(): LinkedHashMap<String?, String?> {
            // LinkedHashMap keeps insertion order, which fixes the order of the resulting query
            // parameters.
            val map = LinkedHashMap<String?, String?>()
            //sid
            val currentUser: UserInfo = UserUtils.currentUser
            // The sid parameter is left out entirely when the session is null or empty, rather
            // than sent blank.
            if (!TextUtils.isEmpty(currentUser.session)) {
                map["sid"] = currentUser.session!!
            }

            map["loc"] = DeviceInfo.countryCode.toString()
            map["uuid"] = DeviceInfo.deviceId
            map["version"] = DeviceInfo.appVersionName
            map["lang"] = DeviceInfo.languageCode
            map["platform"] = "android"
            map["model"] = DeviceInfo.deviceModel
            map["os"] = Build.VERSION.SDK_INT.toString()
            map["app_source"] = OfoApp.Companion.getAppContext().getString(R.string.app_source)
            map["appid"] = OfoApp.Companion.getAppContext().getString(R.string.eye_app_id)

            // If the VPN or proxy check throws, v_mode is omitted and all other parameters are
            // still returned.
            try {
                map["v_mode"] = if (NetworkUtils.isUsingVPN() || NetworkUtils.isBehindProxy()) "1" else "0"
            } catch (ignored: Exception) {
            }

            return map
        }
    }
}
