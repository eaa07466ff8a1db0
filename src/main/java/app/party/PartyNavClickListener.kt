/*
 * Click listener for the party chat screen whose behaviour depends on the type it was given at
 * construction.
 */
package app.party

import android.os.Bundle
import app.ui.LiteEyeUtils
import app.hilt.PartyMemberFragment
import com.sylabex.party.PartyChatActivity
import app.ui.binding.EvbeRoBinding
import android.view.View

class PartyNavClickListener(val activity: PartyChatActivity, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Type 0 records an "online_user" click and opens the member dialog with the room id under
        // "id". Every other type shows the navigation bar, which requires the binding to be an
        // EvbeRoBinding.
        when (type) {
            0 -> {
                activity.trackPageElementClick("online_user")
                val id = activity.evbeRo.id
                val fragment = PartyMemberFragment()
                val bundle = Bundle()
                bundle.putString("id", id)
                fragment.arguments = bundle
                LiteEyeUtils.showDialogSafely(activity, fragment)
            }

            else -> {
                (activity.binding as EvbeRoBinding).navigationBar.show()
            }
        }
    }
}
