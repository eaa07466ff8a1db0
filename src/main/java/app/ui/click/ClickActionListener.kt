/*
 * Routes one shared View.OnClickListener to many screens: the action number picked at construction
 * chooses a branch in onClick, and that branch casts the stored target to the type it expects
 * before acting on it. Most branches just dismiss or finish their target, while the rest open
 * confirmation, detail or recharge dialogs, switch tabs and layouts, or start a purchase or gift
 * send. Nothing is kept between clicks, so each click reads fresh state from its target.
 */
package app.ui.click

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import app.jalsazo.hilt.JalsaZoPreviewFragment as JalsaZoPreviewDialog
import app.jalsazo.hilt.BuyCheckCallback
import org.greenrobot.eventbus.EventBus as EventDispatcher
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.bill.PaymentManager as BillManager
import com.sylabex.bill.RechargeDialogFragment
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.PartyProfileEditActivity
import com.sylabex.party.activitynotice.DetailMorePopup as ActivityNoticeCard
import party.activitynotice.ActivityNoticeDialog
import com.sylabex.party.activitynotice.DetailMoreListener as DeleteActivityNoticeListener
import com.sylabex.party.avatar.AvatarUploadPhotoActivity
import com.sylabex.party.jalsazo.JalsaZoSortAdapter
import com.sylabex.party.jalsazo.PartyJalsaZoActivity
import com.sylabex.party.dailytask.PartyDailyTaskListActivity
import com.sylabex.party.entity.ReceivedGiftItem
import com.sylabex.party.view.CenteredImageSpan
import common.ViewUtils
import app.base.third.ConfirmDialogFragment as ConfirmDialog
import app.pribenia.PribeNiaGetDialog
import giftpanel.GiftPanelDialog
import giftpanel.GiftTipDialog
import party.gift2.GiftDialog as GiftSendFragment
import app.charisma.StartCharismaCounterDialog as HatChampionshipFragment
import app.charisma.CharismaCounterRuleDialog as HatRuleDialog
import app.charisma.StartCharismaCounterDialog as HatStoreDialog
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper as HostActivity
import app.input.GiftSendNumDialog
import party.ui.KickDialogFragment as BanUserDialog
import party.ui.PartyLockDialog as RoomLockFragment
import party.ui.LockRoomCallback as RoomUnlockListener
import media.ImageInfo
import app.hilt6.PartySendSuitConfirmDialog as OutfitGiftDialog
import party.dialog.RemoveMembersCheckDialog.Launcher as CheckConfirmDialog
import party.dialog.GiftColorfulDetailDialog
import party.dialog.GiftDetailDialog
import party.dialog.PartyProfileDialog
import partydialog.PartyTipDialog
import party.dialog.RecordWallDialog as PartyTitleEditDialog
import party.dialog.EvbeRoModeDialog as RoomModeDialog
import party.info.PartyInfoDialog as PartyInfoFragment
import party.info.PartyMemberFragment
import party.info.PartyInfoFragment as RoomPointsFragment
import app.landenor.FacebookAlbumFragment as PhotoGridFragment
import app.landenor.PhotoActionHandler
import party.activitynotice.ActivityNoticeDialog as CoverPickFragment
import party.activitynotice.GalleryPickerAction as ImagePickFailedCallback
import party.activitynotice.CutPathCallback as ImagePickedCallback
import picture.PickType
import app.base.third.ConfirmDialogFragment.DialogHelper
import pu.b_2 as PhotoPreviewHolder
import com.sylabex.party.search.PartyHomeSearchActivity as ProfileTabFragment
import app.hilt2.PartyTitleEditDialog as ProfileTitleFragment
import app.party.dailytask.RedemptionRecordDialog
import app.party.AvatarReviewFragment as AvatarPreviewFragment
import app.party.IndexHolder as RoomModeEvent
import util.SpUtils
import text.SpanBuilder
import app.dispatch2.ToastUtils
import utils.ImagePreviewer
import utils.ResUtils
import java.lang.ref.WeakReference

/**
 * Shared click listener: [action] selects which handler runs on [target].
 */
class ClickActionListener(private val target: Any, private val action: Int) : View.OnClickListener {

    /**
     * Each branch casts target without a check, so a listener built with an action number whose
     * expected type differs from target's type throws ClassCastException on the first click, not
     * at construction.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // The cast to a function type is unchecked at runtime because of erasure, so a
                // wrong lambda shape only fails when invoke runs.
                @Suppress("UNCHECKED_CAST")
                (target as () -> Unit).invoke()
            }
            1 -> {
                val fragment = target as PhotoGridFragment
                // An empty selection does nothing here, so the preview is opened only when at
                // least one source is selected.
                if (fragment.selectedSources.size != 0) {
                    // The selected sources are copied into a new ArrayList, and that copy, not the
                    // fragment's own collection, is stored on PhotoPreviewHolder.
                    val list = ArrayList<String>()
                    for (url in fragment.selectedSources) {
                        list.add(url)
                    }
                    // All four PhotoPreviewHolder fields are assigned before d(fragment) is
                    // called, so d runs after the list, the zero index, the RecyclerView reference
                    // and the loader are in place.
                    PhotoPreviewHolder.b = list
                    PhotoPreviewHolder.c = 0
                    // The RecyclerView is wrapped in a WeakReference, so the holder's static field
                    // does not keep the view alive on its own.
                    PhotoPreviewHolder.e = WeakReference(fragment.binding.ofoList.recyclerView)
                    PhotoPreviewHolder.a = PhotoActionHandler.PreviewLoader()
                    PhotoPreviewHolder.d(fragment)
                }
            }
            2 -> {
                val fragment = target as AvatarPreviewFragment
                val context = fragment.context
                val image = ImageInfo()
                // The base URL comes from the "ofo.base_url" system property, with a fixed default
                // when it is unset. The file id is appended to the same path, so the thumbnail and
                // original URLs are always equal.
                image.thumbUrl = System.getProperty("ofo.base_url", "https://prod.app.example/") + "api/sns/v1/simage/${fragment.avatarReadyResult.fileid}"
                image.originUrl = System.getProperty("ofo.base_url", "https://prod.app.example/") + "api/sns/v1/simage/${fragment.avatarReadyResult.fileid}"
                val list = listOf(image)
                // The context is cast to HostActivity, so a fragment hosted in another kind of
                // context fails here.
                ImagePreviewer.preview(context as HostActivity?, list, fragment.binding.avatarFrom)
            }
            3 -> (target as PartyProfileEditActivity).finish()
            4 -> {
                val fragment = target as RoomLockFragment
                val context = fragment.context
                // A detached fragment has no context, and then the click is ignored and no unlock
                // dialog is shown.
                if (context != null) {
                    ConfirmDialog.show(
                        context, fragment.getString(R.string.party_unlock_room),
                        fragment.getString(R.string.party_unlock_room_desc), fragment.getString(R.string.cancel),
                        fragment.getString(R.string.party_unlock), true, RoomUnlockListener(fragment)
                    )
                }
            }
            5 -> {
                val card = target as ActivityNoticeCard
                // The dialog has an empty title. The delete work is handed to
                // DeleteActivityNoticeListener, which wraps the card.
                ConfirmDialog.show(
                    v.context, "", ResUtils.getString(R.string.are_you_sure_to_delete_this_activity),
                    ResUtils.getString(R.string.cancel), ResUtils.getString(R.string.confirm), true,
                    DeleteActivityNoticeListener(card)
                )
            }
            6 -> (target as ActivityNoticeDialog).dismissAllowingStateLoss()
            7 -> {
                val fragment = target as CoverPickFragment
                val picker = fragment.mediaPicker
                // The crop size is copied from the fragment's poster dimensions before pick, so
                // the picked image is cropped to the poster's width and height.
                picker.cropWidth = fragment.posterWidth
                picker.cropHeight = fragment.posterHeight
                picker.pick(PickType.IMAGE, ImagePickedCallback(fragment), ImagePickFailedCallback(fragment))
            }
            8 -> (target as AvatarUploadPhotoActivity).finish()
            9 -> {
                val activity = target as PartyJalsaZoActivity
                val gift = activity.selectedGift
                // The checks run in order: no selection, then a locked background, then the
                // optional confirmation. Only the first one that matches acts, and a purchase goes
                // through only when none of them blocks.
                if (gift == null) {
                    ToastUtils.show(activity.getString(R.string.select_a_background))
                } else if (JalsaZoSortAdapter.isLocked(activity.jalsaZoInfo?.room_point ?: 0, gift)) {
                    ToastUtils.show(activity.getString(R.string.room_point_is_not_enough))
                } else if (!SpUtils.getBoolean("sp_key_no_show_bg_shop_buy_check", false) && activity.payType != 2) {
                    val drawable = OfoApp.getApp().resources.getDrawable(R.mipmap.coin_icon_small)
                    // A drawable has no bounds until they are set, so they are set to its minimum
                    // size before an image span can draw it.
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    val price = SpannableString(activity.selectedGift!!.price.toString())
                    // The color span covers the whole price text, from index 0 to the length of
                    // its string form.
                    price.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FFFCAD1C")), 0,
                        activity.selectedGift!!.price.toString().length, 33
                    )
                    // The message reads: the coin phrase, the coin icon span, a space, the colored
                    // price, a line break, then the "to buy" line with the gift name.
                    val content = SpanBuilder()
                    content.append("Sure to spend coins ")
                    content.appendSpan(CenteredImageSpan(drawable))
                    content.append(" ")
                    content.append(price)
                    content.append("\n")
                    content.append(activity.getString(R.string.to_buy_xx, activity.selectedGift!!.name))
                    CheckConfirmDialog.show(
                        activity, "", content, activity.getString(R.string.don_t_show_me_next_time),
                        activity.getString(R.string.cancel), activity.getString(R.string.confirm),
                        BuyCheckCallback(activity), true, true
                    )
                } else {
                    // Reached when a background is selected and unlocked and the confirmation is
                    // skipped, either by the stored flag or by payType 2.
                    activity.purchaseGift()
                }
            }
            10 -> (target as JalsaZoPreviewDialog).dismissAllowingStateLoss()
            11 -> {
                val dialog = target as HatStoreDialog
                // The rule dialog is shown with the store dialog's context, and the store dialog
                // stays open.
                DialogHelper.show(dialog.context, HatRuleDialog())
            }
            12 -> {
                val fragment = target as HatChampionshipFragment
                // Clearing hatTag and hiding the new-icon marks the tab's marker as seen once the
                // time-limit tab is opened.
                fragment.hatTag = null
                fragment.binding.hatNewIcon.visibility = View.GONE
                // Swaps the two tabs' styles: the charisma tab gets the unselected background and
                // text color, and the time-limit tab gets the selected ones.
                fragment.binding.tvCharismaTab.setBackgroundResource(R.drawable.hat_championsh_bg_unselected)
                fragment.binding.tvCharismaTab.setTextColor(
                    fragment.resources.getColor(R.color.hat_championsh_text_color_normal, null)
                )
                fragment.binding.tvTimeLimitTab.setBackgroundResource(R.drawable.hat_championsh_bg_selected)
                fragment.binding.tvTimeLimitTab.setTextColor(
                    fragment.resources.getColor(R.color.hat_championsh_text_color_selected, null)
                )
                fragment.binding.charismaBanner.visibility = View.GONE
                fragment.binding.ivHat.visibility = View.GONE
                val content = fragment.binding.rankContent
                // Changing the params object alone is not enough. Assigning it back through
                // layoutParams makes the view request a new layout, so the constraint and margin
                // changes show up.
                val contentParams = content.layoutParams as ConstraintLayout.LayoutParams
                // With the banner and hat hidden, the rank content is anchored under the
                // time-limit tab, 34.5dp below it.
                contentParams.topToBottom = fragment.binding.tvTimeLimitTab.id
                contentParams.topMargin = ViewUtils.dp2px(content, 34.5f)
                content.layoutParams = contentParams
                fragment.binding.tvTimeLimit.visibility = View.VISIBLE
                fragment.binding.rvTimeLimit.visibility = View.VISIBLE
                val start = fragment.binding.tvStart
                val anchorId = fragment.binding.rvTimeLimit.id
                val startParams = start.layoutParams as ConstraintLayout.LayoutParams
                // The start view moves under the now visible time-limit list, 24dp below it,
                // instead of keeping its old anchor.
                startParams.topToBottom = anchorId
                startParams.topMargin = ViewUtils.dp2px(start, 24.0f)
                start.layoutParams = startParams
            }
            13 -> (target as PribeNiaGetDialog).dismissAllowingStateLoss()
            14 -> (target as PartyDailyTaskListActivity).finish()
            15 -> (target as RedemptionRecordDialog).dismissAllowingStateLoss()
            16 -> (target as PartyTipDialog).dismissAllowingStateLoss()
            17 -> {
                val dialog = target as PartyProfileDialog
                // A dialog with no user ignores the click, so no ban dialog opens and no click is
                // tracked.
                if (dialog.user != null) {
                    val context = dialog.context
                    val user = dialog.user
                    val banDialog = BanUserDialog()
                    val bundle = Bundle()
                    // The ban dialog gets the user under "data" and false under "locMic" as its
                    // arguments.
                    bundle.putSerializable("data", user)
                    bundle.putSerializable("locMic", false)
                    banDialog.arguments = bundle
                    DialogHelper.show(context, banDialog)
                    // The profile dialog is dismissed only after the ban dialog has been shown,
                    // and the "ban" click is tracked last.
                    dialog.dismiss()
                    dialog.trackClick("ban")
                }
            }
            18 -> {
                val dialog = target as RoomModeDialog
                // The previous selection is cleared before the clicked view is marked selected, so
                // this view is the only one left selected by this step.
                dialog.clearModeSelection()
                v.isSelected = true
                dialog.roomMode = 1
                dialog.binding.titleText.text = dialog.getString(R.string.confirm)
                // Posts mode 1 on the default EventBus, so subscribers get the same mode value
                // that was stored in roomMode.
                EventDispatcher.getDefault().post(RoomModeEvent(1))
            }
            19 -> {
                val item = target as ReceivedGiftItem
                val gift = item.gift_info
                // A received item without gift_info is ignored. Colorful gifts open their own
                // launcher, and all other gifts get a GiftDetailDialog with the gift under
                // "key_gift".
                if (gift != null) {
                    if (gift.is_colorful_gift) {
                        GiftColorfulDetailDialog.Launcher.show(v.context, gift, false)
                    } else {
                        val context = v.context
                        val detailDialog = GiftDetailDialog()
                        val bundle = Bundle()
                        bundle.putSerializable("key_gift", gift)
                        detailDialog.arguments = bundle
                        DialogHelper.show(context, detailDialog)
                    }
                }
            }
            20 -> (target as ProfileTabFragment).showTab(2)
            21 -> {
                val fragment = target as ProfileTitleFragment
                val context = fragment.context
                // A null gender is passed as an empty string. title_id is always empty here, and
                // the virtual uid is passed as it is.
                val gender = LoginModel.userInfo.gender ?: ""
                val virtualUid = LoginModel.userInfo.virtual_uid
                val titleDialog = PartyTitleEditDialog()
                titleDialog.arguments = bundleOf("title_id" to "", "gender" to gender, "virtualId" to virtualUid)
                DialogHelper.show(context, titleDialog)
            }
            22 -> (target as GiftTipDialog).dismiss()
            23 -> {
                val dialog = target as GiftPanelDialog
                // Works as a back step: from step 2 it returns to step 1, carrying the current
                // step's data, and from any other step it closes the dialog.
                if (dialog.step == 2) {
                    dialog.switchStep(1, dialog.currentStepData())
                } else {
                    dialog.dismissAllowingStateLoss()
                }
            }
            24 -> {
                val fragment = target as GiftSendFragment
                // Toggles the send-count row. Only VISIBLE counts as shown, so a row that is
                // INVISIBLE becomes VISIBLE.
                fragment.binding.rlSendNum.visibility =
                    if (fragment.binding.rlSendNum.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
            25 -> {
                val dialog = target as OutfitGiftDialog
                // A recharge is needed only when the price is strictly greater than the diamond
                // balance. For example, a price of 100 with 100 diamonds goes on to send.
                if (dialog.gift.price > BillManager.accountInfo.diamonds) {
                    ToastUtils.show(dialog.context, R.string.costs_no_diamond_tip)
                    val context = dialog.requireContext()
                    val recharge = RechargeDialogFragment()
                    // The recharge dialog gets the source "send_gift" and is shown with
                    // requireContext, which throws if the dialog is detached.
                    recharge.source = "send_gift"
                    DialogHelper.show(context, recharge)
                } else {
                    // The map goes to sendGift along with the gift: one gift for one receiver, the
                    // clicked user. It is marked as not from the bag, not all-mic and not a combo,
                    // using the string "0", and has the tab "outfit".
                    val map = HashMap<String, Any>()
                    map["gift_price"] = dialog.gift.price
                    map["gift_id"] = dialog.gift.id
                    map["party_id"] = dialog.partySession.partyInfo.id
                    map["receivers"] = mutableListOf(dialog.user.virtual_uid)
                    map["is_from_bag"] = "0"
                    map["is_all_mic"] = "0"
                    map["gift_num"] = 1
                    map["combo"] = "0"
                    map["gift_type"] = "gift"
                    map["tab"] = "outfit"
                    // The loading state is shown before sendGift starts. Hiding it is left to
                    // whatever handles the send result.
                    dialog.showLoading()
                    val gift = dialog.gift
                    dialog.giftViewModel.sendGift(gift.price, gift, dialog.sendScene, arrayListOf(dialog.user), map)
                }
            }
            26 -> {
                val fragment = target as PartyInfoFragment
                // Owners cannot follow their own party, so for them the click does nothing.
                if (!fragment.partySession.isOwner()) {
                    fragment.showLoading()
                    fragment.followViewModel.joinParty(
                        fragment.partySession.partyInfo.id, "party_info",
                        !fragment.partySession.partyInfo.is_followed
                    )
                }
            }
            27 -> {
                val fragment = target as PartyMemberFragment
                fragment.binding.etSearch.setText("")
                fragment.binding.etSearch.clearFocus()
                // Owners keep their role filter after the search is cleared, while other users go
                // back to the member filter.
                if (fragment.partySession.isOwner()) {
                    fragment.setMode(fragment.MODE_MEMBER_MANAGE)
                } else {
                    fragment.setMode(PartyMemberFragment.MODE_MEMBER)
                }
            }
            28 -> {
                val fragment = target as RoomPointsFragment
                // The rules dialog has an empty negative button label and an OK label, and its
                // callback is a RoomPointsFragment.NoOpCallback.
                ConfirmDialog.show(
                    fragment.requireContext(), fragment.getString(R.string.room_points_rules),
                    fragment.getString(R.string.the_room_points_are_calculated_based), "",
                    fragment.getString(R.string.ok), false, RoomPointsFragment.NoOpCallback()
                )
            }
            else -> {
                // Every action number outside 0 to 28 falls through to here, so such a listener
                // must be given a GiftSendNumDialog.
                val dialog = target as GiftSendNumDialog
                // The selected state of hintText decides whether the input is accepted. When it is
                // not selected, a toast is shown and the dialog stays open.
                if (!dialog.binding.hintText.isSelected) {
                    ToastUtils.show("please enter number")
                } else {
                    // The listener is optional, but the input text is forced non-null, and the
                    // dialog is dismissed whether or not a listener is set.
                    dialog.listener?.onEditableChanged(dialog.binding.inputEdit.text!!)
                    dialog.dismissAllowingStateLoss()
                }
            }
        }
    }
}
