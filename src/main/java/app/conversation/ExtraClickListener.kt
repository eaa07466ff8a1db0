/*
 * Handles one click with one of three actions chosen by kind, using first, second and extra cast
 * to the types that action expects, so a caller must pair kind with matching objects or the cast
 * throws ClassCastException. Kind 0 restyles a conversation's text control and reports a top
 * change of true for the conversation. Kind 1 passes an official-message button and its message to
 * the provider's jump handler. Any other kind opens a user's party profile from a match profile
 * dialog, but only once a partner flag allows it.
 */
package app.conversation

import android.graphics.Color
import android.os.Parcelable
import android.view.View
import android.widget.TextView

import com.sylabex.app.R
import com.sylabex.ofo.business.chat.entity.OfficialMessageBtnBean
import com.sylabex.ofo.business.chat.message.OfoOfficialMessage
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.login.LoginModel as UserUtils
import app.dispatch2.ToastUtils
import io.rong.imlib.model.Conversation
import app.chat.provider.OfficialMessageProvider
import app.dialog.match.MatchMemberProfileDialog
import app.match.viewmodel.VoiceMatchModel
import app.route.DeepLinkBuilder
import app.route.navigate
import app.route.withString

/**
 * Click listener with a third, parcelable value; [kind] selects the handler.
 */
class ExtraClickListener(
    val first: Any,
    val second: Any,
    val extra: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val extra = extra
        val second = second
        val first = first

        // Kinds 0 and 1 are the only values matched directly; every other value takes the profile
        // branch.
        when (kind) {
            0 -> {
                val textView = first as TextView
                val dialog = second as UnreadCardAdapter
                val conversation = extra as Conversation
                // The colour and background change first, and then the adapter's listener hears
                // that this conversation's top state is now true.
                textView.setTextColor(Color.parseColor("#D1D6E0"))
                textView.background = textView.getContext().getDrawable(R.drawable.bg_f5f6f8_r3)
                dialog.clickListener.onConversationTopChanged(true, conversation)
            }
            1 -> {
                val provider = first as OfficialMessageProvider
                val btnBean = second as OfficialMessageBtnBean
                val message = extra as OfoOfficialMessage
                // The provider cast only checks the type; the jump itself is a static call that
                // takes just the button bean and the message.
                OfficialMessageProvider.handleMessageJump(btnBean, message)
            }
            else -> {
                val user = first as UserInfo
                val dialog = second as MatchMemberProfileDialog
                val profileUser = extra as UserInfo
                // Other users' profiles open only once the partner has clapped (flag 0x10).
                if (!UserUtils.isCurrentUser(user.virtual_uid)) {
                    // Because and binds tighter than !=, this tests (flags and 16). For example,
                    // flags 0x13 keeps bit 16 and passes, while 0x0F gives 0, so the toast shows
                    // and the click ends with no navigation.
                    if (VoiceMatchModel.flags and 16 != 16) {
                        ToastUtils.showToast(dialog.getContext(), "You can view profile after partner clapped you.")
                        return
                    }
                }
                // The gate checks first's uid, but the profile opened is extra's, with source
                // instant_voice_call. The dialog closes only after navigation has been requested.
                DeepLinkBuilder.buildUri("/party/user").withString("id", profileUser.virtual_uid).withString(
                    "source", "instant_voice_call").navigate(null)
                dialog.dismiss()
            }
        }
    }
}
