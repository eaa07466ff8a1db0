/*
 * Binds UserInfo items into two-column "my likes" cards. Each card shows the avatar, "nickname,
 * age", a line taken from configurable_info, a member badge from convertMember and action buttons
 * from getActionLabel. Which button appears depends on the remote config keys
 * "direct_messages_new" and "superlike", plus tabPriority, which is read once from the strategy
 * settings when the adapter is built. Both helpers first hide every view they manage and then show
 * at most one, so a recycled holder never keeps badges or buttons from an earlier user.
 */
package ui.request

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.ext.ScreenUtils
import app.config3.AsrConfig
import app.config3.StrategyConfigHolder
import app.conversation.SwitchClickListener
import app.ui2.loadPlaceholderImage
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.RequestConfigurableInfo
import com.sylabex.ofo.business.login.entity.UserInfo
import friendrequest.FriendItemActionListener
import app.click2.DispatchClickListener
import app.click2.SuperLikeRowClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class MyLikesAdapter(clickListener: FriendItemActionListener) :
    BaseQuickAdapter<UserInfo, BaseViewHolder>(R.layout.ofo_my_likes_item, null) {
    /**
     * My Likes 列表项的点击回调
     */
    val listener: MyLikesListener

    /**
     * My Likes Tab 配置的优先级列表
     */
    val tabPriority: List<String>
    /**
     * The cell width is (screen width − 18dp) / 2. For example, a 1080px screen at density 3 gives
     * (1080 − 54) / 2 = 513px. The height -2 is WRAP_CONTENT.
     */
    override fun onItemViewHolderCreated(baseViewHolder: BaseViewHolder, i: Int) {
        val context = baseViewHolder.itemView.context
        val layoutParams: ViewGroup.LayoutParams = RecyclerView.LayoutParams(
            (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 18f)) / 2,
            -2
        )
        baseViewHolder.itemView.layoutParams = layoutParams
    }

    interface MyLikesListener {
        fun onSuperLikeClick(userInfo: UserInfo)
        fun onAccostClick(userInfo: UserInfo)
        fun onItemClick(userInfo: UserInfo)
    }

    init {
        listener = clickListener
        // If my_likes_tab or its priority is missing, the list is empty. With an empty list,
        // getActionLabel tries the message button before super like.
        tabPriority = StrategyConfigHolder.getStrategySettings().my_likes_tab?.priority ?: ArrayList<String>()
    }

    override fun convert(baseViewHolder: BaseViewHolder, userInfo: UserInfo) {
        val name = baseViewHolder.getView<TextView>(R.id.name)
        (baseViewHolder.getView<View>(R.id.iv_avatar) as ImageView).loadPlaceholderImage(
            userInfo.avatar, ScreenUtils.dp2px(
                context, 8f
            )
        )
        name.text = userInfo.nickname + ", " + userInfo.age
        baseViewHolder.itemView.setOnClickListener(
            DispatchClickListener(
                2,
                this,
                userInfo
            )
        )
        val iconIV = baseViewHolder.getView<ImageView>(R.id.iv_content_pre)
        val distanceTV = baseViewHolder.getView<TextView>(com.appsflyer.R.id.content)
        val configurableInfo: RequestConfigurableInfo? = userInfo.configurable_info
        // There are three cases. Type "distance" shows getCountryCityLookText with the location
        // icon. Type "online_now" shows content with the online icon. Any other type, including a
        // null configurable_info, shows content (or "") and hides the icon.
        var hasDistance = "distance" == configurableInfo?.type
        val type: String
        if (hasDistance) {
            val countryCityLookText = userInfo.getCountryCityLookText()
            type =
                if (!countryCityLookText.isNullOrEmpty()) countryCityLookText else ""
            iconIV.visibility = View.VISIBLE
            iconIV.setImageResource(R.mipmap.location_my_likes_icon)
        } else {
            val content = configurableInfo?.content
            type = if (!content.isNullOrEmpty()) content else ""
            // hasDistance is reused here to mean "is online_now".
            hasDistance = "online_now" == configurableInfo?.type
            if (hasDistance) {
                iconIV.visibility = View.VISIBLE
                iconIV.setImageResource(R.mipmap.online_status_pre)
            } else {
                iconIV.visibility = View.GONE
            }
        }
        distanceTV.text = type
        convertMember(baseViewHolder, userInfo)
        // The returned label is not used here; the call is made only for its effect on the
        // buttons.
        getActionLabel(
            baseViewHolder, userInfo
        )
    }

    /**
     * 获取按钮标注
     */
    fun getActionLabel(
        baseViewHolder: BaseViewHolder?,
        userInfo: UserInfo
    ): String {
        // With a null holder, no views change and only the label is computed. Both buttons start
        // hidden so a reused row shows nothing unless a case below turns a button on.
        val superLike = baseViewHolder?.getView<ImageView>(R.id.super_like_iv)
        val accost = baseViewHolder?.getView<ImageView>(R.id.accost_iv)
        superLike?.visibility = View.GONE
        accost?.visibility = View.GONE
        var showSuper = false
        var showMsg = false
        var label = ""
        // 是好友时,不需要显示消息按钮
        if (userInfo.is_friend) {
            // Friends get an empty label and both buttons stay hidden. The listeners further down
            // are not set on this path.
            return label
        }

        // Modes 1 and 2 turn messaging on. Messaging on with superlike on lets the priority order
        // decide. Messaging on with superlike off allows only the message button. Messaging off
        // with superlike on allows only super like. Both off shows nothing.
        val directMessagesMode: Int = AsrConfig.instance.getInt("direct_messages_new", 0)
        if ((directMessagesMode == 1 || directMessagesMode == 2) && AsrConfig.instance.getBoolean("superlike", false)) {
            // 优先级列表首项不是私信时,先显示超级喜欢
            if (tabPriority.isNotEmpty() && tabPriority[0] != "directly_messages") {
                if (!userInfo.has_superlike) {
                    showSuper = true
                    label = "superlike"
                } else if (!userInfo.has_accost && userInfo.is_accost_version) {
                    showMsg = true
                    label = "accost_unfriend"
                }
            } else if (!userInfo.has_accost && userInfo.is_accost_version) {
                showMsg = true
                label = "accost_unfriend"
            } else if (!userInfo.has_superlike) {
                showSuper = true
                label = "superlike"
            }
        } else if ((directMessagesMode == 1 || directMessagesMode == 2) && !AsrConfig.instance.getBoolean("superlike", false)) {
            if (!userInfo.has_accost && userInfo.is_accost_version) {
                showMsg = true
                label = "accost_unfriend"
            }
        } else if (directMessagesMode != 1 && directMessagesMode != 2 && AsrConfig.instance.getBoolean("superlike", false)) {
            if (!userInfo.has_superlike) {
                showSuper = true
                label = "superlike"
            }
        }
        if (showMsg) {
            accost?.visibility = View.VISIBLE
        }
        if (showSuper) {
            superLike?.visibility = View.VISIBLE
        }
        // Listeners are attached whenever this point is reached, even while a button is hidden.
        accost?.setOnClickListener(SwitchClickListener(2, this, userInfo))
        superLike?.setOnClickListener(SuperLikeRowClickListener(3, this, userInfo))
        return label
    }

    companion object {
        /**
         * 刷新朋友和超级喜欢,消息来源标志
         */
        @JvmStatic
        fun convertMember(
            baseViewHolder: BaseViewHolder?,
            userInfo: UserInfo
        ): String {
            val friendView = baseViewHolder?.getView<View>(R.id.friend_iv)
            val superLike = baseViewHolder?.getView<TextView>(R.id.super_like_tv)
            val accost = baseViewHolder?.getView<TextView>(R.id.accost_tv)
            friendView?.visibility = View.GONE
            superLike?.visibility = View.GONE
            accost?.visibility = View.GONE
            var label = ""
            if (userInfo.is_friend) {
                friendView?.visibility = View.VISIBLE
                label = "Friends"
            } else if (userInfo.has_accost) {
                accost?.visibility = View.VISIBLE
                label = "Message"
            } else if (userInfo.has_superlike) {
                superLike?.visibility = View.VISIBLE
                label = "SUPERLIKE"
            }
            return label
        }
    }

}
