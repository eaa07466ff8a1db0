/*
 * Handles the member fragment's clear or close button. Action 0 empties the multi-choice selection
 * and refreshes the buttons, list and mode; any other action reruns the search filter.
 */
package party.info

import android.view.View

class ClearOrCloseClickListener(
    val fragment: PartyMemberFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                fragment.multiChoiceAdapter.selectedPositions.clear()
                fragment.updateMultiChoiceButtons()
                fragment.multiChoiceAdapter.notifyDataSetChanged()
                fragment.refreshMode()
            }
            else -> {
                fragment.applySearchFilter()
            }
        }
    }
}
