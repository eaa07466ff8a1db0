/*
 * Keeps the search bar's controls in step with its text: after each edit the clear icon shows and
 * the subtitleText button enables only while the field holds text.
 */
package app.party.search

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.ui.binding.InputTabsBinding
import com.sylabex.party.search.PartyHomeSearchActivity

class SearchTextWatcher(
    @JvmField val activity: PartyHomeSearchActivity
) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        val clearBtn = (activity.binding as InputTabsBinding).ivSearchClean
        // A null editable counts as empty, hiding the icon and disabling the button.
        clearBtn.visibility = if (editable?.isNotEmpty() == true) View.VISIBLE else View.GONE

        val searchBtn = (activity.binding as InputTabsBinding).subtitleText
        searchBtn.isEnabled = editable?.isNotEmpty() == true
    }
}
