package app.party

import android.graphics.Color
import android.view.View
import com.sylabex.app.R
import kotlin.math.abs

/**
 * Scroll listener for profile nested scroll. Switches top-bar tint based on scroll depth.
 */
class PartyScrollChangeListener(
    val owner: PartyUserDetailFragment,
) : View.OnScrollChangeListener {

    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        with(owner.binding) {
            if (bottomPanel.height <= 0) return
            // Icons: white near the top, tinted once scrolled past half the header.
            val iconTint = if (scrollY > bottomPanel.height / 2) v!!.resources.getColor(R.color.colorPrimary, null) else Color.WHITE
            badgeImage.drawable.setTint(iconTint)
            ribbonIcon.drawable.setTint(iconTint)
            crownIcon.drawable.setTint(iconTint)
            if (scrollY >= bottomPanel.height) {
                // Fully scrolled: show opaque white header with nickname.
                bottomPanel.setBackgroundColor(Color.WHITE)
                followText.text = owner.userInfo?.nickname.orEmpty()
            } else {
                // Partial: fade the white header in proportionally.
                followText.text = ""
                val alphaPct = abs((scrollY * 1f)) / bottomPanel.height
                val fading = Color.argb(
                    (alphaPct * Color.alpha(Color.WHITE)).toInt(),
                    Color.red(Color.WHITE),
                    Color.green(Color.WHITE),
                    Color.blue(Color.WHITE),
                )
                bottomPanel.setBackgroundColor(fading)
            }
        }
    }
}
