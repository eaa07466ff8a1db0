/*
 * Handles taps on the personal page's profile info: type 0 sends an analytics click event and
 * shows LocationConfigFragment, and any other type opens UserDetailActivity for the logged-in
 * user.
 */
package app.profile2

import android.content.Intent
import android.view.View
import analytics.GAEvent
import app.profile.LocationConfigFragment
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.timeline.UserDetailActivity

class ProfileInfoClickListener(
    private val fragment: PersonalFragment,
    private val type: Int // 0 location, others user info.
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val event = GAEvent("click")
                event.putString("page_name", "personal")
                event.putString("page_element", "location")
                event.putString("campaign", "common")
                event.track()
                // The child fragment manager ties the shown fragment to this fragment's lifecycle.
                LocationConfigFragment().show(fragment.childFragmentManager, "")
            }
            else -> {
                // requireContext throws if the fragment is not attached when the tap arrives.
                fragment.startActivity(
                    Intent(
                        fragment.requireContext(),
                        UserDetailActivity::class.java
                    ).apply {
                        // The detail screen receives the current user's id under the "id" extra.
                        putExtra("id", LoginModel.currentUser.user_id)
                    })
            }
        }
    }
}
