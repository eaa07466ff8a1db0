/*
 * Routes clicks on a PartyUserDetailFragment by the action code given at construction: 0 closes
 * the host activity, and any other value shows the recharge-agent toast.
 */
package app.party

import android.view.View
import com.sylabex.app.R
import app.ui2.ImageUrlUtils

class FragmentClickListener(val fragment: PartyUserDetailFragment, val action: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                // The safe call means nothing happens when the fragment is not attached to an
                // activity.
                fragment.activity?.finish()
            }
            else -> {
                ImageUrlUtils.showToast(
                    fragment.getString(R.string.this_user_is_an_official_recharge_agent)
                )
            }
        }
    }
}
