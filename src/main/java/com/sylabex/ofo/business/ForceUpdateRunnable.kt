/*
 * Runnable that logs an impression for the force-update page and then shows a confirm dialog with
 * the given message.
 */
package com.sylabex.ofo.business

import analytics.GAEvent
import app.base.third.ConfirmDialogFragment
import app.core2.ThreadUtils as UpdateChecker

class ForceUpdateRunnable(private val dialogData: UpdateChecker.Dispatcher, private val mainActivity: MainActivity, private val message: String?) : Runnable {
    override fun run() {
        GAEvent("impr").also {
            it.putString("page_name", "force_update")
            it.putString("campaign", "version")
            it.track2()
        }
        // A null message becomes an empty string. Confirming goes to MarketRedirectListener.
        ConfirmDialogFragment.DialogHelper.showDefaultGravity(this.mainActivity, this.message ?: "", "", "", "OK", true, MarketRedirectListener(this.mainActivity))
    }
}
