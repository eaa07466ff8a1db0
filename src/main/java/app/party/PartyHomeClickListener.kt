/*
 * Routes clicks on a PartyUserDetailFragment by action code. Code 0 opens PartySettingActivity,
 * and any other code opens the gift dialog for the fragment's userInfo, tagged with the homepage
 * as its source page.
 */
package app.party

import android.content.Intent
import android.view.View
import com.sylabex.party.PartySettingActivity
import party.gift2.GiftDialog

class PartyHomeClickListener(val fragment: PartyUserDetailFragment, val action: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                // requireContext throws if the fragment is not attached when the click arrives.
                fragment.startActivity(Intent(fragment.requireContext(), PartySettingActivity::class.java))
            }
            else -> {
                GiftDialog.GiftDialogHelper.show(
                    fragment.context, fragment.userInfo,
                    showPage = "homepage",
                )
            }
        }
    }
}
