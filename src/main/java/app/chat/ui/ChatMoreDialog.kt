/*
 * A bottom-sheet menu of actions for one conversation (hide, alias, block, follow or unfriend,
 * report, cancel). The caller sets its fields before showing it, and onViewCreated reads them to
 * decide which rows appear. If no user is set, the sheet dismisses itself at once. The hide and
 * alias paths close this sheet and pass the conversation id, type and user on to another dialog.
 * When a report-message batch for the same conversation arrives, it fills reportMessages only
 * while that list is still empty.
 */
package app.chat.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.GAEvent
import app.base.third.BaseBottomSheetDialog
import app.base.third.ConfirmDialogFragment
import app.ui.binding.ChatMoreBinding
import app.ui2.showMessage as imageTip
import app.ui2.loadImage
import app.ui2.showFragment
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.entity.ChatRequestBean
import com.sylabex.ofo.business.chat.entity.ReportMessageEntity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.AccostInfoBean
import com.sylabex.ofo.business.login.entity.UserInfo
import im.model.ReportMessageBatch
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ChatMoreDialog : BaseBottomSheetDialog() {

    lateinit var binding: ChatMoreBinding
    /**
     * These fields are read once, in onViewCreated, so changing them after the view exists does
     * not re-lay out the rows.
     */
    var conversationId: String? = null
    var user: UserInfo? = null
    var isPet = false
    var petUser: UserInfo? = null
    var accostInfo: AccostInfoBean? = null
    var chatRequest: ChatRequestBean? = null
    var reportMessages: ArrayList<ReportMessageEntity> = arrayListOf()
    var conversationType: Conversation.ConversationType = Conversation.ConversationType.PRIVATE

    companion object {
        const val DEFAULT_VALUE = 0

        /** The static form the network callbacks call. */
        @JvmStatic
        fun showErrorToast(dialog: ChatMoreDialog, type: Int, msg: String?) = dialog.showErrorToast(type, msg)
    }

    fun showErrorToast(type: Int, msg: String?) {
        // A null message shows no toast at all, whatever the type.
        if (msg == null) return
        // -1 is the network failure code
        when (type) {
            -1 -> msg.imageTip(R.mipmap.toast_network_icon)
            else -> msg.imageTip(R.mipmap.toast_normal_icon)
        }
    }

    /** Asks before hiding this chat; HideChatListener removes it on confirm. */
    fun showHideChatDialog() {
        // The context is taken while this sheet is still attached, so the confirm dialog can be
        // built with it after the dismiss call.
        val context = requireContext()
        dismissAllowingStateLoss()
        ConfirmDialogFragment.DialogHelper.showDefaultGravity(
            context, getString(R.string.hide_chat_confirm), "", getString(R.string.cancel),
            getString(R.string.btn_confirm), true, HideChatListener(this, context)
        )
    }

    /** Opens the alias editor for this conversation's user. */
    fun showSetAliasDialog() {
        val editAliasDialog = EditAliasDialog()
        editAliasDialog.targetId = conversationId
        editAliasDialog.conversationType = conversationType
        editAliasDialog.userInfo = user
        // The editor is shown before this sheet is dismissed, so it still uses this sheet's
        // context.
        editAliasDialog.showFragment(requireContext())
        dismissAllowingStateLoss()
    }

    /** Asks before blocking this conversation's user, as the block row's click handler does. */
    fun showBlockUserDialog() {
        com.applovin.impl.mediation.debugger.ui.testmode.SharedClickListener(this, 6).onClick(binding.block)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated without a parent. Every click setup in onViewCreated goes through
        // this lateinit binding, so it must not be read before onCreateView runs.
        val view = inflater.inflate(R.layout.fragment_chat_more, null, false)
        binding = ChatMoreBinding.bind(view)
        return view
    }

    @Suppress("unused")
    @Subscribe
    fun onGetIMMessagesEvent(event: ReportMessageBatch) {
        // TextUtils.equals treats two nulls as equal. With a null conversationId, a batch whose
        // targetId is also null is accepted.
        if (TextUtils.equals(event.targetId, conversationId)) {
            // Only the first non-empty batch is kept and later batches are ignored. An empty batch
            // leaves the list empty, so a later batch can still fill it.
            if (reportMessages.isEmpty()) {
                val messages = event.messages
                if (messages.isNotEmpty()) reportMessages = messages
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Copied into a local val so the smart cast to non-null holds for the rest of the method,
        // which it could not do on the mutable field.
        val user = this.user
        if (user == null) {
            this.dismissAllowingStateLoss()
            return
        }

        // The pet row becomes visible only when isPet is true and petUser is non-null; otherwise
        // it keeps its layout visibility.
        if (this.isPet) {
            petUser?.let {
                binding.petLl.visibility = View.VISIBLE
                binding.petNickname.text = it.nickname
                binding.petAvatar.loadImage(it.avatar)
            }
        }

        // This handler is attached even when the row above was not made visible.
        binding.petLl.setOnClickListener(ofo.ui.click.MultiClickListener(this, 3))

        // The conversation lookup result reaches PinChatCallback, which holds this dialog, through
        // a callback rather than being returned here.
        RongIMClient.getInstance()
            .getConversation(conversationType, conversationId, PinChatCallback(this))

        binding.hideChat.setOnClickListener { showHideChatDialog() }
        binding.setAlias.setOnClickListener { showSetAliasDialog() }
        binding.block.setOnClickListener { showBlockUserDialog() }

        // Example: a PRIVATE conversation with isPet false gives isMulti false, so the follow row
        // is hidden and unfriend depends on friendship. A GROUP conversation with isPet false
        // gives isMulti true. isPet true always gives false.
        val isMulti = !isPet && conversationType != Conversation.ConversationType.PRIVATE
        if (!isMulti) {
            // Either the user or the accost info marking a friend is enough to show the row; a
            // null accostInfo counts as not a friend.
            binding.unfriend.visibility = if (user.is_friend() || accostInfo?.is_friend() == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.follow.visibility = View.GONE
        } else {
            binding.unfriend.visibility = View.GONE
            binding.follow.visibility = View.VISIBLE
            if (user.followed) {
                binding.follow.text = getString(R.string.unfollow)
            } else {
                binding.follow.text = getString(R.string.follow)
            }
            // The icon follows the same flag as the label: a followed user gets both the unfollow
            // text and the unfollow icon.
            val drawableId = if (user.followed) {
                R.mipmap.chat_unfollow
            } else {
                R.mipmap.chat_follow
            }
            binding.follow.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0)
        }

        binding.follow.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.ClickDispatchListener(this, 5))

        binding.unfriend.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.TypedClickListener(this, 7))

        binding.report.setOnClickListener(app.login.ClickDispatcher(this, 5))

        binding.cancel.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // A pending chat request hides these rows last, overriding the visibility set above.
        // Block, report and cancel are left as they were.
        if (chatRequest != null) {
            binding.hideChat.visibility = View.GONE
            binding.setAlias.visibility = View.GONE
            binding.follow.visibility = View.GONE
            binding.unfriend.visibility = View.GONE
            binding.pinChat.visibility = View.GONE
        }
    }

}
