/*
 * Routes clicks from many party screens through one View.OnClickListener. The constructor pairs an
 * owner object with an integer kind, and onClick switches on kind, casts owner to the type that
 * branch expects, and runs that screen's action. The actions follow a few patterns: opening routes
 * through DeepLinkBuilder, showing dialogs through LiteEyeUtils.showDialogSafely, posting EventBus
 * events, tracking GAEvent clicks, and starting view-model work with launchWithResult, which takes
 * a work object, a result handler and an optional error handler. Kind and owner must match when
 * the listener is built, because a mismatch throws ClassCastException only at click time.
 */
package app.landenor

import kotlinx.coroutines.launch
import kotlinx.coroutines.GlobalScope
import android.content.Intent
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
import app.charisma.StartCharismaCounterDialog
import app.config3.ConfigCache
import app.pribenia.DailyBenefitsDialog
import app.dispatch2.ToastUtils
import app.iterators.CollectionSizes
import app.iterators.ListUtils
import app.iterators.MapUtils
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
 * Stateless apart from its two constructor values, so one instance can stay attached to its view
 * for that view's lifetime. Kind 28 takes a nullable String as owner, and any kind not listed,
 * including negatives, falls to the else branch, which expects a PartyFuncContainerView.
 */
class PartyClickListener2(
    private val owner: Any?,
    private val kind: Int
) : View.OnClickListener {

    /**
     * Each branch casts owner with a bare "as" statement, which smart-casts it for the rest of
     * that branch. No branch returns a value, and a failed cast or a !! on a null property ends
     * the click with an exception.
     */
    override fun onClick(v: View) {
        // Fallback source for kind 28 when the String owner is null.
        val s = ""
        when (kind) {
            0 -> {
                owner as FacebookAlbumFragment
                // The selection is posted before the activity finishes, so subscribers get it
                // while the album screen closes. ListUtils.toList turns selectedSources into the
                // list the StringListSlot carries.
                org.greenrobot.eventbus.EventBus.getDefault().post(
                    StringListSlot().apply {
                        items = ListUtils.toList(owner.selectedSources)
                    }
                )
                owner.activity?.finish()
            }
            1 -> {
                owner as PartyChatActivity
                owner.openInviteFriend()
            }
            2 -> {
                owner as PartyListFragment
                val permissions = owner.locationPermissions
                // checkSelfPermission returns PackageManager.PERMISSION_GRANTED, which is 0, for
                // each granted permission. With an empty permission list, all() is true and the
                // party list opens directly.
                val allGranted = permissions.all {
                    ContextCompat.checkSelfPermission(owner.requireContext(), it) ==
                        0
                }
                if (!allGranted) {
                    // A permission that is not granted is not requested again here. The user is
                    // sent to the system app-details page and the tap is logged as the location
                    // pop-up's allow element.
                    com.blankj.utilcode.util.PermissionUtils.launchAppDetailsSettings()
                    GAEvent("click").apply {
                        setPageName("pop_up_location")
                        setPageElement("allow")
                    }.track2()
                } else {
                    owner.showPartyList()
                }
            }
            3 -> {
                owner as PartyUserDetailFragment
                val userInfo = owner.userInfo
                // With no userInfo the click does nothing. The dialog itself gets only the other
                // user's virtual id and a fixed source, not userInfo fields.
                if (userInfo != null) {
                    val context = owner.context
                    val vUid = owner.otherVirtualUid
                    val dialog = (ContributorsDialog().apply {
                        setArguments(
                            Bundle().apply {
                                putString("virtual_user_id", vUid)
                                putString("source", "source_me")
                            }
                        )
                    })
                    LiteEyeUtils.showDialogSafely(context, dialog)
                }
            }
            4 -> {
                owner as PartyUserMoreActionDialog
                // Reports the real uid, not the virtual one, with a report type that marks the
                // virtual homepage as the origin. With a null userInfo the userId extra is null.
                DeepLinkBuilder.buildUri("/report")
                    .putExtra("userId", owner.userInfo?.real_uid)
                    .putExtra("reportType", "virtual_homepage")
                    .start(null)
            }
            5 -> {
                owner as ActivityNoticeShareDialog
                val vm = owner.viewModel
                val paramMap = HashMap<String, String>().apply {
                    // activityInfo must be set before this button can be tapped, or the !! throws
                    // NullPointerException. The leave_words value is the input box text as typed,
                    // with no trimming.
                    put("activity_id", owner.activityInfo!!.activity_id)
                    put("other_virtual_uid", owner.otherUid)
                    put("leave_words", owner.binding.input.text.toString())
                    put("source", owner.source)
                }
                // ShareActivityCoroutine sends paramMap, and ShareResultCallback gets the result
                // on the same view model.
                vm.launchWithResult(
                    ShareActivityCoroutine(vm, paramMap),
                    ShareResultCallback(vm),
                    null
                )
            }
            6 -> {
                owner as ActivityNoticeDialog
                // Opens the poster screen with the dialog's current poster preselected.
                DeepLinkBuilder.buildUri("/party/activityNoticePoster")
                    .putExtra("preSelectedPoster", owner.posterUrl)
                    .start(null)
            }
            7 -> {
                owner as AvatarFactoryActivity
                // Steps run in order: track the try-now click, post the avatar text on EventBus,
                // start AvatarBottomViewCoroutine, then open the current user's page.
                GAEvent("click").apply {
                    putString("page_name", "buy_manga_avatar_success")
                    putString("page_element", "try_now")
                    putString("source", owner.source)
                    putString("campaign", "avatar")
                }.track2()
                org.greenrobot.eventbus.EventBus.getDefault().post(
                    TextHolder().apply { text = owner.avatarText }
                )
                // GlobalScope ties this coroutine to no lifecycle, so it keeps running after the
                // activity is left.
                GlobalScope.launch(block = AvatarBottomViewCoroutine(owner))
                // The route gets SINGLE_TOP combined with CLEAR_TOP under
                // router_start_activity_flags, together with the logged-in user's virtual uid.
                DeepLinkBuilder.buildUri("/party/user")
                    .putExtra("id", LoginModel.currentUser.virtual_uid)
                    .putExtra(
                        "router_start_activity_flags",
                        Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                    .start(null)
            }
            8 -> {
                owner as PartyJalsaZoActivity
                owner.onBackPressed()
            }
            9 -> {
                owner as StartCharismaCounterDialog
                // hatTag records the choice that the rest of the dialog reads. The lines below
                // only restyle and re-lay-out the views to match it.
                owner.hatTag = "hat_championship"
                val binding = owner.binding
                // The two options are styled as a pair: championship gets the selected background
                // and text colour, normal gets the unselected ones. getColor is given a null
                // theme.
                binding.championshipOption.setBackgroundResource(
                    R.drawable.hat_championsh_bg_selected
                )
                binding.championshipOption.setTextColor(
                    owner.resources.getColor(
                        R.color.hat_championsh_text_color_selected,
                        null
                    )
                )
                binding.normalOption.setBackgroundResource(
                    R.drawable.hat_championsh_bg_unselected
                )
                binding.normalOption.setTextColor(
                    owner.resources.getColor(
                        R.color.hat_championsh_text_color_normal,
                        null
                    )
                )
                // The championship layout shows the banner and hat and hides the time-limit views.
                binding.charismaBanner.visibility = View.VISIBLE
                binding.ivHat.visibility = View.VISIBLE
                val hatLayer = binding.hatLayer
                // The hat layer is re-anchored under the banner with a 27dp gap. Reassigning
                // layoutParams is what makes the new constraint take effect, because editing the
                // params object alone does not trigger a layout pass.
                val hatLayerParams = hatLayer.layoutParams as ConstraintLayout.LayoutParams
                hatLayerParams.topToBottom = binding.charismaBanner.id
                hatLayerParams.topMargin = (
                    ScreenUtils.dp(hatLayer, 27f)
                    )
                hatLayer.layoutParams = hatLayerParams
                binding.tvTimeLimit.visibility = View.GONE
                binding.rvTimeLimit.visibility = View.GONE
                // The start button is then chained under the hat layer with a 30dp gap, so it
                // moves with the layer set above. This order keeps the column banner, hat layer,
                // start button with the hidden time-limit views out of it.
                val tvStart = binding.tvStart
                val id = binding.hatLayer.id
                val tvStartParams = tvStart.layoutParams as ConstraintLayout.LayoutParams
                tvStartParams.topToBottom = id
                tvStartParams.topMargin = ScreenUtils.dp(tvStart, 30f)
                tvStart.layoutParams = tvStartParams
            }
            10 -> {
                owner as PartyDailyBenEntryView
                val binding = owner.binding
                // The red dot is cleared before the dialog opens, so it stays hidden even if the
                // dialog is closed at once.
                binding.ivRedDot.visibility = View.GONE
                LiteEyeUtils.showDialogSafely(
                    owner.context,
                    DailyBenefitsDialog()
                )
            }
            11 -> {
                owner as RedeemProductDialog
                // Loading is shown before the work starts. The result handler is expected to hide
                // it.
                owner.showLoading()
                val vm = owner.viewModel
                // redeemItem must be set before the button is tapped. The work object and
                // RedeemSuccessHandler both get the same item, so the handler acts on what was
                // redeemed.
                val redeemItem = owner.redeemItem!!
                vm.launchWithResult(
                    RedeemResourceContinuation(vm, redeemItem),
                    RedeemSuccessHandler(vm, redeemItem),
                    null
                )
            }
            12 -> {
                owner as RemoveMembersCheckDialog
                val listener = owner.listener
                // The listener gets the checkbox state at tap time. The dialog is dismissed
                // whether or not a listener is set.
                if (listener != null) {
                    listener.onCheckConfirmed(
                        owner.binding.checkIcon.isSelected
                    )
                }
                // dismissAllowingStateLoss does not throw if the host state has already been
                // saved.
                owner.dismissAllowingStateLoss()
            }
            13 -> {
                owner as EvbeRoModeDialog
                // Three outcomes: choosing the current mode just closes the dialog, mode 4 for a
                // low-privilege owner opens the upgrade flow and closes, and any other change asks
                // for confirmation. For example, the room in mode 1 with mode 2 chosen goes to the
                // confirm dialog.
                val roomMode = owner.roomMode
                if (roomMode == owner.partySession.room.room_mode) {
                    owner.dismissAllowingStateLoss()
                } else if (roomMode == 4 && owner.isLowPrivilege()) {
                    owner.openUpgradeRoom()
                    owner.dismissAllowingStateLoss()
                } else {
                    val context = owner.context
                    // A detached fragment has a null context. No confirm dialog is shown then, and
                    // the mode dialog stays open.
                    if (context != null) {
                        // PartySessionCallback(owner) handles the confirm. The dialog is not
                        // dismissed here on this path.
                        ConfirmDialogFragment.DialogHelper.showSimple(
                            context,
                            "",
                            owner.getString(R.string.sure_to_change),
                            context.getString(R.string.cancel),
                            context.getString(R.string.confirm),
                            PartySessionCallback(owner)
                        )
                    }
                }
            }
            14 -> {
                owner as MicSwitchFragment
                val userInfo = owner.userInfo
                if (userInfo != null) {
                    val session = PartyChatManager.getInstance().session
                    if (session != null) {
                        // The mic is found by the user's virtual uid in the live session. A
                        // negative index means the user is not on a mic, and no mute is sent.
                        val micIndex = session.indexOfUser(userInfo.virtual_uid)
                        if (micIndex >= 0) {
                            session.micController.setMicMuted(
                                micIndex,
                                true,
                                UserInfoCallback(userInfo, false)
                            )
                        }
                        // Dismissal depends only on a live session, not on whether a mute was
                        // sent. With no session or no userInfo the fragment stays open.
                        owner.dismiss()
                    }
                }
            }
            15 -> {
                owner as EditNameDialog
                GAEvent("click").apply {
                    putString("page_name", "edit_profile")
                    putString("page_element", "done")
                    putString("campaign", "party")
                    putString("source", owner.source)
                }.also { event ->
                    val content = Editable.Factory.getInstance()
                        .newEditable(owner.binding.editBio.text)
                        ?: SpannableStringBuilder()
                    if (!TextUtils.isEmpty(content) && content is SpannableStringBuilder) {
                        // Each mention span is replaced by its content text. Start and end are
                        // read again for each span, because the builder moves later spans as
                        // earlier replacements change the length.
                        val spans = content.getSpans(
                            0,
                            content.length,
                            PartyBioMentionSpan::class.java
                        )
                        for (span in spans) {
                            val start = content.getSpanStart(span)
                            val end = content.getSpanEnd(span)
                            content.replace(start, end, span.content)
                        }
                    }
                    var isAt = false
                    if (!TextUtils.isEmpty(content)) {
                        // Counts mentions in the rewritten text. Group 1 needs at least one letter
                        // or digit, so each match counts. For example, "hi @ofo(vid:ab12)" gives
                        // count 1 and is_bio_at true.
                        val pattern = Pattern.compile("@ofo\\(vid:([A-Za-z0-9]+)\\)")
                        val matcher = pattern.matcher(content)
                        var count = 0
                        while (matcher.find()) {
                            val groupOne = matcher.group(1)
                            if (groupOne != null && groupOne.length != 0) {
                                count++
                            }
                        }
                        isAt = count > 0
                    }
                    event.putBoolean("is_bio_at", isAt)
                    event.track2()
                    // The raw name length is checked before the trim below. A name made only of
                    // blanks passes this check and is sent as an empty nickname.
                    if (owner.binding.editName.text.length != 0) {
                        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(owner.binding.editName)
                        HashMap<String, String>().let { params ->
                            val nickname = owner.binding.editName.text.toString()
                            val length = nickname.length
                            var start = 0
                            // Worked example: "  Ann " has length 6. start moves from 0 to 2, then
                            // moving turns on at 'A', end moves back from 5 to 4 at the trailing
                            // space, and subSequence(2, 5) gives "Ann".
                            var end = length - 1
                            var moving = false
                            // Strip leading and trailing characters up to and including the space
                            while (start <= end) {
                                val ch = if (moving) nickname[end] else nickname[start]
                                if (moving) {
                                    if (ch <= ' ') {
                                        end--
                                    } else {
                                        break
                                    }
                                } else if (ch <= ' ') {
                                    start++
                                } else {
                                    moving = true
                                }
                            }
                            params.put("nickname", nickname.subSequence(start, end + 1).toString())
                            val trimmed = content.toString()
                            // The bio is sent as the full span-rewritten text, with no trimming.
                            params.put("bio", trimmed)
                            owner.showLoading()
                            val vm = owner.viewModel
                            // Only two arguments are passed here: EditInfoLambda sends params and
                            // UpdateVirtualUserInfo applies the same map. Loading was shown just
                            // before this call.
                            vm.launchWithResult(
                                EditInfoLambda(vm, params),
                                UpdateVirtualUserInfo(vm, params)
                            )
                        }
                    }
                }
            }
            16 -> {
                owner as NotifyRecallView
                owner.dismiss()
            }
            17 -> {
                owner as RecommendInfo
                val partyId = owner.now_party_id
                // A friend who is in a party is taken into that room, tagged with their real user
                // id. Otherwise, including an empty party id, their virtual profile opens.
                if (partyId != null && partyId.length != 0) {
                    DeepLinkBuilder.buildUri("/party/room")
                        .putExtra("id", owner.now_party_id)
                        .putExtra("friend_uid", owner.real_info.user_id)
                        .putExtra("fromParam", "photo_wall")
                        .start(null)
                } else {
                    DeepLinkBuilder.buildUri("/party/user")
                        .putExtra("id", owner.virtual_info.virtual_uid)
                        .putExtra("source", "photo_wall")
                        .start(null)
                }
            }
            18 -> {
                owner as PartyGiftMessageView
                // The profile opens only when a receiver is set and sendScope is 0. Any other
                // scope makes the tap do nothing.
                if (owner.receiver != null && owner.sendScope == 0) {
                    val context = owner.context
                    val receiver = owner.receiver!!
                    PartyProfileDialog.PartyProfileUtils.showProfileWithAction(
                        context,
                        receiver.virtual_uid,
                        true
                    )
                }
            }
            19 -> {
                // The level gift's Send (ZenbeVelDialog.btnSend).
                owner as ZenbeVelDialog
                // The checks run in a fixed order, and the first one that fails shows a message
                // and stops: the level gift is not sendable, then no gift is selected, then each
                // lock, then no recipients, then not enough diamonds. Only when every check passes
                // does the send request start.
                val gift = owner.getResourceGift()
                val levelGift = owner.viewModel.zenbeVelLiveData.value
                if (levelGift != null && !levelGift.enable_send) {
                    ImageUrlUtils.showMessage(
                        "The current gift is not unlocked.",
                        0,
                        7
                    )
                } else if (gift == null) {
                    ImageUrlUtils.showMessage(
                        owner.getString(R.string.party_gift_empty_gift),
                        0,
                        7
                    )
                } else {
                    val checkLocks: Boolean = "0" == "0"
                    if (checkLocks) {
                        // Each lock shows its own message and returns from onClick. The member
                        // lock also opens the member-group dialog when the session room says the
                        // user is not in the group. A missing session or room counts as not in the
                        // group.
                        if (gift.lockByMember()) {
                            val session = PartyChatManager.getInstance().session
                            val inGroup = session?.room?.in_group ?: false
                            ImageUrlUtils.showMessage(
                                owner.getString(
                                    R.string.party_only_reach_member_level_can_send,
                                    gift.group_member_level
                                ),
                                0,
                                7
                            )
                            if (!inGroup) {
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
                        if (gift.lockBySuit()) {
                            ImageUrlUtils.showMessage(
                                owner.getString(
                                    R.string.party_only_owner_outfit_can_send
                                ),
                                0,
                                7
                            )
                            return
                        }
                        if (gift.lockByCharm()) {
                            ImageUrlUtils.showMessage(
                                owner.getString(
                                    R.string.party_only_reach_charisma_level_can_send
                                ),
                                0,
                                7
                            )
                            return
                        }
                        if (gift.lockByWealth()) {
                            ImageUrlUtils.showMessage(
                                owner.getString(
                                    R.string.party_only_reach_wealth_level_can_send
                                ),
                                0,
                                7
                            )
                            return
                        }
                        if (gift.lockByCP()) {
                            ImageUrlUtils.showMessage(
                                owner.getString(R.string.party_only_reach_cp_level_can_send),
                                0,
                                7
                            )
                            return
                        }
                        if (gift.lockByR()) {
                            ImageUrlUtils.showMessage(
                                owner.getString(R.string.party_only_v_club_can_send),
                                0,
                                7
                            )
                            return
                        }
                    }
                    // Recipients come from the target adapter's current selection. An empty
                    // selection stops here with a prompt.
                    val selectedUsers = owner.giftSendTargetAdapter.getSelectedUsers()
                    if (selectedUsers.isEmpty()) {
                        ImageUrlUtils.showMessage(
                            owner.getString(R.string.party_gift_select_recipient),
                            0,
                            7
                        )
                    } else {
                        // Text that does not parse as an Int, such as an empty field, falls back
                        // to 1 gift per recipient.
                        val giftNum = try {
                            owner.binding.tvSendNum.text.toString().toInt()
                        } catch (ignored: Exception) {
                            1
                        }
                        // The total is recipients times gifts each. For example, 3 recipients, 2
                        // each, at price 10 gives giftCount 6 and cost 60.
                        val giftCount = selectedUsers.size * giftNum
                        val cost = if ("1" == "0") 0 else giftCount * gift.price
                        val receivers = ArrayList<Any>(
                            CollectionSizes.sizeOrDefault(selectedUsers, 10)
                        )
                        for (info in selectedUsers) {
                            receivers.add(info.virtual_uid)
                        }
                        // A cost equal to the balance is allowed. Only a larger cost shows the
                        // no-diamond toast and opens recharge with source send_gift.
                        if (cost > PaymentManager.accountInfo.diamonds) {
                            ToastUtils.show(
                                owner.context,
                                R.string.costs_no_diamond_tip
                            )
                            val context = owner.requireContext()
                            LiteEyeUtils.showDialogSafely(
                                context,
                                RechargeDialogFragment().apply {
                                    source = "send_gift"
                                }
                            )
                        } else {
                            val params = HashMap<String, Any>()
                            params.put("gift_id", gift.id)
                            // Party-only fields: party_id is added only when micStatusSource is
                            // present. is_all_mic is "1" when the number of receivers equals the
                            // number of selectedTargets, which compares counts, not identities.
                            if (owner.showPage == "party") {
                                owner.micStatusSource?.let { micStatus ->
                                    params.put("party_id", micStatus.room.id)
                                }
                                params.put(
                                    "is_all_mic",
                                    if (receivers.size != owner.selectedTargets.size) "0" else "1"
                                )
                            }
                            params.put("receivers", receivers)
                            params.put("gift_num", giftNum)
                            params.put("is_from_bag", "0")
                            val page = owner.showPage
                            // Page to source mapping: "homepage" stays "homepage", "chat" becomes
                            // "im", and any other page, including null, becomes "party".
                            val source = when (page) {
                                "homepage" -> "homepage"
                                "chat" -> "im"
                                else -> "party"
                            }
                            params.put("source", source)
                            params.put(
                                "gift_type",
                                gift.gift_type ?: "gift"
                            )
                            // valid_days is sent only for frame and diamond_ring gifts. The check
                            // uses the raw gift_type, not the "gift" fallback put above.
                            if ("frame" == gift.gift_type || "diamond_ring" == gift.gift_type) {
                                params.put(
                                    "valid_days",
                                    gift.valid_days
                                )
                            }
                            if (source.isNotEmpty()) {
                                val currentPage = owner.showPage
                                val pageSource = when (currentPage) {
                                    "homepage" -> "homepage"
                                    "chat" -> "im"
                                    else -> "party"
                                }
                                params.put("source", pageSource)
                            }
                            params.put("tab", "")
                            // Logs a send_gift event with action click_send and type common_gift
                            // before the request starts.
                            androidx.exifinterface.media.TrackingHelpers.trackWith(
                                GAEvent("send_gift"),
                                "action",
                                "click_send",
                                "type",
                                "common_gift"
                            )
                            val sendPage = owner.showPage
                            params.put("combo", "0")
                            owner.showLoading()
                            val vm = owner.viewModel
                            val sendSource = when (sendPage) {
                                "homepage" -> "homepage"
                                "chat" -> "im"
                                else -> "party"
                            }
                            params.put("source", sendSource)
                            // SendGiftSuccessHandler gets the computed cost, the gift, the final
                            // params, the page and a new ArrayList of the selected users, so later
                            // changes to the adapter's selection do not reach it. Failures go to
                            // LitNetErrorLogger.
                            vm.launchWithResult(
                                SendGiftCoroutine(vm, params),
                                SendGiftSuccessHandler(
                                    vm,
                                    cost,
                                    gift,
                                    params,
                                    sendPage,
                                    ArrayList(selectedUsers)
                                ),
                                LitNetErrorLogger
                            )
                        }
                    }
                }
            }
            20 -> {
                owner as PartySendSuitConfirmDialog
                owner.dismissAllowingStateLoss()
            }
            21 -> {
                owner as PartyInfoFragment
                // The bonus URL comes from ConfigCache, with a default when the key is absent.
                // This branch opens it with the fragment's context, not null.
                val bonusUrl = ConfigCache.getString("room_owner_bonus_url", "")
                DeepLinkBuilder.buildUri("/browser")
                    .putExtra("url", bonusUrl)
                    .start(owner.context)
                GAEvent("click").apply {
                    setPageName("party_info")
                    setPageElement("bonus_for_room_owner")
                    setCampaign("party")
                }.track2()
            }
            22 -> {
                owner as PartyMatchPurchaseDialog
                val vm = owner.viewModel
                val adapter = owner.adapter
                // The selected package position goes to the purchase call. With no adapter, index
                // 0 is sent.
                val packageIndex = adapter?.selectedPosition ?: 0
                val params = HashMap<String, Any>().apply {
                    put("package_index", packageIndex)
                }
                vm.launchWithResult(
                    PurchaseMatchTimeLambda(vm, params),
                    MatchStatusObserver(vm),
                    null
                )
            }
            23 -> {
                owner as MusicPlayFloatWindow
                // The list dialog is shown with the float window's context before the window is
                // dismissed.
                LiteEyeUtils.showDialogSafely(owner.context, MusicListDialog())
                owner.dismiss()
            }
            24 -> {
                owner as BoxRainDialog
                owner.dismissAllowingStateLoss()
            }
            25 -> {
                owner as RedPacketFragment
                val context = owner.context
                // A detached fragment has no context, and then the tap does nothing.
                if (context != null) {
                    LiteEyeUtils.showDialogSafely(
                        context,
                        RechargeDialogFragment().apply {
                            source = "send_coins_rain"
                        }
                    )
                }
            }
            26 -> {
                owner as RedPacketEntryView
                val coinsRainModels = owner.coinsRainModels
                // Nothing opens until coinsRainModels is loaded. The models go to the list dialog
                // as its "data" argument, and the click is logged only when the dialog is shown.
                if (coinsRainModels != null) {
                    val context = owner.context
                    val dialog = PartyRedPacketListDialog().apply {
                        setArguments(BundleUtils.bundleOf(
                            Pair("data", coinsRainModels)
                        ))
                    }
                    LiteEyeUtils.showDialogSafely(context, dialog)
                    GAEvent("click").apply {
                        setPageName("party_room")
                        setCampaign("party")
                        setPageElement("coins_rain")
                        setSource("room_toolbar")
                    }.track2()
                }
            }
            27 -> {
                owner as BombNumberBoard
                // The stop request is sent only when party, its room and the room id are all
                // non-null. BombNumberStopGame gets the party id and UserInfoForwarder handles the
                // result.
                owner.party?.room?.let { roomInfo ->
                    roomInfo.id?.let { partyId ->
                        val vm = owner.getViewModel()
                        vm.launchWithResult(
                            BombNumberStopGame(vm, partyId),
                            UserInfoForwarder(vm),
                            null
                        )
                    }
                }
            }
            28 -> {
                // In this branch owner is the source string, possibly null.
                val source = owner as String?
                val session = PartyChatManager.getInstance().session
                // Role comes from the first rule that holds: owner of the current session, then a
                // member of the logged-in user's medal group. If neither holds, the role is null.
                val role = if (session != null && session.isOwner()) "owner"
                else if (LoginModel.currentUser.group_medal_info?.in_group == true) "member" else null
                if (role != null) {
                    // Users with a role get the Flutter tasks dialog on the current base activity,
                    // with the session room id as partyId when a room exists.
                    FlutterHelper.openDialogFragment(
                        ActivityHolder.getCurrentBaseActivity(),
                        "/member-group-tasks",
                        mapOf(
                            "role" to role,
                            "partyId" to (session?.room?.id ?: ""),
                            "source" to (source ?: s)
                        )
                    )
                } else {
                    // Users with no role get the member-group dialog, launched from the clicked
                    // view's context.
                    PartyMemberGroupDialog.Launcher.launch(v.context, source ?: s)
                }
            }
            else -> {
                // Any kind not matched above lands here and only refreshes the container view.
                owner as PartyFuncContainerView
                owner.refreshView()
            }
        }
    }
}
