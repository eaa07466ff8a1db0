package app.hilt6

import app.core2.ThreadUtils
import com.applovin.impl.sdk.SuitPageSelectTask
import com.youth.banner.listener.OnPageChangeListener

class PageSelectEventListener(private val dialog: SuitGiftDialog) : OnPageChangeListener {

    override fun onPageSelected(position: Int) {
        // Positions outside suitGifts are dropped, so the posted SuitPageSelectTask only gets a valid
        // index on the main thread.
        if (position >= 0 && position < dialog.suitGifts.size) {
            ThreadUtils.runOnMainThread(SuitPageSelectTask(dialog, position, 2))
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float, positionOffsetPixels: Int
    ) {
    }
}
