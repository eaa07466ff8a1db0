/*
 * Clickable span for the privacy-policy part of the login agreement text. It colors the link by
 * app source and, on click, opens a policy URL from ConfigCache in BasicWebActivity.
 */
package com.sylabex.ofo.business.login

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.config.AppConfigValue
import com.sylabex.ofo.business.BasicWebActivity
import app.config3.ConfigCache

class PrivacyPolicyLinkSpan : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)

        // parseColor accepts both the 8-digit ARGB form and the 6-digit RGB form. The in source
        // gets the green, all others the dark color.
        val color =
            if (OfoApp.AppHelper.isInSource()) "#FF13BC8A" else "#141C2F"
        ds.color = Color.parseColor(color)
    }

    override fun onClick(view: View) {
        // In 用国情地址
        val url =
            if (OfoApp.AppHelper.app.getString(R.string.app_source) == "in") {
                ConfigCache.getString(
                    "deer_privacy_policy_url",
                    "https://h5.example/agreements/deer/privacyPolicy.html?needTitle=1&#34;"
                )
            } else if (OfoApp.AppHelper.isKnokSource()) {
                ConfigCache.getString(
                    "knok_privacy_policy_url",
                    ""
                )
            } else {
                ConfigCache.getString(
                    "privacy_policy_url",
                    AppConfigValue.privacy_policy_url
                )
            }

        BasicWebActivity.launch(view.context, url)
    }

}
