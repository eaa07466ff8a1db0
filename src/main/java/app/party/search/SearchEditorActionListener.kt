/*
 * Turns the keyboard's search action into a click on the binding's subtitleText view, so both
 * paths share one handler.
 */
package app.party.search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.ui.binding.InputTabsBinding
import com.sylabex.party.search.PartyHomeSearchActivity

class SearchEditorActionListener(
    @JvmField val activity: PartyHomeSearchActivity
) : TextView.OnEditorActionListener {

    override fun onEditorAction(
        textView: TextView?,
        actionId: Int,
        keyEvent: KeyEvent?
    ): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
        val subtitleText = (activity.binding as InputTabsBinding).subtitleText
        // Returning true consumes the action; any other action id returns false so default
        // handling runs.
        subtitleText.performClick()
        return true
    }
}
