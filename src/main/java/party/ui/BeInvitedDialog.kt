package party.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.ext.BaseDialogFragment
import app.dispatch2.ToastUtils
import app.network.launchOnMainWithError
import app.party.PartyChatManager
import app.party.VoiceEngineHolder
import app.util.PartyMessageHelper
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.entity.ReplaceMicInfo
import party.chat.ActionCallbackAdapter
import party.chat.acceptMicNewLambda

/**
 * The invitation to take a mic in the room (arguments: "from" the inviter's name, "id" the
 * inviter's id, "replace" the seat offered, if any). Taking it asks the server for the seat and
 * turns this client into a broadcaster; either answer is sent back to the inviter.
 */
class BeInvitedDialog : BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_party_be_invited, container, false)
        val from = arguments?.getString("from") ?: ""
        view.findViewById<TextView>(R.id.invite_title).text = getString(R.string.party_be_invited_to_mic, from)
        view.findViewById<View>(R.id.invite_accept).setOnClickListener { accept() }
        view.findViewById<View>(R.id.invite_refuse).setOnClickListener {
            reply(false)
            dismissAllowingStateLoss()
        }
        return view
    }

    private val replace: ReplaceMicInfo?
        get() = arguments?.getSerializable("replace") as? ReplaceMicInfo

    private fun accept() {
        val session = PartyChatManager.getInstance().session ?: return dismissAllowingStateLoss()
        val params = HashMap<String, String>()
        params["party_id"] = session.room.id
        replace?.let { params["index"] = it.index.toString() }
        val context = requireContext().applicationContext
        launchOnMainWithError({ acceptMicNewLambda(params) }, ActionCallbackAdapter {
            session.rtc.setClientRole(io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER)
            PartyMessageHelper.sendJoinStatus(LoginModel.currentUser, true)
            reply(true)
        }) { error ->
            ToastUtils.showText(context, error.message)
        }
        dismissAllowingStateLoss()
    }

    /** Tells the inviter whether the invitation was taken, naming the seat it was for. */
    private fun reply(receive: Boolean) {
        val inviter = arguments?.getString("id")
        if (inviter.isNullOrEmpty() || PartyChatManager.getInstance().session == null) return
        val message = VoiceEngineHolder.getInstance().rtmClient.createMessage("party_chat_receive_join")
        val params = HashMap<String?, Any?>()
        params["receive"] = receive.toString()
        params["from"] = LoginModel.currentUser.virtual_user_info.nickname
        params["index"] = replace?.index?.toString() ?: ""
        PartyMessageHelper.sendPeerMessage(inviter, message, params)
    }
}
