/*
 * Stores the liked count on the fragment and shows the liked row with its formatted total.
 */
package app.profile2

import androidx.core.view.isVisible
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.entity.BeLikedCount

class LikedCountHandler(private val fragment: PersonalFragment) : (BeLikedCount) -> Unit {
    override fun invoke(count: BeLikedCount) {
        fragment.likedCount = count.count
        fragment.binding.likedLl.isVisible = true
        // Only counts above 9999 become 9999+, while 9999 itself is formatted.
        fragment.binding.giftCountText.text = if (count.count > 9999) "9999+" else OfoApp.appContext().getString(R.string.total_d, count.count)
    }
}
