package items

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.sylabex.bill.RechargeDialogFragment

/** A tap on a diamond product of the recharge dialog selects it (kind 10). */
class ProductClickListener(val fragment: RechargeDialogFragment, val kind: Int) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        fragment.selectProduct(position)
    }
}
