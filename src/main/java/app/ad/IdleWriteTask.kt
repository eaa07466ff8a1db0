/*
 * Loads an interstitial ad for one unit when the message queue goes idle. Returning false removes
 * the handler, so it runs once.
 */
package app.ad

import ads.InterstitialAdManager
import android.content.Context
import android.os.MessageQueue

internal class IdleWriteTask(private val context: Context, private val adUnit: String) :
    MessageQueue.IdleHandler {

    override fun queueIdle(): Boolean {

        InterstitialAdManager.loadAd(context, adUnit)

        return false
    }
}
