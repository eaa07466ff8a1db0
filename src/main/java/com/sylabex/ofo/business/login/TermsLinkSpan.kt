/*
 * Clickable span for the terms part of the login agreement text. It works like
 * PrivacyPolicyLinkSpan, coloring the link by app source and opening a terms URL from ConfigCache
 * in BasicWebActivity.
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

class TermsLinkSpan : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)

        // Uses the same two colors as the privacy link, so both links match.
        val color =
            if (OfoApp.AppHelper.isInSource()) "#FF13BC8A" else "#141C2F"
        ds.color = Color.parseColor(color)
    }

    override fun onClick(view: View) {
        // In 用国情地址
        val url =
            if (OfoApp.AppHelper.app.getString(R.string.app_source) == "in") {
                ConfigCache.getString(
                    "deer_terms_user_url",
                    AppConfigValue.deer_terms_user_url
                )
            } else if (OfoApp.AppHelper.isKnokSource()) {
                ConfigCache.getString(
                    "knok_terms_user_url",
                    ""
                )
            } else {
                ConfigCache.getString(
                    "terms_user_url",
                    AppConfigValue.terms_user_url
                )
            }

        // Launched with the clicked view's context, so the page opens from the screen that hosts
        // the text.
        BasicWebActivity.launch(view.context, url)
    }

}
