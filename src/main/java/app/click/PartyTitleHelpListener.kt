package app.click

import android.view.View

/**
 * Click listener that holds no target (kind 0 and 2: the avatar and name of a row in the invite
 * lists, kind 3: the avatar in the title edit dialog, kind 11: the vote edit dialog's title). It takes the click, so the click does not
 * reach the row or the view beneath, and does nothing else.
 */
class PartyTitleHelpListener(val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) = Unit
}
