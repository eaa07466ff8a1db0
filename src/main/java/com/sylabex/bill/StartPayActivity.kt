/*
 * Runs a web payment page described by the CodaRequest in the launching intent's "data" extra. On
 * creation it clears the web cache and cookies, turns on DOM storage and cookies, loads the
 * request's jump URL and logs an impression event. Every navigation then goes through
 * shouldBlockUrl. Reaching the confirmation path logs a success event and closes the screen. http,
 * https and null URLs load in the web view. Other schemes are handed to outside apps.
 */
package com.sylabex.bill

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.webkit.CookieManager
import analytics.GAEvent
import app.util3.JsonUtils
import app.util3.LogHelper
import com.sylabex.ofo.business.BasicWebActivity

class StartPayActivity : BasicWebActivity() {
    @JvmField
    var codaRequest: CodaRequest? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or wrongly typed extra leaves codaRequest null, so an empty URL is loaded and
        // events carry null fields.
        codaRequest = intent.getSerializableExtra("data") as? CodaRequest
        binding.webView?.let {
            it.clearCache(true)
        }
        // Cookies are removed and flushed before being re-enabled, so each payment session starts
        // without stored cookies.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        binding.webView.settings.domStorageEnabled = true
        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true)
        logCoda("url:${codaRequest?.jump_url}")

        binding.webView?.loadUrl(codaRequest?.jump_url ?: "")

        val gtaEvent = GAEvent("impr_coda_pay")
        gtaEvent.putString("coda_request", JsonUtils.toJson(codaRequest))
        gtaEvent.putString("campaign", "social")
        gtaEvent.track()
    }

    /**
     * Returning true stops the web view from loading the URL, and false lets it load normally.
     */
    override fun shouldBlockUrl(url: String?): Boolean {
        logCoda("url:$url")
        if (url?.contains("ofoproject.com/front/coda_confirm") == true) {
            val event = GAEvent("coda_pay_success")
            event.putString("page_name", "coda_pay")
            event.putString("jump_url", codaRequest?.jump_url)
            event.putString("order_ofo", codaRequest?.order_ofo)
            event.putString("order_other", codaRequest?.order_other)
            event.putString("url", url)
            event.putString("campaign", "social")
            event.track()
            finish()
            return true
        }
        return try {
            if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
                false
            } else {
                if (url.contains("intent://")) {
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    // Clearing component and selector leaves only the action, data and categories
                    // to pick the receiving app.
                    intent.component = null
                    intent.selector = null
                    startActivity(intent)
                } else {
                    val uri = Uri.parse(url)
                    val intent1 = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent1)
                }
                true
            }
        } catch (e: Exception) {
            logCoda(e.message)
            true
        }
    }

    // Logs a non-empty message under the "Coda" tag at priority 2.
    private fun logCoda(message: String?) {
        val builder = StringBuilder()
        if (!TextUtils.isEmpty(message)) {
            builder.append(message)
        }
        val text = builder.toString()
        if (!TextUtils.isEmpty(text)) {
            LogHelper.log(2, "Coda", text)
        }
    }
}
