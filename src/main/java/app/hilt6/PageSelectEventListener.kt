package app.hilt6

import app.core2.ThreadUtils
import com.applovin.impl.sdk.t_2
import com.youth.banner.listener.OnPageChangeListener

class PageSelectEventListener(private val dialog: SuitGiftDialog) : OnPageChangeListener {

    override fun onPageSelected(position: Int) {
        // Positions outside suitGifts are dropped, so the posted t_2 task only gets a valid index
        // on the main thread.
        if (position >= 0 && position < dialog.suitGifts.size) {
            ThreadUtils.runOnMainThread(t_2(dialog, position, 2))
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float, positionOffsetPixels: Int
    ) {
    }
}
