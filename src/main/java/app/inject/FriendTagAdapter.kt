/*
 * Adapter that binds each tag string from its data list into the `tv_content` TextView of
 * `item_new_friend_tag` rows.
 */
package app.inject

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.chad.library.adapter.base.BaseQuickAdapter

internal class FriendTagAdapter : BaseQuickAdapter<Any?, BaseViewHolder> {
  constructor() : super(R.layout.item_new_friend_tag, null) {
  }

  override fun convert(helper: BaseViewHolder, item1: Any?) {
    // The declared item type is `Any?`, but every item must be a non-null String or this cast
    // throws.
    val item: String = item1 as String
    val tvContent = helper.getView<TextView>(R.id.tv_content)
    tvContent.text = item
  }
}
