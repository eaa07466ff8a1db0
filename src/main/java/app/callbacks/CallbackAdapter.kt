/*
 * Routes callbacks from several Android UI and SDK listener interfaces through one class, each
 * handler casting the captured target c to the type it expects before acting on it. Only
 * onItemClick reads b: 9 opens a profile-card photo preview, 13 relaunches an avatar from history,
 * 14 selects an avatar style, and any other value selects a red-packet amount. The other handlers
 * ignore b, so each instance must be built with a c whose type matches the listener role it is
 * registered for, or the cast fails. Several handlers also send analytics events through track2.
 */
package app.callbacks

import com.chad.library.adapter.base.listener.OnItemClickListener as BioEditDialog
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import analytics.GAEvent
import common.bundle.BundleUtils as BundleHelper
import app.chat.ui.PartyRecProvider
import app.chat.ui.PhotoPickerCallback
import app.chat.ui.PhotoPickerErrorCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import app.dispatch2.ToastUtils
import pager.PageChangeListener
import app.login.register.BirthdayStepFragment
import app.party.VoiceEngineHolder as PartyLeaveBinding
import party.activitynotice.DurationPickerDialog
import app.party.fragment.RedPacketFragment
import app.party.view.VisibilityListener
import app.evbero.cardvoice.EvbeRoCardHelper
import app.evbero.cardvoice.RtmResultCallback
import app.hilt5.PhotoPreviewDialog
import app.ui2.showFragment
import unnamed.EventFactory
import unnamed.MiscUtils
import app.util3.AgeCalculator
import app.util3.LogHelper
import app.util3.PermissionHelper
import com.android.billingclient.api.BillingResult
import com.litatom.libguard.LibGuard
import com.sylabex.ActivityHolder as BaseCompatActivity
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.chat.OfoConversationFragment
import com.sylabex.ofo.business.chat.views.ProfileCardView
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.avatar.AvatarFactoryActivity
import com.sylabex.party.avatar.AvatarHistoryActivity
import com.sylabex.party.avatar.AvatarHistoryInfo
import com.sylabex.party.avatar.AvatarStyleConfig
import com.sylabex.party.avatar.AvatarUploadPhotoActivity
import com.sylabex.party.entity.EvbeRo
import io.agora.rtm.ErrorInfo
import io.agora.rtm.JoinChannelOptions
import java.util.Date

// Shared callback: [c] holds the captured target, [b] picks the item-click branch.
class CallbackAdapter(
        val c: Any?,
        val b: Int,

) : BioEditDialog, PermissionHelper.PermissionResultCallback, VisibilityListener
, PageChangeListener, OnTimeSelectListener
,PartyLeaveBinding.LoginCallback{
    // On login success, opens an RTM channel named by the room id and stores it in
    // EvbeRoCardHelper.channel before joining, so the shared channelListener and later callers
    // reach the same instance. On failure nothing is joined; the error is only logged.
    override fun onLoginResult(z: Boolean, errorInfo: ErrorInfo?) {
        val evbeRo=c as EvbeRo
        if (z) {
            EvbeRoCardHelper.rtmChannel = PartyLeaveBinding.getInstance().getRtmClient().createChannel(
                evbeRo.getId(), EvbeRoCardHelper.rtmListener)
            val joinChannelOptions = JoinChannelOptions()
            // The room token goes through LibGuard.b().a before being set on the join options;
            // evbeRo.token is not passed to join directly.
            joinChannelOptions.token = LibGuard.b().a(evbeRo.token)
            EvbeRoCardHelper.rtmChannel?.join(joinChannelOptions, RtmResultCallback())
        } else {
            // The one-element array and loop only skip empty strings before concatenating, so sb2
            // ends up equal to the single message.
            val strArr = arrayOf("joinChatChannel ensureLogin error $errorInfo")
            val sb = StringBuilder()
            for (str2 in strArr) {
                if (!TextUtils.isEmpty(str2)) {
                    sb.append(str2)
                }
            }
            val sb2 = sb.toString()
            // The message always carries the fixed "joinChatChannel" prefix, so this branch always
            // writes the log at verbose level.
            if (!TextUtils.isEmpty("EvbeRoCardHelper") && !TextUtils.isEmpty(sb2)) {
                LogHelper.write(Log.VERBOSE, "EvbeRoCardHelper", sb2)
            }
        }
    }

    override fun onItemClick(p0: BaseQuickAdapter<*, *>, p1: View, p2: Int) {
        val str = ""
        // Values other than 9, 13 and 14 all fall to the red-packet branch, so c must be a
        // RedPacketFragment in that case.
        when (b){
            9->{
                val profileCardView =c as ProfileCardView
                val bean: UserInfo? = profileCardView.userInfo
                val photos = bean?.photos
                // Without photos nothing happens, not even the click event; the user id falls back
                // to str when userInfo or user_id is null.
                if (photos != null) {
                    val event =
                        MiscUtils.buildRequest("click", "profile_card", "non_front", "social")
                    val otherUserId: String = profileCardView.userInfo?.user_id ?: ""
                    event.putString("other_user_id", otherUserId)
                    event.track2()
                    // The bundled index is p2 + 1, so clicking the third item (p2 = 2) sends index
                    // 3.
                    val index = p2 + 1
                    val userId: String = profileCardView.userInfo?.user_id ?: str
                    val displayImgDialog = PhotoPreviewDialog()
                    displayImgDialog.arguments = BundleHelper.build(
                        Pair("photos", photos),
                        Pair("index", index),
                        Pair("user_id", userId)
                    )
                    val context = profileCardView.context
                    context.showFragment(displayImgDialog)
                }
                return
            }
            13->{
                val activity = c as AvatarHistoryActivity
                // The as? cast yields null when the item at p2 is not an AvatarHistoryInfo, which
                // skips the launcher path and uses the fallback ids below.
                val historyInfo: AvatarHistoryInfo? =p0.data[p2] as? AvatarHistoryInfo
                val event = EventFactory.newFromStrings(
                    "click",
                    "page_name",
                    "manga_avatar_history",
                    "page_element",
                    "avatar"
                )
                event.putString("campaign", "avatar")
                event.track2()
                if (historyInfo != null) {
                    val expireTs = historyInfo.expire_ts
                    // Only an expire_ts of exactly -1 takes the launcher path with mode 7 and
                    // returns early; a null expire_ts or any other value falls through to the
                    // explicit intent.
                    if (expireTs != null && expireTs.toLong() == -1L) {
                        val rawFileId: String = historyInfo.raw_fileid ?: ""
                        val fileId: String = historyInfo.fileid ?: ""
                        var launchProductId: String = str
                        val productId = historyInfo.product_id
                        if (productId != null) {
                            launchProductId=productId
                        }
                        AvatarFactoryActivity.AvatarFactoryLauncher.launch(activity, 7, rawFileId, launchProductId, fileId)
                        return
                    }
                }
                // This point is reached both for entries whose expire_ts is not -1 and for a null
                // historyInfo, in which case all three extras use their fallbacks.
                val rawFileId2: String = historyInfo?.raw_fileid ?: ""
                val fileId2: String = historyInfo?.fileid ?: ""
                val productId2 : String = historyInfo?.product_id ?: str
                val avatarNotice = Intent(activity, AvatarFactoryActivity::class.java)
                avatarNotice.putExtra("rawFileId", rawFileId2)
                avatarNotice.putExtra("productId", productId2)
                avatarNotice.putExtra("fileId", fileId2)
                avatarNotice.putExtra("status", 5)
                avatarNotice.putExtra("sourceFrom", "history")
                activity.startActivity(avatarNotice)
                return
            }
            14->{
                val avatarUploadPhotoActivity=c as AvatarUploadPhotoActivity
                val styleAdapter=avatarUploadPhotoActivity.styleAdapter
                // A null styleAdapter or data list gives null here, and the nullable cast accepts
                // it, so no style is selected.
                val avatarStyleConfig: AvatarStyleConfig? = styleAdapter?.data?.get(p2) as AvatarStyleConfig?
                if (avatarStyleConfig != null) {
                    val styleAdapter2=avatarUploadPhotoActivity.styleAdapter
                    if (styleAdapter2 != null) {
                        // notifyDataSetChanged rebinds every row, not only the row at p2.
                        styleAdapter2.selectedPosition=p2
                        styleAdapter2.notifyDataSetChanged()
                    }
                    val event = GAEvent("pv")
                    event.setPageName("manga_avatar")
                    event.setPageElement(avatarStyleConfig.name)
                    event.setCampaign("party")
                    event.track2()
                    // The upload button is refreshed from the activity's coins and the style's
                    // v_club. The style file is then loaded by the current user's isGirl():
                    // fileid_girl when it is true, fileid_boy otherwise.
                    avatarUploadPhotoActivity.updateUploadButton(avatarUploadPhotoActivity.coins, avatarStyleConfig.v_club)
                    avatarUploadPhotoActivity.loadStyleFile(if (LoginModel.currentUser.isGirl()) avatarStyleConfig.fileid_girl else avatarStyleConfig.fileid_boy)
                }
                return
            }
            else ->{
                val redPacketFragment =c as RedPacketFragment
                val amountAdapter=redPacketFragment.amountAdapter
                // Clicking the amount that is already selected does nothing. Otherwise the
                // selection moves to p2 only when checkMinAmount(p2, countdown position) returns
                // false, and a missing countDownAdapter counts as position 0.
                if (amountAdapter?.selectedPosition != p2) {
                    val countDownAdapter=redPacketFragment.countDownAdapter
                    if (!redPacketFragment.checkMinAmount(p2, countDownAdapter?.selectedPosition ?: 0)) {
                        val amountAdapter2=redPacketFragment.amountAdapter
                        if (amountAdapter2 != null) {
                            amountAdapter2.selectedPosition=p2
                            amountAdapter2.notifyDataSetChanged()
                            // After the amount changes, both the amount list and the countdown
                            // list are rebound.
                            redPacketFragment.countDownAdapter?.notifyDataSetChanged()
                        }
                    }
                }
                return
            }
        }

    }

    override fun onPageSelected(p0: Int) {
        val durationPickerDialog:DurationPickerDialog=c as DurationPickerDialog
        // This handler only records the page index on the dialog and triggers nothing else.
        durationPickerDialog.selectedIndex = p0

    }

    // This is not an override. The cast allows c to be null, in which case the list is still
    // logged but no listener receives it.
    fun onPurchasesUpdated(billingResult: BillingResult, list: ArrayList<*>) {
        val diamondListener=c as PaymentManager.DiamondListener?
        LogHelper.logValue("PaymentManager", list)
        diamondListener?.onListLoaded(list)

    }

    override fun onResult2(p0: Int) {
        val conversationFragment =c as OfoConversationFragment
        // A result of 0 starts photo picking with success and error callbacks bound to the
        // fragment; any other code only shows a toast.
        if (p0 == 0) {
            val photoPickerCallback = PhotoPickerCallback(conversationFragment)
            conversationFragment.chatHelper.pickPhoto(
                null, photoPickerCallback,
                PhotoPickerErrorCallback(conversationFragment)
            )
        } else {
            ToastUtils.show(conversationFragment.context, "Gain permission error")
        }

    }

    /** Kind 11: the birthday time picker's choice goes to onDateSelected. */
    override fun onTimeSelect(date: Date, view: View) {
        onDateSelected(date)
    }

    fun onDateSelected(p0: Date?) {
        val birthdayStepFragment=c as BirthdayStepFragment
        // unusedCounter is incremented on every call, before the date is formatted.
        birthdayStepFragment.unusedCounter += 1L
        val str: String =AgeCalculator.birthDateFormat.format(p0)
        // birthdate stores the same formatted string that the birthday text field shows.
        birthdayStepFragment.birthdate = str
        val it = birthdayStepFragment.binding
        // A null binding throws UninitializedPropertyAccessException, and by then birthdate has
        // already been updated.
        if (it == null) {
            throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
        } else {
            val textView =  it.birthday
            textView.setText(str)

            birthdayStepFragment.updateNextEnabled()
            // The input event is sent only while pendingFlag is false, and this call then sets the
            // flag. Text and next-button state are updated on every call regardless.
            if (!birthdayStepFragment.pendingFlag) {
                birthdayStepFragment.pendingFlag = true
                val event = EventFactory.newFromStrings(
                    "input",
                    "page_name",
                    "birthday",
                    "page_element",
                    "text"
                )
                event.putString("campaign", "register")
                event.track2()
                return
            }
            return
        }
    }

    override fun onItemViewVisible(p0: Boolean, p1: Int) {
        val partyRecAdapter:PartyRecProvider.PartyRecAdapter=c as PartyRecProvider.PartyRecAdapter
        val evbeRo = partyRecAdapter.data[p1] as EvbeRo?
        if (evbeRo != null) {
            val currentBaseActivity = BaseCompatActivity.getCurrentBaseActivity()
            // An impression is sent only when the item is visible, the current activity is
            // MainActivity on the "im" page, and the room is not yet tracked. hasImpressionTrack
            // is set before sending, so each EvbeRo object is reported at most once.
            if (currentBaseActivity != null && currentBaseActivity is MainActivity && MainActivity.currentPage == "im" && p0 && !evbeRo.hasImpressionTrack  ){
                evbeRo.hasImpressionTrack=true
                val event = MiscUtils.buildRequest(
                    "impr",
                    "chat_list",
                    "chat_list_middle_avatar",
                    "party"
                )
                event.putString("party_id", evbeRo.getId())
                // putInt takes the value first and the key second, and order below is the adapter
                // position p1.
                event.putInt(evbeRo.affiliations_count, "participants_num")
                event.putString("reason", evbeRo.rec_reason)
                event.putString("other_user_id", evbeRo.first_mic_user_info.real_uid)
                event.putInt(p1, "order")
                event.putBoolean("is_hot", evbeRo.heating)
                event.putString("rec_source", evbeRo.rec_source)
                event.track2()
            }
        }

    }

}
