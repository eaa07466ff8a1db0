/*
 * Confirm-dialog callback for the force-update prompt. Cancel does nothing. Confirm logs a click
 * event and opens the app's store page through the market: scheme. If no activity handles that
 * scheme, it opens the Play Store web URL instead, using the running app's own package name in
 * both cases.
 */
package com.sylabex.ofo.business

import com.blankj.utilcode.util.Utils
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.base.third.ConfirmDialogFragment
import unnamed.ViewUtils2

class MarketRedirectListener(private val targetActivity : MainActivity) : ConfirmDialogFragment.DialogCallback {
    override fun onCancel() {
        // ignored
    }

    override fun onConfirm() {
        ViewUtils2.newFromStrings("click", "page_name", "force_update", "campaign", "version").also {
            it.putString("page_element", "update")
            it.track2()
        }
        try {
            this.targetActivity.startActivity(Intent("android.intent.action.VIEW").setData(Uri.parse("market://details?id=" + Utils.getApp().packageName)))
        } catch (e: ActivityNotFoundException) {
            // ActivityNotFoundException means no installed app handles market: links, so the https
            // store page is opened, which a browser can handle.
            this.targetActivity.startActivity(Intent("android.intent.action.VIEW").setData(Uri.parse("https://play.google.com/store/apps/details?id=" + Utils.getApp().packageName)))
        }
    }
}
