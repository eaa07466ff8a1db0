package com.sylabex.ofo.business.chat

import android.net.Uri
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import app.chat.ui.VoiceCallClickListener
import app.config3.AsrConfig
import kotlin.jvm.internal.Ref
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.chat.ui.HistoryMessageCallback
import app.chat.ui.SendMessageCallback
import app.dispatch2.ToastUtils
import app.ui.binding.ConversationFooterBinding
import app.util3.MmkvStore
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.message.ReplyRequestMessage
import home.viewmodel.OfoHomeModel
import io.rong.imkit.IMCenter
import io.rong.imkit.picture.entity.LocalMedia
import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.Message
import io.rong.message.ImageMessage
import io.rong.message.TextMessage
import java.io.File
import java.lang.ref.WeakReference
import app.chat.ui.InjectableConversationFragment

/**
 * The chat screen inside OfoConversationActivity: the RongCloud message list and input, with the
 * quick-match footer (ConversationFooterBinding) above the input and the not-a-friend tip that
 * blocks sending. The history callback counts the messages of both sides into this fragment.
 */
class OfoConversationFragment : InjectableConversationFragment() {

    val userViewModel = viewModels<OfoHomeModel>()

    var editText: EditText? = null
    var sendBtn: View? = null
    var quickReplyBinding: ConversationFooterBinding? = null

    /** Shown over the input while the other user is not a friend. */
    var disableInputTip: View? = null
    val notFriendTipView: View? get() = disableInputTip
    val inputBlockView: View? get() = disableInputTip

    /** A friend request is pending, so messages are refused like with the tip shown. */
    var friendRequestSent = false
    val isFriendAddSent: Boolean get() = friendRequestSent
    val isNotFriend: Boolean get() = friendRequestSent

    /** The chat's photo picker, registered while the fragment is created. */
    val chatHelper = app.photopicker.FragmentPhotoPicker(this)

    var userId: String? = null
    var spamCount = 0
    var outputMessageCount = 0
    var inputMessageCount = 0
    var greetingMessageId = -1
    var fullScreen = false

    /** Starts a voice call (VoiceCallClickListener); callAdMark shows while the ad gate is armed. */
    var callButton: View? = null
    var callAdMark: AppCompatImageView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup
        editText = mInput
        // Typing collapses the activity's profile card, so its header row (with more) shows.
        mInput.onFocusChangeListener = app.chat.ui.FocusChangeListener(0, this, mEmojiToggle)
        val footer = ConversationFooterBinding.inflate(inflater, root)
        quickReplyBinding = footer
        footer.startQuickMatch.visibility = View.GONE
        footer.replyQuickMatch.visibility = View.GONE
        // Above the input bar, the stand-in's last child.
        root.addView(footer.root, root.childCount - 1)
        val tip = TextView(inflater.context)
        tip.setText(R.string.the_other_person_is_not_your_friend_yet)
        tip.visibility = View.GONE
        disableInputTip = tip
        root.addView(tip, root.childCount - 1)
        // The call button at the start of the input bar (the stand-in's last child), with the
        // reward-ad mark over its corner while a video must be watched before calling.
        val bar = root.getChildAt(root.childCount - 1) as ViewGroup
        val call = FrameLayout(inflater.context)
        val label = TextView(inflater.context)
        label.setText(R.string.chat_call)
        label.gravity = Gravity.CENTER
        label.setBackgroundResource(R.drawable.chat_call_button)
        label.setTextColor(Color.WHITE)
        val size = (44 * resources.displayMetrics.density).toInt()
        call.addView(label, FrameLayout.LayoutParams(size, size))
        val adMark = AppCompatImageView(inflater.context)
        adMark.setImageResource(R.drawable.chat_ad_mark)
        adMark.visibility = View.GONE
        call.addView(adMark, FrameLayout.LayoutParams(size / 3, size / 3, Gravity.END or Gravity.TOP))
        bar.addView(call, 0)
        callButton = call
        callAdMark = adMark
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val id = targetId ?: return
        // The ad gate is armed until this conversation's video was watched (VoiceCallAdCallback
        // saves key_send_voice_call), and only where reward ads are on.
        val showVoiceAdIcon = Ref.BooleanRef()
        showVoiceAdIcon.element = AsrConfig.getBoolean("enableRewardAd", false) &&
                !MmkvStore.getUserBoolean("key_send_voice_call$id", false)
        val call = callButton
        val adMark = callAdMark
        if (call != null && adMark != null) {
            adMark.visibility = if (showVoiceAdIcon.element) View.VISIBLE else View.GONE
            call.setOnClickListener(VoiceCallClickListener(call, adMark, this, showVoiceAdIcon))
        }
    }

    override fun onResume() {
        super.onResume()
        // Read on each return too: a message that came while the app was in the background posted
        // no arrival (ImMessageListener), so only the history counts it.
        val id = targetId ?: return
        RongCoreClient.getInstance().getHistoryMessages(
            conversationType, id, -1, HISTORY_COUNT, HistoryMessageCallback(WeakReference(this))
        )
    }

    override fun onSendClick() {
        if (disableInputTip?.visibility == View.VISIBLE || friendRequestSent) {
            ToastUtils.showToast(OfoApp.getAppContext().getString(R.string.the_other_person_is_not_your_friend_yet), 0, 7)
            return
        }
        // A blank box sends nothing, so it counts for nothing.
        if (mInput.text.isBlank()) return
        super.onSendClick()
        outputMessageCount++
        spamCount++
        messageCountCache[targetId] = spamCount
    }

    /**
     * 0 nothing, 1 and 2 offer to start a quick match, 3 the other side started one (offer the
     * reply), 4 this side started one.
     */
    fun updateQuickMatchPanel(state: Int) {
        val footer = quickReplyBinding ?: return
        footer.startQuickMatch.visibility = if (state == 1 || state == 2) View.VISIBLE else View.GONE
        footer.replyQuickMatch.visibility = if (state == 3) View.VISIBLE else View.GONE
    }

    /** Inserts the reply-request greeting locally as this side's message and remembers its id. */
    fun insertReplyRequestMessage(title: String) {
        val id = targetId ?: return
        IMCenter.getInstance().insertOutgoingMessage(
            conversationType, id, Message.SentStatus.SENT, ReplyRequestMessage(title),
            System.currentTimeMillis(), null
        )
    }

    /**
     * The "start a deep chat" ad gate: it is armed for this conversation (key_send_text_msg) once
     * this side has sent messages; AdLoadCallback clears it.
     */
    fun checkSendTextAd(sendCount: Int) {
        if (sendCount > 0 && !MmkvStore.getUserBoolean("key_send_text_msg$targetId", false)) {
            MmkvStore.putUserBoolean("key_send_text_msg$targetId", true)
        }
    }

    /** Calls need PIC_MESSAGE_MIN_COUNT messages from each side; else the tip names the count. */
    fun checkPicMessageAllowed(tipRes: Int): Boolean {
        if (outputMessageCount >= PIC_MESSAGE_MIN_COUNT && inputMessageCount >= PIC_MESSAGE_MIN_COUNT) {
            return true
        }
        ToastUtils.showToast(OfoApp.getAppContext().getString(tipRes, PIC_MESSAGE_MIN_COUNT.toString()), 0, 7)
        return false
    }

    fun sendSelectedMedia(media: List<LocalMedia>) {
        val id = targetId ?: return
        for (item in media) {
            val uri = Uri.fromFile(File(item.path))
            val content = ImageMessage()
            content.localUri = uri
            content.thumUri = uri
            IMCenter.getInstance().sendMessage(Message.obtain(id, conversationType, content), null, null, null)
            outputMessageCount++
        }
    }

    fun sendQuickText(text: String) {
        val id = targetId ?: return
        IMCenter.getInstance().sendMessage(
            Message.obtain(id, conversationType, TextMessage.obtain(text)), text, text, SendMessageCallback(this)
        )
        quickReplyBinding?.quickReply?.visibility = View.GONE
    }

    /** A footer item's tag is the text it sends. */
    fun sendFooterAction(action: String) {
        sendQuickText(action)
    }

    /** Hides the soft keyboard; true when it was showing, so callers wait for it to go. */
    fun collapseInputPanel(): Boolean {
        val input = editText ?: return false
        val imm = input.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE)
                as android.view.inputmethod.InputMethodManager
        val wasOpen = input.hasFocus()
        imm.hideSoftInputFromWindow(input.windowToken, 0)
        input.clearFocus()
        return wasOpen
    }

    /** Full screen hides the footer and the input (the profile card is expanded over them). */
    @JvmName("applyFullScreen")
    fun setFullScreen(full: Boolean) {
        fullScreen = full
        quickReplyBinding?.root?.visibility = if (full) View.GONE else View.VISIBLE
        editText?.visibility = if (full) View.GONE else View.VISIBLE
    }

    companion object {
        const val HISTORY_COUNT = 20
        const val PIC_MESSAGE_MIN_COUNT = 3

        /** Counted messages per conversation (target id), read when messages are sent. */
        @JvmField
        val messageCountCache = HashMap<String?, Int>()
    }
}
