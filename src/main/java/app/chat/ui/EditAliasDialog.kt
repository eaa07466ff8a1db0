/*
 * Lets the user view and edit an alias for a chat partner, using a bottom-sheet style dialog with
 * a text field and a confirm view. The caller sets targetId, conversationType and userInfo before
 * the view is created. onViewCreated then works out which user id to update and prefills the field
 * from SecondaryNameCache. Clicking sends the alias to ChatViewModel, whose secondaryName and
 * errors streams are handled by AliasSaveAction and NetErrorHandler. The soft keyboard is hidden
 * both when the view is destroyed and when the dialog is dismissed.
 */
package app.chat.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.chat.viewmodels.ChatViewModel
import app.config3.SecondaryNameCache
import app.core2.ThreadUtils
import app.party.chat.ChatUtils
import app.widget.addTextWatcher
import app.ui.binding.EditTextBinding
import app.ui2.observe
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UserInfo
import io.rong.imlib.model.Conversation

class EditAliasDialog : InjectedDialogFragment() {

    /**
     * Scoped to this fragment, so the observers below and the click handler share one
     * ChatViewModel instance.
     */
    val viewModel by viewModels<ChatViewModel>()

    lateinit var binding: EditTextBinding
    /**
     * If targetId is null or empty, or userInfo is null, onViewCreated dismisses the dialog
     * instead of filling the fields.
     */
    var targetId: String? = null
    var conversationType: Conversation.ConversationType = Conversation.ConversationType.PRIVATE
    var userInfo: UserInfo? = null

    /**
     * These four are derived in onViewCreated: chatType is "0" for private conversations and "1"
     * otherwise, and source is only assigned in the non-private branch.
     */
    var chatType: String = "0"
    var targetUserId: String = ""
    var source: String = ""
    var alias: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_edit_alias, null, false)
        // id of the view being looked up, reported if it is missing
        var id = R.id.confirm
        val confirm = view.findViewById<TextView>(R.id.confirm)
        if (confirm != null) {
            id = R.id.edit_text
            val editText = view.findViewById<EditText>(R.id.edit_text)
            if (editText != null) {
                id = R.id.line
                val line = view.findViewById<View>(R.id.line)
                if (line != null) {
                    id = com.appsflyer.R.id.title
                    // The title view is only checked for presence and is not passed into the
                    // binding.
                    if (view.findViewById<TextView>(com.appsflyer.R.id.title) != null) {
                        binding = EditTextBinding(view as ConstraintLayout, confirm, editText, line)
                        return binding.root
                    }
                }
            }
        }
        // The message names whichever id was tried last, so a layout missing edit_text reports
        // that resource's name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onDestroyView() {
        // Hides the keyboard once through the hosting activity and once through the input field,
        // which covers the case where activity is already null.
        activity?.let { com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(it) }
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(binding.input)
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        activity?.let { com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(it) }
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(binding.input)
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing is dismissed synchronously here, so the observer, watcher and click setup below
        // still run on this path.
        if (targetId.isNullOrEmpty() || userInfo == null) {
            dismissAllowingStateLoss()
        } else {
            if (conversationType == Conversation.ConversationType.PRIVATE) {
                chatType = "0"
                targetUserId = userInfo!!.user_id
                alias = ""
                // The cached alias is used only when to_user_name is non-empty, otherwise the
                // field starts empty.
                SecondaryNameCache.cache.get(userInfo!!.user_id)?.apply {
                    if (!to_user_name.isNullOrEmpty()) {
                        alias = this.to_user_name
                    }
                }
            } else {
                // 虚拟用户
                chatType = "1"
                source = targetId.toString()
                // For example, a targetId containing "love" keys the update and cache lookup by
                // user_id; any other targetId uses virtual_uid.
                targetUserId =
                    if (source.contains("love")) userInfo!!.user_id else userInfo!!.virtual_uid
                alias = ""
                SecondaryNameCache.cache.get(targetUserId)?.apply {
                    if (!to_user_name.isNullOrEmpty()) {
                        alias = this.to_user_name
                    }
                }
            }
        }

        // Both handlers get this dialog, so results of secondaryNameUpdate come back through these
        // observers rather than the click listener.
        observe(viewModel.secondaryName, AliasSaveAction(this))
        observe(viewModel.errors, NetErrorHandler(this))
        binding.label.isEnabled = false
        binding.input.addTextWatcher(EditTextWatcher(this))
        binding.input.setText(alias)
        // When no alias is cached, the partner's nickname shows as the hint instead.
        binding.input.hint = userInfo?.nickname ?: ""
        binding.label.setOnClickListener {
            // Sends the current field text as entered; source is empty for private conversations
            // unless it was set beforehand.
            viewModel.secondaryNameUpdate(targetUserId, binding.input.text.toString(), source)
        }

        ThreadUtils.runOnMainThread {

        }
    }


    companion object {
        const val styleFlag: Int = DialogFragment.STYLE_NORMAL
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate so the theme is in place before DialogFragment builds its dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AdjustResizeBottomSheetDialogTheme)
    }
}
