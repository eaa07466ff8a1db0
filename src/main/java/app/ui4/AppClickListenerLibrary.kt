package app.ui4

import kotlinx.coroutines.GlobalScope
import analytics.GAEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import anim.ViewAnimator
import app.party.profile.AvatarChangeFragment
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.inmobi.media.a9_2
import com.inmobi.media.o8_2
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.bill.VisitorListNewBean
import com.sylabex.config.PetSelection
import com.sylabex.ofo.business.chat.views.MaskView
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.RelationshipGoal
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.user.entity.TagItem
import com.sylabex.ofo.business.views.AuthenticationTipView
import com.sylabex.party.PartyProfileEditActivity
import com.sylabex.party.activitynotice.ActivityNoticeContactDialog
import com.sylabex.party.activitynotice.ActivityNoticeDialog
import com.sylabex.party.entity.ActivityNoticeInfo
import com.sylabex.party.entity.MicStatus
import com.sylabex.party.entity.PartyMember
import com.sylabex.party.entity.SendGiftResult
import com.sylabex.third.voice.VoiceCallManager
import app.ui.binding.PagTextBinding
import app.ui.LiteEyeUtils
import event.MicStateEvent
import ui.request.RequestListAdapter
import ui.request.VisitorListAdapter
import party.gift2.PartyGiftDialog
import app.chat.ui.ChatMoreDialog
import app.chat.ui.EditPetFragment
import app.chat.ui.PinConversationCallback
import app.ui2.loadImage
import app.click.InviteFriendsFragment
import io.agora.rtc.RtcEngine
import io.rong.imkit.IMCenter
import io.rong.imlib.model.Conversation
import party.ui.AvatarUnderMicOnAction
import party.ui.ErrorToastHandlerC
import party.ui.NoShowOffMicCheckCallback
import party.ui.PartyAdminPopup
import party.ui.PartyBlockCoroutine
import app.network.launchInScope
import party.dialog.InviteFriendsDialog as PartyInviteFragment
import party.dialog.PartyProfileDialog
import party.dialog.RemoveMembersCheckDialog
import party.dialog.StartPartyDialog
import app.party.user.BlockUserListener as ProfileOpener
import app.party.PartyChatManager
import app.party.PartySession
import app.party.PartyTabFragment
import app.party.PartyUserDetailFragment
import app.route.DeepLinkBuilder
import com.didi.drouter.router.Request as RouteRequest
import app.selection.SexualGoalAdapter
import app.util3.MmkvStore
import app.hilt6.SuitGiftDialog
import party.chat.ConversationFragment2
import app.party.chat.SystemMessageSender
import app.core2.TimeUtils
import app.dispatch2.ToastUtils
import party.viewmodel.InviteResultConsumer3
import party.viewmodel.PartyChatModel
import party.viewmodel.PartyInviteLambda

/**
 * Kinds split off [AppClickListener]; this file stays out of the build.
 * Unreached app kinds (no file constructs them; members stand nowhere): 9 (PagTextBinding.btnGo,
 * AuthenticationTipView.onGoClickListener), 14 (ActivityNoticeAdapter.hostContext).
 */
class AppClickListenerLibrary(val kind: Int, val first: Any?, val second: Any?) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            9 -> {
                val binding = first as PagTextBinding
                val tipView = second as AuthenticationTipView

                // The effect plays even when no go listener is set.
                ViewAnimator.playClickEffect(binding.btnGo)
                tipView.onGoClickListener?.invoke()
            }
            14 -> {
                val adapter = first as ActivityNoticeDialog.ActivityNoticeAdapter
                val info = second as ActivityNoticeInfo

                ActivityNoticeContactDialog.ContactDialogLauncher.show(adapter.hostContext(), info, "activity_notice_list")
            }
        }
    }
}
