/*
 * Handles taps from two unrelated popups, with the branch chosen by the action code given at
 * construction. Action 0 flips a conversation's pin state through the IM SDK; on success it shows
 * a toast, logs a pin or unpin event with the peer's ids, and hands a copy of the conversation to
 * ConversationTopManager. Any other code forwards the tap to the goal adapter's listener. Each
 * constructor fills only the fields its branch reads, so the action must match the constructor
 * used, or onClick reads an unset lateinit field and throws.
 */
package app.chat.popup

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import analytics.GAEvent
import app.chat.birthday.PartyInfoUpdateChecker
import app.chat.ui.ConversationTopManager
import app.chat.ui.VirtualUserInfoStore
import app.ui2.ImageUrlUtils
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.views.MaskView
import com.sylabex.ofo.business.home.category.SelectedSameGoalAdapter
import com.sylabex.ofo.business.login.entity.RelationshipGoal
import com.sylabex.ofo.business.login.entity.UserInfo
import io.rong.imkit.IMCenter
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

class ChatActionListener: View.OnClickListener {

    private lateinit var conversation: BaseUiConversation
    private lateinit var convRv: ViewGroup
    private lateinit var pop: MaskView
    private lateinit var parentView: View
    private lateinit var activity: Activity

    private lateinit var goalAdapter: SelectedSameGoalAdapter
    private lateinit var goal: RelationshipGoal
    private lateinit var clContent: ConstraintLayout
    private lateinit var textView: TextView
    private lateinit var imageView: ImageView

    // 0: pin or unpin the conversation, otherwise: relationship goal click
    private var action = -1

    /**
     * Used by ChatActionMenu for the pin entry with action 0; the goal fields stay unset.
     */
    constructor(
        conversation: BaseUiConversation,
        convRv: ViewGroup,
        pop: MaskView,
        parentView: View,
        activity: Activity,
        action: Int
    ) {
        this.conversation = conversation
        this.convRv = convRv
        this.pop = pop
        this.parentView = parentView
        this.activity = activity
        this.action = action
    }

    /**
     * Fills only the goal fields, so pairing it with action 0 would make onClick read the unset
     * conversation field.
     */
    constructor(
        goalAdapter: SelectedSameGoalAdapter,
        goal: RelationshipGoal,
        clContent: ConstraintLayout,
        textView: TextView,
        imageView: ImageView,
        action: Int
    ) {
        this.goalAdapter = goalAdapter
        this.goal = goal
        this.clContent = clContent
        this.textView = textView
        this.imageView = imageView
        this.action = action
    }

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Requests the opposite of the current pin state; the result arrives later through
                // the callback, after onClick has returned.
                IMCenter.getInstance().setConversationToTop(
                    conversation.mCore.conversationType,
                    conversation.mCore.targetId,
                    !conversation.mCore.isTop,
                    false,
                    object : RongIMClient.ResultCallback<Boolean?>() {
                        override fun onSuccess(principal: Boolean?) {
                            // A null or false result is ignored: no toast, no event and no local
                            // update.
                            if (principal == true) {
                                var userInfo: UserInfo? = null
                                // Group conversations look the user up in VirtualUserInfoStore and
                                // others in the party info cache; either lookup may yield null,
                                // and then user_id is passed on as null.
                                if (conversation.mCore.conversationType == Conversation.ConversationType.GROUP) {
                                    userInfo = VirtualUserInfoStore.getVirtualUserInfo(conversation.mCore.targetId)
                                } else {
                                    userInfo = PartyInfoUpdateChecker.UserInfoCache.getUserInfo(conversation.mCore.targetId)
                                }
                                // The toast and event are chosen from mCore.isTop as it reads
                                // inside the callback, so true here shows Unpinned and false shows
                                // Pinned.
                                if (conversation.mCore.isTop) {
                                    ImageUrlUtils.showMessage("Unpinned", R.mipmap.toast_success_icon, 6)
                                    val event = GAEvent("pin")
                                    event.putString("action", "unpin")
                                    event.putString("other_gened_id", conversation.mCore.targetId)
                                    event.putString("other_user_id", userInfo?.user_id)
                                    event.track2()
                                } else {
                                    ImageUrlUtils.showMessage("Pinned", R.mipmap.toast_success_icon, 6)
                                    val event = GAEvent("pin")
                                    event.putString("action", "pin")
                                    event.putString("other_gened_id", conversation.mCore.targetId)
                                    event.putString("other_user_id", userInfo?.user_id)
                                    event.track2()
                                }

                                // toggleTop receives a new Conversation carrying only the type,
                                // target id, top flag and unread count, not the UI model's core
                                // object.
                                val topConversation = Conversation()
                                topConversation.conversationType = conversation.mCore.conversationType
                                topConversation.targetId = conversation.mCore.targetId
                                topConversation.isTop = conversation.mCore.isTop
                                topConversation.unreadMessageCount = conversation.mCore.unreadMessageCount
                                ConversationTopManager.toggleTop(topConversation)
                            }
                        }

                        override fun onError(errorCode: RongIMClient.ErrorCode) {
                            // On failure, a row whose conversation reads unpinned gets the theme
                            // background back, and a pinned one keeps its current background.
                            if (!conversation.mCore.isTop) {
                                parentView.setBackgroundColor(activity.getColor(R.color.theme_bg))
                            }
                        }
                    })
                // The popup mask is removed right after the request is sent, without waiting for
                // the callback.
                convRv.removeView(pop)
            }

            else -> {
                // Passes the stored goal and its three views on to the adapter's listener.
                goalAdapter.listener.onClick(goal, clContent, textView, imageView)
            }
        }
    }
}
