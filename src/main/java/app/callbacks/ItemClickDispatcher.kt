package app.callbacks

import android.view.View
import app.superlike.SuperLikeBuyV2Dialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * Item clicks by kind. 10: the super like buy dialog's product row, where the tapped product
 * becomes the selected one and the row is redrawn.
 */
class ItemClickDispatcher(private val target: Any, private val kind: Int) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            10 -> {
                val products = (target as SuperLikeBuyV2Dialog).adapter
                products.selectedPosition = position
                products.notifyDataSetChanged()
            }
        }
    }
}
