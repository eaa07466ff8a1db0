package app.click

import android.view.View
import app.base.third.ConfirmDialogFragment
import com.sylabex.app.R

/**
 * Click listener without a target; kind picks the branch. 0 and 2: the avatar and name of a row in
 * the invite-friends lists, which take the tap so it does not reach the row. 3: the help icon of
 * PartyTitleEditDialog, which explains titles.
 */
class PartyTitleHelpListener(val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 3) {
            val context = v.context
            ConfirmDialogFragment.show(
                context,
                context.getString(R.string.my_titles),
                context.getString(R.string.party_title_help),
                null,
                context.getString(R.string.i_know),
                true,
                null
            )
        }
    }
}
