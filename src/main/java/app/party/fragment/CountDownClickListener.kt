package app.party.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * A countdown tapped in RedPacketFragment. The longer countdowns need a larger amount; when the
 * selected amount is too small, checkMinAmount says so and the selection stays.
 */
class CountDownClickListener(private val fragment: RedPacketFragment) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val countDownAdapter = fragment.countDownAdapter ?: return
        if (countDownAdapter.selectedPosition == position) return
        if (!fragment.checkMinAmount(fragment.amountAdapter?.selectedPosition ?: 0, position)) {
            countDownAdapter.selectedPosition = position
            countDownAdapter.notifyDataSetChanged()
            fragment.amountAdapter?.notifyDataSetChanged()
        }
    }
}
