/*
 * Handles taps on countdown options: a new position is checked against the selected amount, and
 * only if checkMinAmount returns false does the selection move and both lists redraw.
 */
package app.party.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

// Selects the clicked countdown option, unless the amount check blocks it, and refreshes both adapters.
class ChoiceItemClickListener(private val fragment: RedPacketFragment) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val countDown = fragment.countDownAdapter
        // Re-tapping the selected option does nothing; with no countdown adapter the check still
        // runs but nothing changes.
        if (countDown == null || countDown.selectedPosition != position) {
            val amountCurrent = fragment.amountAdapter?.selectedPosition ?: 0
            if (!fragment.checkMinAmount(amountCurrent, position)) {
                fragment.countDownAdapter?.let { adapter ->
                    adapter.selectedPosition = position
                    adapter.notifyDataSetChanged()
                    fragment.amountAdapter?.notifyDataSetChanged()
                }
            }
        }
    }
}
