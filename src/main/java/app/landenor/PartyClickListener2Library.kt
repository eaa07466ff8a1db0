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
 * Unreached app kinds (no file constructs them; members stand nowhere): 5 (ActivityNoticeShareDialog:
 * the binding's input), 19 (ZenbeVelDialog send: ZenbeVelApi.sendGift), 28 (PartyMemberGroupDialog.show).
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
            19 -> {
                owner as ZenbeVelDialog
                val str = owner.getResourceGift()
                val o = owner.viewModel.zenbeVelLiveData.value
                // A null level-gift value skips this check; only an explicit enable_send of false
                // blocks sending.
                if (o != null && !o.enable_send) {
                    ImageUrlUtils.showMessage(
                        "The current gift is not unlocked.",
                        0,
                        7
                    )
                } else if (str == null) {
                    ImageUrlUtils.showMessage(
                        owner.getString(R.string.party_gift_empty_gift),
                        0,
                        7
                    )
                } else {
                    val t2: Boolean = "0" == "0"
                    if (t2) {
                        // Lock checks run in a fixed order and only the first failing one is
                        // reported; each return leaves onClick before recipients are read or any
                        // cost is computed.
                        if (str.lockByMember()) {
                            val aVar = PartyChatManager.getInstance().session
                            val n = aVar?.room?.in_group ?: false
                            ImageUrlUtils.showMessage(
                                owner.getString(
                                    R.string.party_only_reach_member_level_can_send,
                                    str.group_member_level
                                ),
                                0,
                                7
                            )
                            // The member-level lock also offers the member group dialog, but only
                            // to users not already in the current room's group; with no session
                            // in_group counts as false.
                            if (!n) {
                                val ctx = owner.requireContext()
                                LiteEyeUtils.showDialogSafely(
                                    ctx,
                                    PartyMemberGroupDialog().apply {
                                        sourceFrom = ""
                                    }
                                )
                            }
                            return
                        }
                        if (str.lockBySuit()) {
                            ImageUrlUtils.showMessage(
                                owner.getString(
                                    R.string.party_only_owner_outfit_can_send
                                ),
                                0,
                                7
                            )
                            return
                        }
                        if (str.lockByCharm()) {
                            ImageUrlUtils.showMessage(
                                owner.getString(
                                    R.string.party_only_reach_charisma_level_can_send
                                ),
                                0,
                                7
                            )
                            return
                        }
                        if (str.lockByWealth()) {
                            ImageUrlUtils.showMessage(
                                owner.getString(
                                    R.string.party_only_reach_wealth_level_can_send
                                ),
                                0,
                                7
                            )
                            return
                        }
                        if (str.lockByCP()) {
                            ImageUrlUtils.showMessage(
                                owner.getString(R.string.party_only_reach_cp_level_can_send),
                                0,
                                7
                            )
                            return
                        }
                        if (str.lockByR()) {
                            ImageUrlUtils.showMessage(
                                owner.getString(R.string.party_only_v_club_can_send),
                                0,
                                7
                            )
                            return
                        }
                    }
                    val p = owner.giftSendTargetAdapter.getSelectedUsers()
                    if (p.isEmpty()) {
                        ImageUrlUtils.showMessage(
                            owner.getString(R.string.party_gift_select_recipient),
                            0,
                            7
                        )
                    } else {
                        // A count that does not parse as an Int, such as empty text, is treated as
                        // 1 rather than aborting the send.
                        val u2 = try {
                            owner.binding.tvSendNum.text.toString().toInt()
                        } catch (ignored: Exception) {
                            1
                        }
                        // Total cost is recipients × count × unit price, e.g. 3 recipients, count
                        // 2, price 10 gives 60 diamonds, which is then checked against the
                        // balance.
                        val z = p.size * u2
                        val u3 = if ("1" == "0") 0 else z * str.price
                        val obj = ArrayList<Any>(
                            CollectionUtils2.sizeOrDefault(p, 10)
                        )
                        for (info in p) {
                            obj.add(info.virtual_uid)
                        }
                        // When the cost exceeds the diamond balance nothing is sent; the user gets
                        // a toast and the recharge dialog instead.
                        if (u3 > PaymentManager.accountInfo.diamonds) {
                            ToastUtils.show(
                                owner.context,
                                R.string.costs_no_diamond_tip
                            )
                            val dialogId = owner.requireContext()
                            LiteEyeUtils.showDialogSafely(
                                dialogId,
                                RechargeDialogFragment().apply {
                                    source = "send_gift"
                                }
                            )
                        } else {
                            val map2 = HashMap<String, Any>()
                            map2.put("gift_id", str.id)
                            // party_id and is_all_mic are sent only from the party page; party_id
                            // is also left out when micStatusSource is null.
                            if (owner.showPage == "party") {
                                owner.micStatusSource?.let { u4 ->
                                    map2.put("party_id", u4.room.id)
                                }
                                // is_all_mic is "1" only when every selected target ended up in
                                // the receiver list, i.e. both sizes match.
                                map2.put(
                                    "is_all_mic",
                                    if (obj.size != owner.selectedTargets.size) "0" else "1"
                                )
                            }
                            map2.put("receivers", obj)
                            map2.put("gift_num", u2)
                            map2.put("is_from_bag", "0")
                            val u5 = owner.showPage
                            // Page-to-source mapping: "homepage" stays "homepage", "chat" becomes
                            // "im", and anything else, including null, becomes "party".
                            val u6 = when (u5) {
                                "homepage" -> "homepage"
                                "chat" -> "im"
                                else -> "party"
                            }
                            map2.put("source", u6)
                            map2.put(
                                "gift_type",
                                str.gift_type ?: "gift"
                            )
                            // valid_days is only sent for "frame" and "diamond_ring" gifts.
                            if ("frame" == str.gift_type || "diamond_ring" == str.gift_type) {
                                map2.put(
                                    "valid_days",
                                    str.valid_days
                                )
                            }
                            if (u6.isNotEmpty()) {
                                val u7 = owner.showPage
                                val u8 = when (u7) {
                                    "homepage" -> "homepage"
                                    "chat" -> "im"
                                    else -> "party"
                                }
                                map2.put("source", u8)
                            }
                            map2.put("tab", "")
                            androidx.exifinterface.media.a_2.j(
                                GAEvent("send_gift"),
                                "action",
                                "click_send",
                                "type",
                                "common_gift"
                            )
                            val u9 = owner.showPage
                            map2.put("combo", "0")
                            owner.showLoading()
                            val vm = owner.viewModel
                            val u10 = when (u9) {
                                "homepage" -> "homepage"
                                "chat" -> "im"
                                else -> "party"
                            }
                            // This is the last write of "source", so this value is the one sent
                            // with the request.
                            map2.put("source", u10)
                            // SendGiftSuccessHandler receives the computed cost, the gift, the
                            // request map, the page and the selected users so that it can act once
                            // the send succeeds.
                            vm.launchWithResult(
                                SendGiftCoroutine(vm, map2),
                                SendGiftSuccessHandler(
                                    vm,
                                    u3,
                                    str,
                                    map2,
                                    u9,
                                    p
                                ),
                                LitNetErrorLogger
                            )
                        }
                    }
                }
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
