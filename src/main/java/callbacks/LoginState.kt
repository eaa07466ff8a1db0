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
import androidx.core.os.bundleOf
import app.input.GiftSendNumDialog
import app.ui.DialogUtils as DialogHelper
import party.vote.DeadlineSelectCallback
import party.vote.PartyVoteEditDialog
import party.vote.VoteTimePickerDialog
import zenbevel.AmountTextWatcher
import zenbevel.ZenbeVelDialog

/**
 * One callback object for many call sites: [kind] picks the behaviour and
 * [owner] is the receiver the callback was created for. Kind 14: the avatar factory's coin list
 * click; kind 16: the level gift's count list; any other kind: the vote editor's deadline list;
 * kind 11: the profile screen's edit and preview tabs.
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

            16 -> {
                val party = owner as ZenbeVelDialog
                party.giftSendNumAdapter.select(position)
                // Position 0 (the row without a number) opens the custom-count dialog, seeded with
                // the last custom value; other positions show the stored number. In both cases the
                // count list is hidden.
                if (position != 0) {
                    val binding = party.binding
                    val party2 = party.giftSendNumAdapter
                    binding.tvSendNum.text =
                        (party2.data[party2.selectedPosition] as Number).toInt().toString()
                } else {
                    val context = party.context
                    val sendNumDialog = GiftSendNumDialog()
                    sendNumDialog.listener = AmountTextWatcher(party)
                    sendNumDialog.arguments = bundleOf("lastCustomSendNum" to party.lastSelectedIndex)
                    DialogHelper.show(context, sendNumDialog)
                }
                party.binding.rlSendNum.visibility = View.GONE
                return
            }

            else -> {
                val party = owner as PartyVoteEditDialog
                val party2 = party.deadlineAdapter!!
                // The last entry opens a picker for a custom deadline.
                if (position == party2.data.size - 1) {
                    val context = party.context
                    if (context != null) {
                        val picker = VoteTimePickerDialog()
                        picker.listener = DeadlineSelectCallback(party, position)
                        DialogHelper.show(context, picker)
                    }
                } else {
                    val party3 = party.deadlineAdapter
                    if (party3 != null) {
                        party3.selectedPosition = position
                        party3.notifyDataSetChanged()
                    }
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
