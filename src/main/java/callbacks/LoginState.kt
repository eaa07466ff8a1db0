package callbacks

import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.profile.ProfileFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sylabex.app.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sylabex.party.avatar.AvatarFactoryActivity

/**
 * One callback object for many call sites: [kind] picks the behaviour and
 * [owner] is the receiver the callback was created for. Kind 14: the avatar factory's coin list
 * click; kind 11: the profile screen's edit and preview tabs.
 */
class LoginState(
    val owner: Any,
    val kind: Int
) : com.chad.library.adapter.base.listener.OnItemClickListener, TabLayoutMediator.TabConfigurationStrategy {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // kind must match the type of owner, or the cast throws ClassCastException.
        when (kind) {
            14 -> {
                val party = owner as AvatarFactoryActivity
                val party2 = party.coinAdapter
                if (party2 != null) {
                    party2.selectedIndex = position
                    party2.notifyDataSetChanged()
                }
                return
            }
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val party = owner as ProfileFragment
        val party2 = TextView(party.requireContext())
        party2.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Only position 0 is the edit tab and starts selected; every other position is labelled
        // preview.
        party2.text = if (position == 0) party.getString(R.string.edit) else party.getString(R.string.preview)
        party2.setTextColor(
            ContextCompat.getColorStateList(party.requireContext(), R.color.edit_tab_color_selector)
        )
        party2.setTypeface(null, Typeface.BOLD)
        party2.isSelected = position == 0
        party2.textSize = 17.0f

        tab.customView = party2

    }
}
