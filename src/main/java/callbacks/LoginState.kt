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
                val activity = owner as AvatarFactoryActivity
                val coinAdapter = activity.coinAdapter
                if (coinAdapter != null) {
                    coinAdapter.selectedIndex = position
                    coinAdapter.notifyDataSetChanged()
                }
                return
            }

            16 -> {
                val dialog = owner as ZenbeVelDialog
                dialog.giftSendNumAdapter.select(position)
                // Position 0 (the row without a number) opens the custom-count dialog, seeded with
                // the last custom value; other positions show the stored number. In both cases the
                // count list is hidden.
                if (position != 0) {
                    val binding = dialog.binding
                    val sendNumAdapter = dialog.giftSendNumAdapter
                    binding.tvSendNum.text =
                        (sendNumAdapter.data[sendNumAdapter.selectedPosition] as Number).toInt().toString()
                } else {
                    val context = dialog.context
                    val sendNumDialog = GiftSendNumDialog()
                    sendNumDialog.listener = AmountTextWatcher(dialog)
                    sendNumDialog.arguments = bundleOf("lastCustomSendNum" to dialog.lastSelectedIndex)
                    DialogHelper.show(context, sendNumDialog)
                }
                dialog.binding.rlSendNum.visibility = View.GONE
                return
            }

            else -> {
                val dialog = owner as PartyVoteEditDialog
                val deadlineAdapter = dialog.deadlineAdapter!!
                // The last entry opens a picker for a custom deadline.
                if (position == deadlineAdapter.data.size - 1) {
                    val context = dialog.context
                    if (context != null) {
                        val picker = VoteTimePickerDialog()
                        picker.listener = DeadlineSelectCallback(dialog, position)
                        DialogHelper.show(context, picker)
                    }
                } else {
                    val deadlineAdapterOrNull = dialog.deadlineAdapter
                    if (deadlineAdapterOrNull != null) {
                        deadlineAdapterOrNull.selectedPosition = position
                        deadlineAdapterOrNull.notifyDataSetChanged()
                    }
                }
                return
            }
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val fragment = owner as ProfileFragment
        val tabView = TextView(fragment.requireContext())
        tabView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Only position 0 is the edit tab and starts selected; every other position is labelled
        // preview.
        tabView.text = if (position == 0) fragment.getString(R.string.edit) else fragment.getString(R.string.preview)
        tabView.setTextColor(
            ContextCompat.getColorStateList(fragment.requireContext(), R.color.edit_tab_color_selector)
        )
        tabView.setTypeface(null, Typeface.BOLD)
        tabView.isSelected = position == 0
        tabView.textSize = 17.0f

        tab.customView = tabView

    }
}
