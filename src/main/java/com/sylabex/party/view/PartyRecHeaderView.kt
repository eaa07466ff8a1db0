package com.sylabex.party.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recharge.ClickDispatcher
import app.ui2.loadImage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UserInfo
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import kotlin.coroutines.suspendCoroutine
import party.viewmodel.PartyUserModel

/**
 * The chat list's header: the online friends row (party_list) and the new matches row
 * (match_list). Each row's impressions are logged once per user (OnlineScrollListener,
 * NewMatchScrollListener keep the ids here); a tap on an online friend opens the chat
 * (app.recharge.ClickDispatcher kind 16), through partyUserModel for a pet chat.
 */
class PartyRecHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val adapter = MyAdapter()
    val matchAdapter = UserAdapter()

    val onlineExposedIds = HashSet<String>()
    val virtualExposedIds = HashSet<String>()
    val newMatchExposedIds = HashSet<String>()

    /** The host's user model; set by the chat list when pet chats are possible. */
    var partyUserModel: PartyUserModel? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<RecyclerView>(R.id.party_list)?.let { list ->
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            list.layoutManager = layoutManager
            list.adapter = adapter
            list.addOnScrollListener(OnlineScrollListener(layoutManager, this))
        }
        findViewById<RecyclerView>(R.id.match_list)?.let { list ->
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            list.layoutManager = layoutManager
            list.adapter = matchAdapter
            list.addOnScrollListener(NewMatchScrollListener(layoutManager, this))
        }
    }

    /** A row of users: avatar and name. */
    open class UserAdapter : BaseQuickAdapter<UserInfo, BaseViewHolder>(R.layout.item_chat_header_user, null) {
        override fun convert(holder: BaseViewHolder, item: UserInfo) {
            loadImage(holder.getView<ImageView>(R.id.iv_avatar), item.avatar)
            holder.setText(R.id.tv_name, item.nickname)
        }
    }

    /** The online friends, ordered by MatchSortCoroutine. */
    inner class MyAdapter : UserAdapter() {
        override fun convert(holder: BaseViewHolder, item: UserInfo) {
            super.convert(holder, item)
            holder.itemView.setOnClickListener(ClickDispatcher(16, item, this@PartyRecHeaderView))
        }

        /** When the last private message with the user was sent (ms), 0 if there is none. */
        suspend fun getOnlineTime(user: UserInfo): Long = suspendCoroutine { continuation ->
            RongIMClient.getInstance().getHistoryMessages(
                Conversation.ConversationType.PRIVATE, user.gened_id, -1, 1,
                LastMessageTimeCallback(continuation)
            )
        }

        fun submitUsers(users: List<UserInfo>) {
            setList(users)
        }
    }
}
