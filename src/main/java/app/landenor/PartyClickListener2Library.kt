package app.landenor

import kotlinx.coroutines.launch
import kotlinx.coroutines.GlobalScope
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import analytics.GAEvent
import app.avatar.AvatarBottomViewCoroutine
import app.base.third.ConfirmDialogFragment
import app.charisma.CharismaCounterDialog2
import app.config3.ConfigCache
import app.pribenia.DailyBenefitsDialog
import app.dispatch2.ToastUtils
import app.iterators.CollectionUtils2
import app.iterators.ListUtils
import app.iterators.MapUtils2
import app.party.PartyChatManager
import app.party.PartyListFragment
import app.party.PartyUserDetailFragment
import app.party.TextHolder
import app.party.UserInfoCallback
import app.party.dailytask.RedeemProductDialog
import app.party.dailytask.RedeemResourceContinuation
import app.party.dailytask.RedeemSuccessHandler
import app.party.fragment.PartyRedPacketListDialog
import app.party.fragment.RedPacketFragment
import app.party.profile.EditNameDialog
import app.hilt6.PartySendSuitConfirmDialog
import app.route.DeepLinkBuilder
import app.ui.LiteEyeUtils
import app.ui2.ImageUrlUtils
import com.sylabex.ActivityHolder
import com.sylabex.app.R
import com.sylabex.bill.PaymentManager
import com.sylabex.bill.RechargeDialogFragment
import com.sylabex.multiple.flutter.FlutterHelper
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.avatar.AvatarFactoryActivity
import com.sylabex.party.jalsazo.PartyJalsaZoActivity
import com.sylabex.party.dailybenefits.PartyDailyBenEntryView
import com.sylabex.party.dialog.recall.NotifyRecallView
import com.sylabex.party.findmyone.RecommendInfo
import com.sylabex.party.gift.board.PartyGiftMessageView
import com.sylabex.party.input.sapn.PartyBioMentionSpan
import com.sylabex.party.redpacket.RedPacketEntryView
import com.sylabex.party.view.PartyFuncContainerView
import app.base.ext.ScreenUtils
import common.bundle.BundleUtils
import im.model.StringListSlot
import java.util.regex.Pattern
import zenbevel.ZenbeVelDialog
import zenbevel.LitNetErrorLogger
import zenbevel.SendGiftCoroutine
import zenbevel.SendGiftSuccessHandler
import sydatix.MatchStatusObserver
import sydatix.PartyMatchPurchaseDialog
import sydatix.PurchaseMatchTimeLambda
import party.activitynotice.ActivityNoticeDialog
import party.activitynotice.ActivityNoticeShareDialog
import party.activitynotice.ShareActivityCoroutine
import party.activitynotice.ShareResultCallback
import party.bomb.BombNumberBoard
import party.boxrain.BoxRainDialog
import party.dialog.ContributorsDialog
import party.dialog.MicSwitchFragment
import party.dialog.PartyProfileDialog
import party.dialog.EvbeRoModeDialog
import party.dialog.PartySessionCallback
import party.dialog.RemoveMembersCheckDialog
import party.info.PartyInfoFragment
import party.memberGroup.PartyMemberGroupDialog
import party.music.dialog.MusicListDialog
import party.music.dialog.MusicPlayFloatWindow
import party.ui.PartyUserMoreActionDialog
import party.viewmodel.BombNumberStopGame
import party.viewmodel.EditInfoLambda
import party.viewmodel.UpdateVirtualUserInfo
import party.viewmodel.UserInfoForwarder

/**
 * Kinds split off [PartyClickListener2]; this file stays out of the build.
 * App kinds left here: 5 (ActivityNoticeShareDialog's share with the input as leave_words: the dialog's
 * own tv_share listener shares through ActivityNoticeViewModel.shareNotice), 28 (PartyMemberGroupDialog.show
 * and the Flutter member-group tasks stand nowhere). Kind 19, the level gift's Send, is back in the bin.
 */
class PartyClickListener2Library(
    private val owner: Any?,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val s = ""
        when (kind) {
            5 -> {
                owner as ActivityNoticeShareDialog
                val vm = owner.viewModel
                // activityInfo must be set before this click; a null value throws here.
                val l = owner.activityInfo!!.activity_id
                val t = owner.otherUid
                val u = owner.binding
                val str = u.input.text.toString()
                val str2 = owner.source
                val paramMap = HashMap<String, String>().apply {
                    put("activity_id", l)
                    put("other_virtual_uid", t)
                    put("leave_words", str)
                    put("source", str2)
                }
                vm.launchWithResult(
                    ShareActivityCoroutine(vm, paramMap),
                    ShareResultCallback(vm),
                    null
                )
            }
            28 -> {
                // Here owner is a nullable source string rather than a view; null falls back to
                // the empty s.
                val source = owner as String?
                val session = PartyChatManager.getInstance().session
                // Room owners get the tasks dialog with role "owner", group members get role
                // "member", and everyone else gets the join dialog.
                if (session != null && session.isOwner()) {
                    val pairs = arrayOf(
                        Pair("role", "owner"),
                        Pair("partyId", PartyChatManager.getInstance().session?.room?.id ?: ""),
                        Pair("source", source ?: s)
                    )
                    FlutterHelper.openDialogFragment(
                        ActivityHolder.currentActivity(),
                        "/member-group-tasks",
                        MapUtils2.mapOfPairs(pairs)
                    )
                } else {
                    val groupMedalInfo = LoginModel.currentUser.group_medal_info
                    if (groupMedalInfo != null && groupMedalInfo.in_group) {
                        val pairs = arrayOf(
                            Pair("role", "member"),
                            Pair("partyId", PartyChatManager.getInstance().session?.room?.id ?: ""),
                            Pair("source", source ?: s)
                        )
                        FlutterHelper.openDialogFragment(
                            ActivityHolder.currentActivity(),
                            "/member-group-tasks",
                            MapUtils2.mapOfPairs(pairs)
                        )
                    } else {
                        PartyMemberGroupDialog.show(v.context, source ?: s)
                    }
                }
            }
        }
    }
}
