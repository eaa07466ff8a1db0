/*
 * Handles the save click and the coin-field click on the party info edit screen, chosen by
 * clickType. A save goes ahead only for a manager who has entered a non-blank name. If the user is
 * also the host and the coin text differs from the room's membership fee, a fee request is
 * launched first. Then the loading indicator is shown and the party update is sent. Any other
 * clickType focuses the coin field and asks for the soft keyboard.
 */
package party.info

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.dispatch2.ToastUtils
import com.sylabex.compat.BaseActivity
import party.viewmodel.MembershipFeeApplier
import party.viewmodel.MembershipFeeSetter

class PartyEditClickListener(val owner: PartyInfoFragment, val clickType: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (clickType) {
            CLICK_TYPE_SAVE_NAME -> {
                if (owner.isManager()) {
                    // The name is trimmed before the blank check, so input made only of spaces
                    // shows the toast and nothing is sent.
                    if (TextUtils.isEmpty(owner.binding.editName.text.toString().trim())) {
                        ToastUtils.show(owner.context, "name can not be empty")
                    } else {
                        //更新会费
                        if (owner.partySession.isHostSelf()) {
                            // This is a string comparison: with a stored fee of 10, typed "10"
                            // sends nothing, but "010" differs and starts a request.
                            if (owner.binding.coinsInput.text.toString() != owner.partySession.room.membership_fee.toString()) {
                                val groupViewModel = owner.groupViewModel
                                val partyId = owner.partySession.room.id
                                val coins = owner.binding.coinsInput.text.toString()
                                val params = hashMapOf("party_id" to partyId, "coins" to coins)
                                groupViewModel.launchRequest(
                                    MembershipFeeSetter(groupViewModel, params),
                                    MembershipFeeApplier(coins, groupViewModel),
                                    null
                                )
                            }
                        }
                        (owner.activity as? BaseActivity)?.showLoading()
                        // The room's current party_rule is passed back unchanged along with the
                        // trimmed name.
                        owner.infoViewModel.updateParty(
                            owner.partySession.room.id,
                            owner.binding.editName.text.toString().trim(),
                            owner.partySession.room.party_rule
                        )
                    }
                }
            }

            else -> {
                // Focus is requested before showSoftInput, because the keyboard is requested for
                // the view that should receive the input.
                owner.binding.coinsInput.requestFocus()
                (owner.requireContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(owner.binding.coinsInput, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }

    companion object {
        const val CLICK_TYPE_SAVE_NAME = 0

        const val CLICK_TYPE_SAVE_COINS = 1
    }
}
