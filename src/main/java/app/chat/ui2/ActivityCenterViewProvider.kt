/*
 * Renders the chat-list row for the conversation whose target id is "activity_center". The row's
 * data arrives as JSON in the conversation draft and is parsed into banner info, which drives a
 * red-dot badge and a flipper of slogan lines. onCreateViewHolder inflates the row, bindViewHolder
 * fills it on every bind, and BannerAdapter2 supplies one TextView per slogan to the flipper.
 */
package app.chat.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.activity.ViewPostTask
import androidx.core.view.isVisible
import app.ui.binding.ActivityCenterBinding
import app.util3.JsonUtils
import com.sylabex.app.R
import com.sylabex.party.PartyHomeFragment
import com.sylabex.party.entity.PartyActivitiesBannerInfo
import app.base.ext.ScreenUtils
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imkit.widget.adapter.IViewProvider
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder

class ActivityCenterViewProvider : IViewProvider<BaseUiConversation>{
    override fun isItemViewType(item: BaseUiConversation?): Boolean {
        val conversation = item
        // A null item or core yields false, since null never equals the literal.
        return conversation?.mCore?.targetId == "activity_center"
    }

    override fun bindViewHolder(
        vh: ViewHolder?,
        item: BaseUiConversation?,
        position: Int,
        payloads: MutableList<BaseUiConversation>?,
        l: IViewProviderListener<BaseUiConversation>?
    ) {
        val conversation = item
        if (vh != null) {
            // the conversation draft carries the banner info as JSON
            conversation?.mCore?.draft?.let { draft->
                if (draft.isNotEmpty()){
                    // When the draft is empty or parsing yields null, nothing below runs, and a
                    // recycled row keeps whatever it showed before.
                    JsonUtils.gson.fromJson(draft, PartyActivitiesBannerInfo::class.java)?.let {
                        // The binding is cached in the item view's tag, so bind is called only on
                        // the first bind of a given view and later binds reuse it.
                        val viewBinding = (vh.itemView.tag as? ActivityCenterBinding) ?: ActivityCenterBinding
                            .bind(vh.itemView).also {
                                vh.itemView.tag = it
                            }
                        viewBinding.redDotIcon.isVisible = PartyHomeFragment.ActivityCenterHelper
                            .shouldShowActivityRedDot(it)
                        val flipper = viewBinding.flipper
                        // Flipping is stopped before the adapter is replaced and started again
                        // once the new list is set.
                        flipper.stopFlipping()
                        // Null slogans become empty and are then dropped: for slogans [null, "A",
                        // ""] the flipper gets ["A"] and stays visible, while an all-empty list
                        // hides it.
                        val lotteries = it.res.map { it1 -> it1.slogan ?: "" }
                            .filter { it1 ->  it1.isNotEmpty() }
                        flipper.adapter = BannerAdapter2(vh.itemView.context,lotteries)
                        flipper.startFlipping()
                        flipper.isVisible = lotteries.isNotEmpty()
                    }
                }
            }
            // Posted whether or not the draft was usable, so it is queued on every bind with a
            // non-null holder.
            vh.itemView.post(ViewPostTask(vh, 24))
        }
    }

    override fun onCreateViewHolder(vg: ViewGroup?, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(vg?.context).inflate(R.layout.chat_item_activity_center,vg,false)
        return ViewHolder(vg?.context, ActivityCenterBinding.bind(itemView).root)
    }

    /**
     * Being an inner class, each adapter also holds a reference to its provider.
     */
    inner class BannerAdapter2(val context: Context, val datas:List<String>):BaseAdapter(){

        override fun getCount() = datas.size

        override fun getItem(position: Int): Any = datas[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // A recycled convertView is reused, otherwise the layout is inflated; its root must be
            // a TextView for the cast below to succeed.
            val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.view_activity_center_text,parent,false)
            val textView = view as TextView
            textView.layoutParams=ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
            // Falls back to the screen width when no parent is given.
            textView.width = parent?.width?:ScreenUtils.getScreenWidth(context)
            textView.text = datas[position]
            return textView
        }
    }
}
