/*
 * Turns banner page selections into an UpdateIndexRunnable posted on the main thread without
 * force, so the dialog refreshes only when the selected index changes.
 */
package app.hilt6

import app.core2.ThreadUtils
import com.youth.banner.listener.OnPageChangeListener

class PageIndexUpdateListener(private val dialog: SuitGiftDialog) : OnPageChangeListener {

    override fun onPageSelected(position: Int) {
        ThreadUtils.runOnMainThread(
            UpdateIndexRunnable(position, dialog, false)
        )
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
}
