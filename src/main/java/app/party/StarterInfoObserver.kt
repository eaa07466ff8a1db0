/*
 * For each non-null value, shows the starter gift view only when the helper's current show info
 * exists and has is_show set. A null value changes nothing.
 */
package app.party

import android.view.View
import com.sylabex.party.PartyHomeFragment
import com.sylabex.party.dialog.starter.StarterShowInfo
import starter.StarterGiftHelper

class StarterInfoObserver(private val activity: PartyHomeFragment) : (StarterShowInfo?) -> Unit {
    override fun invoke(starterShowInfo: StarterShowInfo?) {
        if (starterShowInfo != null) {
            val showInfo = StarterGiftHelper.showInfo.value
            activity.binding.starterGift.setVisibility(if (showInfo != null && showInfo.is_show) View.VISIBLE else View.GONE)
        }
    }
}
