package actions

import android.view.View
import party.vote.VoteTimePickerDialog

/**
 * Click listener; kind picks the branch and target must be the class that branch casts to.
 * 5: the cancel text of VoteTimePickerDialog, which closes it without choosing a time (its
 * confirm text is app.party.chat2.ClickDispatcher kind 7).
 */
class ActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        (target as VoteTimePickerDialog).dismissAllowingStateLoss()
    }
}
