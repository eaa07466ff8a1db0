/*
 * Handles a tap on a conversation's voice-call button, choosing one of two paths from the shared
 * showVoiceAdIcon flag. When the flag is set, it logs an ad click. If remote config enables reward
 * ads, it then stores a VoiceCallAdCallback in CommonRewardActivity's listener map under that
 * class's name and starts the reward activity with the same name as an extra. Otherwise it passes
 * the tap through gates in order: friend status, then the frequency limit, then the required
 * message count. Only when all of them pass does it gather contact details and start the call
 * through VoiceCallManager.
 */
package app.chat.ui

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import analytics.GAEvent
import app.ui2.showMessage as imageTip
import app.ui2.isVisible
import com.valdator.app.ad.ui.CommonRewardActivity
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.chat.OfoConversationFragment
import com.sylabex.ofo.business.chat.VoiceCallAdCallback
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.third.voice.VoiceCallManager
import app.config3.AsrConfig as RemoteConfig
import io.rong.imlib.model.Conversation
import kotlin.jvm.internal.Ref
import unnamed.createGAEvent

class VoiceCallClickListener(
    private val rootView: View,
    private val avatarImage: AppCompatImageView,
    private val chatFragment: OfoConversationFragment,
    private val showVoiceAdIcon: Ref.BooleanRef
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The flag is a Ref.BooleanRef also handed to VoiceCallAdCallback, so any holder of it can
        // switch the path that later taps take.
        if (showVoiceAdIcon.element) { // 广告
            val adEvent = createGAEvent("click", "ad_type", "video", "scene", "voice_call")
            adEvent.setCampaign("deer")
            adEvent.setPageName("advertising")
            adEvent.setPageElement("voice_chat")
            adEvent.track2()

            // If the fragment has no context, nothing happens beyond the logged event.
            chatFragment.context?.let { context ->
                val callback = VoiceCallAdCallback(
                    rootView,
                    avatarImage,
                    chatFragment,
                    showVoiceAdIcon
                )
                // When the remote flag is off or absent (it defaults to false), the tap only logs
                // the event.
                if (RemoteConfig.getBoolean("enableRewardAd", false)) {
                    val intent = Intent(context, CommonRewardActivity::class.java)
                    // The key is the callback's class name, so each tap replaces any earlier entry
                    // in the map. The same name goes out as the "listener" extra.
                    val name = VoiceCallAdCallback::class.java.name
                    CommonRewardActivity.commonListener.put(name, callback)
                    intent.putExtra("listener", name)
                    intent.putExtra("scene", "voice_call")
                    intent.putExtra("unit_id", "ca-app-pub-0000000000000000/0000000000")
                    context.startActivity(intent)
                }
            }
        } else {
            val disableInputTip = chatFragment.disableInputTip
            // && binds tighter than ||, so the tip shows when the disable-input tip exists and is
            // visible, or when a friend request was sent whatever the tip's state.
            if (disableInputTip != null && disableInputTip.isVisible() || chatFragment.isFriendAddSent) {
                OfoApp.appContext.getString(R.string.the_other_person_is_not_your_friend_yet)
                    .imageTip()
            } else {
                val clickEvent = createGAEvent("click", "page_name", "im", "page_element", "call")
                clickEvent.putString("campaign", "im")
                clickEvent.track2()

                // The frequency limit applies only when the fragment is hosted by
                // OfoConversationActivity and single-chat mode is on. The call is then refused and
                // a frequency_control event is logged.
                if (chatFragment.activity is OfoConversationActivity && OfoConversationActivity.isSingleChatMode()) {
                    OfoApp.appContext.getString(R.string.you_have_too_much_conversations_recently)
                        .imageTip()
                    // chatMode 1 logs accost_limit and any other mode logs accost_limit_hour. A
                    // love group or a private conversation logs chat_type real_chat, and anything
                    // else logs virtual_chat.
                    GAEvent("frequency_control")
                        .putString(
                            "action",
                            if (OfoConversationActivity.chatMode == 1)
                                "accost_limit" else "accost_limit_hour"
                        )
                        .putString("userid", LoginModel.currentUser.user_id)
                        .putString("country", LoginModel.currentUser.country)
                        .putString(
                            "chat_type", when {
                                (chatFragment.activity as? OfoConversationActivity)?.isLoveGroup()
                                        ?: false -> "real_chat"
                                (chatFragment.activity as? OfoConversationActivity)?.isPrivateConversation()
                                        ?: false -> "real_chat"
                                else -> "virtual_chat"
                            }
                        )
                        .track2()
                } else if (chatFragment.checkPicMessageAllowed(R.string.you_must_send_s_messages_each_before_you_call)) {
                    // This branch runs only once checkPicMessageAllowed, given the
                    // must-send-messages string, returns true. contactId starts out as the
                    // conversation's target id.
                    var contactId: String? = chatFragment.targetId
                    var userName = ""
                    var userAvatarUrl: String? = ""
                    // Without userInfo, contactId stays the target id and the name and avatar stay
                    // empty strings.
                    if ((this.chatFragment.activity as OfoConversationActivity).userInfo != null) {
                        // For a GROUP conversation, the contact becomes the user's gened_id
                        // instead of the group target id. Both branches take the same name and
                        // avatar, and a null nickname becomes an empty string.
                        if (this.chatFragment.conversationType == Conversation.ConversationType.GROUP) {
                            contactId =
                                (this.chatFragment.activity as OfoConversationActivity).userInfo!!.gened_id
                            userName =
                                (this.chatFragment.activity as OfoConversationActivity).userInfo!!.nicknameShow
                                    ?: ""
                            userAvatarUrl =
                                (this.chatFragment.activity as OfoConversationActivity).userInfo!!.avatar
                        } else {
                            userName =
                                (this.chatFragment.activity as OfoConversationActivity).userInfo!!.nicknameShow
                                    ?: ""
                            userAvatarUrl =
                                (this.chatFragment.activity as OfoConversationActivity).userInfo!!.avatar
                        }
                    }
                    // userId is filled from userInfo only when it is null or empty. If userInfo is
                    // also null, it becomes an empty string, and that is still passed to
                    // startCall.
                    if (TextUtils.isEmpty(this.chatFragment.userId)) {
                        this.chatFragment.userId =
                            (this.chatFragment.activity as OfoConversationActivity).userInfo?.user_id ?: ""
                    }
                    // The target id and contactId go in separately: for a group with userInfo they
                    // differ, and otherwise both hold the target id.
                    VoiceCallManager.getInstance().startCall(
                        this.chatFragment.requireActivity(),
                        this.chatFragment.userId,
                        this.chatFragment.targetId,
                        this.chatFragment.conversationType,
                        contactId,
                        userName,
                        userAvatarUrl
                    )
                }
            }
        }

    }
}
