/*
 * Listener for a MonthEndRechargeDialog video: onVideoComplete and b both post the dialog's
 * showContentWithAnimation to the main thread, c returns true, and the other callbacks do nothing.
 */
package app.recharge

import app.core2.ThreadUtils

class MonthEndVideoListener(private val host: MonthEndRechargeDialog) : ut.a_2 {
    override fun a() {
    }

    override fun onVideoStart() {
    }

    override fun onVideoComplete() {
        ThreadUtils.runOnMainThread {
            host.showContentWithAnimation()
        }
    }

    override fun d(index: Int, source: st.a_2?) {
    }

    override fun b(what: Int, extra: String?) {
        ThreadUtils.runOnMainThread {
            host.showContentWithAnimation()
        }
    }

    override fun c(videoSource: st.a_2): Boolean {
        return true
    }
}
