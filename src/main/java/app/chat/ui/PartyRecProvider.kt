/*
 * Renders a party-recommendation row inside the conversation list. The provider claims only
 * PartyRecConversation items, inflates a titled list layout, and on bind fills a horizontal
 * RecyclerView with that conversation's parties. The nested adapter draws each party with an
 * animation, avatar, online count and reason, and forwards taps to ChatPartyRecManager's listener.
 * While attached to a RecyclerView, it listens on EventBus for RoomRef events that blank the id of
 * the matching party. An ItemVisibilityTracker on the list is re-checked after every data update.
 */
package app.chat.ui

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.party.view.ItemVisibilityTracker
import app.ui.binding.PartyRecItemBinding
import app.ui.binding.TitledListBinding
import app.ui2.loadImage
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.home.view.OfoAvatarView
import com.sylabex.party.entity.EvbeRo
import im.model.RoomRef
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imkit.conversationlist.provider.BaseConversationProvider
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder

class PartyRecProvider : BaseConversationProvider() {

    /**
     * Created on the first bind and again whenever a bound row's list does not hold it; other binds
     * only replace its data and title.
     */
    var adapter: PartyRecAdapter? = null
    /**
     * Does nothing unless the holder and its convertView exist and the item is a
     * PartyRecConversation. The row's layout params are then forced to full width and wrapped
     * height before binding.
     */
    override fun bindViewHolder(
        holder: ViewHolder?,
        uiConversation: BaseUiConversation,
        position: Int,
        list: MutableList<BaseUiConversation>?,
        listener: IViewProviderListener<BaseUiConversation>?
    ) {
        holder?.let {
            it.convertView?.let {
                if (uiConversation is PartyRecConversation) {
                    val view = holder.convertView
                    view?.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    val partyRecordsBinding = TitledListBinding.bind(holder.convertView)
                    // This is a reference check. A recycled row whose list holds another adapter
                    // instance, or none, gets a fresh adapter and layout manager. The provider
                    // then points at the new adapter, so an older adapter stops receiving updates
                    // from here.
                    if (adapter == null || partyRecordsBinding.list.adapter !== adapter) {
                        val rv: RecyclerView = partyRecordsBinding.list
                        adapter = PartyRecAdapter(rv)
                        rv.layoutManager = LinearLayoutManager(
                            partyRecordsBinding.root.context,
                            RecyclerView.HORIZONTAL,
                            false
                        )
                        rv.adapter = adapter
                    }
                    val bean = uiConversation
                    partyRecordsBinding.title.text = bean.listInfo.title
                    // toMutableList copies the list but not the EvbeRo objects, so the adapter's
                    // id blanking in onEnterRoomFailed also changes the items held in listInfo.
                    adapter?.setList(bean.listInfo.parties_info.toMutableList())
                    // Runs after setList so the tracker checks the rows of the new data, not the
                    // previous ones.
                    adapter?.scrollHelper?.checkVisibleItems()
                }
            }
        }
    }

    override fun isItemViewType(conversation: BaseUiConversation?): Boolean {
        return conversation is PartyRecConversation
    }

    /**
     * Inflated without a parent, so the row has no layout params until bindViewHolder sets them.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val partyRecordsBinding = TitledListBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_party_rec_list, null, false)
        )
        return ViewHolder.createViewHolder(parent.context, partyRecordsBinding.root)
    }

    class PartyRecAdapter(mRecyclerView: RecyclerView) :
        com.chad.library.adapter.base.BaseQuickAdapter<EvbeRo, BaseViewHolder>(R.layout.item_chat_party_rec, null) {

        val scrollHelper: ItemVisibilityTracker = ItemVisibilityTracker()

        /**
         * requireShown is set before attach. The tracker watches the RecyclerView given to the
         * constructor, which the provider then sets this adapter on.
         */
        init {
            scrollHelper.requireShown = true
            scrollHelper.attach(mRecyclerView, app.callbacks.CallbackAdapter(this, 0))
        }

        /**
         * Serializes concurrent onEnterRoomFailed calls against each other.
         */
        val lock = Any()

        override fun convert(holder: BaseViewHolder, item: EvbeRo) {
            val itemView = holder.itemView
            // Same failure as a generated view binding when a required view is absent
            fun missingView(id: Int) = NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(id)
            )
            // Each lookup throws a NullPointerException naming the missing id. iv_avatar_bg and
            // ll_online are only checked for presence and are not kept.
            val anim = itemView.findViewById<ImageView>(R.id.anim) ?: throw missingView(R.id.anim)
            val ivAvatar = itemView.findViewById<OfoAvatarView>(R.id.iv_avatar)
                ?: throw missingView(R.id.iv_avatar)
            itemView.findViewById<OfoAvatarView>(R.id.iv_avatar_bg) ?: throw missingView(R.id.iv_avatar_bg)
            itemView.findViewById<LinearLayout>(R.id.ll_online) ?: throw missingView(R.id.ll_online)
            val tvOnlineNum = itemView.findViewById<TextView>(R.id.tv_online_num)
                ?: throw missingView(R.id.tv_online_num)
            val tvRecReason = itemView.findViewById<TextView>(R.id.tv_rec_reason)
                ?: throw missingView(R.id.tv_rec_reason)
            val binding = PartyRecItemBinding(
                itemView as ConstraintLayout,
                anim,
                ivAvatar,
                tvOnlineNum,
                tvRecReason,
            )
            binding.tvRecReason.text = item.rec_reason
            binding.tvOnlineNum.text = item.affiliations_count.toString()
            // The cast below assumes the anim view's drawable is an AnimationDrawable; any other
            // drawable throws ClassCastException.
            val background = binding.anim.drawable

            (background as AnimationDrawable).start()
            loadImage(binding.ivAvatar, item.first_mic_user_info?.avatar)
            binding.root.setOnClickListener {
                // The listener is read at click time, so one set or cleared after binding is
                // honoured. A null listener means the tap is ignored.
                ChatPartyRecManager.partyStatusListener?.partyClick(item)
            }
        }

        /**
         * Registration follows attachment. The adapter receives RoomRef events only while
         * attached, and onDetachedFromRecyclerView unregisters it.
         */
        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            org.greenrobot.eventbus.EventBus.getDefault().register(this)
        }

        override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
            super.onDetachedFromRecyclerView(recyclerView)
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        }

        @org.greenrobot.eventbus.Subscribe
        fun onEnterRoomFailed(enterRoomFailed: RoomRef) {
            synchronized(lock) {
                val mutableIterator = data.listIterator()
                while (mutableIterator.hasNext()) {
                    val next = mutableIterator.next()
                    if (next.id == enterRoomFailed.roomId && next.friend_info?.user_id == enterRoomFailed.name) {
                        // indexOf re-locates the matched item by equality, and the non-negative
                        // check guards the redraw.
                        val index = data.indexOf(next)
                        if (index >= 0) {
                            next.id = ""
                            notifyItemChanged(index)
                        }
                        break
                    }
                }
            }
        }
    }
}
