/*
 * Singleton that holds the device-ID token and keeps it current. refreshToken starts a background
 * job that calls TokenFetcher.fetchEyeToken and hands the result to EyeRequest with
 * ViewActionHandler as callback. The handler writes token and tokenExpiry back here on success or
 * calls retryFetch. The fetching flag keeps one refresh in flight, and getDfpId starts a refresh
 * once the token has expired.
 */
package app.ui

import android.text.TextUtils
import androidx.exifinterface.media.TrackingHelpers
import app.concurrent.TracedRunnable
import app.token.TokenFetcher
import com.tencent.mmkv.MMKV

class EyeIdManager {

    companion object {
        private const val MAX_RETRY = 3

        val instance: EyeIdManager by lazy {
            EyeIdManager().apply {
                retryCount = 0
                fetching = false
                storage = MMKV.q("construct_liteye_id")
            }
        }
    }

    var fallbackId: String? = null
    var token: String? = null
    var tokenExpiry: Long = 0L
    lateinit var storage: MMKV
    var tokenFetcher: TokenFetcher? = null
    var config: EyeConfig? = null
    var retryCount: Int = 0
    @Volatile var fetching = false

    /**
     * Does nothing without a tokenFetcher; the synchronized check-and-set lets only one caller
     * start a refresh. fetching is cleared on an empty detect, by ViewActionHandler on success, or
     * by retryFetch.
     */
    fun refreshToken() {
        if (tokenFetcher == null) return
        synchronized(this) {
            if (fetching) return
            fetching = true
        }
        TrackingHelpers.startNamedThread(TracedRunnable(Runnable {
            var detect: String? = null
            try {
                detect = tokenFetcher!!.fetchEyeToken()
            } catch (e: Exception) {
                LiteEyeUtils.logger?.log("LitEye", "fetchEyeToken error ==> ${e.message}")
            }
            if (TextUtils.isEmpty(detect)) {
                fetching = false
                LiteEyeUtils.logger?.log("LitEye", "watch() ==> detect is empty...")
                return@Runnable
            }
            val result: (String?) -> Unit = ViewActionHandler(manager = this)
            // A null or empty config.getToken() falls back to the default host.
            val domain = instance.config!!.getToken()
            val remoteUrl = (if (domain.isNullOrEmpty()) "https://cloud.service.example" else domain) + "/api/sns/v1/lit/eye?eyeversion=1.0.1"
            TrackingHelpers.startNamedThread(
                TracedRunnable(EyeRequest(detect!!, remoteUrl, result), "\u200bcom.construct.liteye.EyeRequest"),
                "\u200bcom.construct.liteye.EyeRequest"
            )
        }, "\u200bcom.construct.liteye.EyeConnector"), "\u200bcom.construct.liteye.EyeConnector")
    }

    fun getDfpId(): String? {
        // Example: tokenExpiry 1000 and current time 1001 start a refresh with retryCount reset,
        // while the stale token is still returned.
        if (!TextUtils.isEmpty(token) && (config?.getCurrentTime() ?: 0L) - tokenExpiry > 0L) {
            retryCount = 0
            refreshToken()
        }
        return if (TextUtils.isEmpty(token)) fallbackId else token
    }

    fun fetchSiua(): String? {
        val fetcher = tokenFetcher ?: return null
        if (!config!!.isReady()) return null
        return try {
            fetcher.fetchSiuaValue()
        } catch (e: Exception) {
            LiteEyeUtils.logger?.log("LitEye", "fetchSIUA error ==> ${e.message}")
            null
        }
    }

    /**
     * With MAX_RETRY 3, failures raise retryCount to 1, 2 and 3, each starting a new refresh; the
     * fourth failure stops until getDfpId resets it.
     */
    fun retryFetch() {
        fetching = false
        retryCount++
        if (retryCount <= MAX_RETRY) {
            refreshToken()
        }
    }
}
