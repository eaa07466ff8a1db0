/*
 * Routes a view click to one of many screen actions chosen by a numeric action id. Each instance
 * holds a target object and an id, and onClick casts the target to the type that the id's branch
 * expects before acting on it. The actions include advancing paging, dismissing dialogs, opening
 * activities, swiping cards, marking chats read and submitting reports. Many branches also record
 * a GAEvent with track2. No state is kept between clicks, and a target whose type does not match
 * its id throws ClassCastException at click time, not at construction.
 */
package ui.click

import app.clicks.RewardedDialog as BoostTipDialog
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.animation.AccelerateInterpolator
import anim.ViewAnimator
import app.category.actions.CategoryFilterFragment as HomeCardFragment
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.bill.RechargeDialogFragment as BillDialog
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.chat.ConversationBatchUnreadListActivity
import com.sylabex.ofo.business.chat.OfoConversationListFragment as ConversationListFragment
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.chat.message.ProfileImproveMessage
import com.sylabex.ofo.business.home.category.LikeYouActivity
import com.sylabex.ofo.business.home.category.VerifiedActivity
import com.sylabex.ofo.business.home.heartfoot.HeartbeatFootprintsActivity
import com.sylabex.ofo.business.home.location.SlideLocationPermissionTipDialog
import com.sylabex.ofo.business.home.report.ReportActivity
import com.sylabex.ofo.business.home.request.RequestActivity
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.profile.ProfileActivity
import com.sylabex.ofo.photopicker.facebookalbum.FaceBookAlbumActivity
import com.sylabex.party.roomcard.EvbeRoCardView
import com.sylabex.ui.cardstackview.CardStackLayoutManager
import app.chat.ui.ConversationCleaner as ConversationManager
import app.chat.ui.ChatMoreDialog as ConversationOptionsDialog
import app.chat.ui.VirtualUserInfoStore as GroupVirtualUserCache
import app.chat.ui.HideChatListener as HideChatConfirmListener
import app.ui.binding.ActivityReportBinding
import databinding.FragmentCategoryFilterBinding as FragmentCardStackBinding
import app.base.third.ConfirmDialogFragment.DialogHelper
import app.base.third.PicTypeDialog as ImageUploadHelper
import io.rong.imlib.model.Conversation
import app.util3.JsonUtils
import app.chat.provider.OfficialMessageProvider as JumpHandler
import app.fragment3.OfoRightSwipeCountLessDialog as LikeUsedUpDialog
import com.chad.library.adapter.base.loadmore.LoadMoreStatus as LoadMoreState
import com.chad.library.adapter.base.module.BaseLoadMoreModule as LoadMoreFooter
import app.bio.LookingForDialog
import app.superlike.SuperLikeConfirmDialog as PromptDialog
import quickmatch.QuickMatchNotificationDialog
import friendrequest.ClearAllDialogCallback as DeleteAllRequestsListener
import app.route.DeepLinkBuilder as AppRouter
import app.route.withString
import app.route.navigation
import cardstack.SwipeAnimationSetting
import cardstack.SwipeDirection
import app.recharge.MonthFirstRechargeDialog as GuideTipDialog
import analytics.GAEvent
import app.ui2.ImageUrlUtils

/**
 * The target is stored as Any and is only cast inside onClick, so each id and target pairing must
 * be matched by whoever builds the listener.
 */
class SwitchClickListener(val target: Any, val actionId: Int) : View.OnClickListener {
    /**
     * The clicked view is read only by id 13, which forwards it, and by id 19, which animates it;
     * the other branches ignore it.
     */
    override fun onClick(view: View?) {
        when (actionId) {
            // Fail and Complete both restart loading. End restarts it only when
            // enableLoadMoreEndClick is set, and any other status, such as an ongoing load, is
            // left alone, so repeated taps cannot start a second load.
            0 -> {
                val loadMoreFooter = target as LoadMoreFooter
                when (loadMoreFooter.loadMoreStatus) {
                    LoadMoreState.Fail, LoadMoreState.Complete -> loadMoreFooter.loadMoreToLoading()
                    LoadMoreState.End -> if (loadMoreFooter.enableLoadMoreEndClick) {
                        loadMoreFooter.loadMoreToLoading()
                    }
                    else -> {}
                }
                Unit
            }
            // The event is tracked first, then the dialog's listener gets onCancel (skipped when
            // no listener is set), and only then is the dialog dismissed, so the listener still
            // sees an open dialog.
            2 -> {
                val simpleTipDialog = target as BoostTipDialog
                GAEvent("click").apply {
                    setPageName("pop_up_boost")
                    setPageElement("boost_visibility")
                    putString("ad_type", "video")
                    putString("scene", "increase_exposure")
                    putString("scene", "increase_exposure")
                    setCampaign("deer")
                }.track2()
                simpleTipDialog.listener?.onCancel()
                simpleTipDialog.dismissAllowingStateLoss()
            }
            4 -> (target as GuideTipDialog).dismissAllowingStateLoss()
            // Fires the pagPay view's own click handler, so this control runs exactly the same
            // payment logic as tapping that view.
            5 -> {
                val cFragment = target as BillDialog
                cFragment.binding.pagPay.performClick()
            }
            // The options dialog is dismissed before the confirmation opens, so the two dialogs
            // never stack; the actual hiding is left to HideChatConfirmListener once the user
            // confirms.
            6 -> {
                val textDialogFragment = target as ConversationOptionsDialog
                GAEvent("click").apply {
                    putString("page_name", "chat_list")
                    putString("page_element", "hide_chat")
                    putString("source", "im")
                    putString("campaign", "im")
                }.track2()
                textDialogFragment.dismissAllowingStateLoss()
                val userId = textDialogFragment.conversationId
                val user = textDialogFragment.user
                // With a loaded user the prompt shows the nickname; without one it falls back to
                // the raw conversation id.
                val name = user?.let { "${user.nickname}" } ?: userId
                val context = textDialogFragment.requireContext()
                // Arguments are the prompt text with the name filled in, an empty second text, the
                // cancel and confirm labels, and false for the flag, with the same context passed
                // to the listener.
                DialogHelper.show(
                    context,
                    textDialogFragment.getString(R.string.are_you_sure_you_want_to_hide_the_chat_with_s, name),
                    "",
                    textDialogFragment.getString(R.string.cancel),
                    textDialogFragment.getString(R.string.btn_confirm),
                    false, HideChatConfirmListener(textDialogFragment, context))
            }
            // The click event is always tracked, but marking as read only happens when allSelected
            // is set and at least one conversation is selected; otherwise the screen stays open
            // unchanged.
            7 -> {
                val conversationGroupBatchHandleActivity = target as ConversationBatchUnreadListActivity
                val trackClick = GAEvent("click")
                trackClick.setPageName("batch_resolve_unread")
                trackClick.setPageElement("mark_as_read")
                trackClick.setCampaign("im")
                trackClick.track2()
                if (conversationGroupBatchHandleActivity.allSelected
                    && conversationGroupBatchHandleActivity.selectedConversations.isNotEmpty()){
                    // Sends one extra event per selected conversation. Group chats take their
                    // profile from the virtual user cache, other chats from the cached user info,
                    // and a missing profile sends an empty other_user_id.
                    conversationGroupBatchHandleActivity.selectedConversations.forEach {conversation->
                        var profile:UserInfo? = null
                        if (conversation.conversationType== Conversation.ConversationType.GROUP){
                            val groupVirtualProfile = GroupVirtualUserCache.getVirtualUserInfo(conversation.targetId)
                            profile = groupVirtualProfile
                        }else{
                            profile = ConversationManager.getCachedUserInfo(conversation.targetId)
                        }
                        GAEvent("click").apply {
                            setPageName("batch_resolve_unread")
                            putString("type", "mark_as_read")
                            putString("other_user_id", profile?.user_id?:"")
                            setCampaign("im")
                        }.track2()
                    }
                    // The two counts are compared by size only: selecting 5 of 5 conversations
                    // shows the "all marked" toast, while 3 of 5 shows nothing. Both paths mark
                    // the selection read and remove it.
                    if (conversationGroupBatchHandleActivity.selectedConversations.size == conversationGroupBatchHandleActivity.conversations.size){
                        ImageUrlUtils.showMessage("All have been marked as Read")
                        ConversationManager.markReadAndRemove(conversationGroupBatchHandleActivity.selectedConversations)
                    }else{
                        ConversationManager.markReadAndRemove(conversationGroupBatchHandleActivity.selectedConversations)
                    }
                    // Finishes only after the mark-read call, so the batch screen closes once the
                    // selection has been handed off.
                    conversationGroupBatchHandleActivity.finish()
                }
            }
            // Group chats open the user detail screen; one-to-one chats instead show the profile
            // card, expanding it if it is already visible.
            9 -> {
                val ofoConversationActivity = target as OfoConversationActivity
                if (ofoConversationActivity.isGroupConversation()) {
                    ofoConversationActivity.openUserDetail()
                } else {
                    ofoConversationActivity.setProfileCardVisible(visible = true, expandIfVisible = true)
                }
            }
            10 -> {
                val fragment = target as com.sylabex.ofo.business.chat.OfoConversationFragment
                // Prefers the user loaded by the host activity and otherwise builds a bare
                // UserInfo from the fragment's userId, or from an empty string when that is null
                // too, so the gift dialog always receives a non-null user.
                val userInfo = (fragment.activity as OfoConversationActivity).userInfo
                    ?: UserInfo(fragment.userId ?: "")
                party.gift2.GiftDialog.GiftDialogHelper.show(fragment.context, userInfo, 0, 0, false, null, "chat")
            }
            11 -> {
                (target as ConversationListFragment).run {
                    // Acts only when the list is hosted in MainActivity, switching its bottom bar
                    // to the home tab; in any other host the click does nothing and nothing is
                    // tracked.
                    if (activity is MainActivity) {
                        (activity as MainActivity).binding.naviBar.setTabByPageName("home")
                        val trackClick4 = GAEvent("click")
                        trackClick4.putString("page_name", "chat_list")
                        trackClick4.putString("page_element", "find_friend")
                        trackClick4.putString("campaign", "im")
                        trackClick4.track2()
                    }
                }
            }
            // Pure forwarding: the wrapped listener receives the same view this click came with.
            13 -> (target as View.OnClickListener).onClick(view)
            14 -> {
                (target as ProfileImproveMessage).run {
                    // Routers beginning with "http" open in the in-app browser route. Anything
                    // else, including a null router, goes to dealOfoJump with label defaulting to
                    // "admin_im".
                    if (router?.startsWith("http") == true) {
                        AppRouter.build("/browser")
                            .withString("url", router)
                            .navigation(null)
                    } else {
                        try {
                            JumpHandler.dealOfoJump(router, label?:"admin_im", "")
                        } catch (e: java.lang.Exception) {
                            ProfileActivity.defaultTab = "im"
                            AppRouter.build("/home/personal").navigation(null)
                        }
                    }
                    // The tracked event runs after either navigation path and carries msg,
                    // btn_text and router serialized as one JSON string, plus the message id and
                    // label.
                    val map = mutableMapOf<String, Any?>().apply {
                        put("msg", msg)
                        put("btn_text", btn_text)
                        put("router", router)
                    }
                    GAEvent("admin_im").apply {
                        putString("action", "click_msg")
                        putString("json", JsonUtils.toJson2(map))
                        putString("msg_id", msg_id)
                        putString("label", label)
                    }.track2()
                }
                Unit
            }
            // A failure while dismissing is only logged under the dialog's tag and swallowed, so
            // the click never crashes the caller.
            15 -> {
                (target as QuickMatchNotificationDialog).run {
                    try {
                        dismiss()
                    } catch (e: java.lang.Exception) {
                        Log.e("QuickMatchNotificationDialog", "initData close error,msg:" + e.message)
                    }
                }
            }
            // Opens the Facebook album picker. singlePhotoPicker is copied from
            // ImageUploadHelper.autoShow and maxSelectCount is passed as 0.
            16 -> {
                (target as ImageUploadHelper).run {
                    ImageUploadHelper.logChooseType("upload_from_facebook")
                    val intent = Intent(context, FaceBookAlbumActivity::class.java)
                    intent.putExtra("singlePhotoPicker", ImageUploadHelper.autoShow)
                    intent.putExtra("maxSelectCount", 0)
                    startActivity(intent)
                }
            }
            19 -> {
                (target as HomeCardFragment).run {
                    val clickedView = view!!
                    val cardStackView = (binding as FragmentCardStackBinding).cardStackView
                    ViewAnimator.animate(clickedView)
                    // The left-swipe setting is written into the layout manager before swipeNext,
                    // so this programmatic swipe uses the left direction and accelerating motion
                    // rather than whatever setting the previous swipe left behind.
                    val dragSettings = SwipeAnimationSetting(SwipeDirection.Left,
                        200,
                        AccelerateInterpolator()
                    )
                    (cardStackView.layoutManager as CardStackLayoutManager).settings.swipeAnimationSetting = dragSettings
                    // Marks the upcoming left swipe as triggered by a button click rather than a
                    // drag, for whatever reads leftSlideDirection when the swipe completes.
                    leftSlideDirection = "click"
                    val isPartyCard = (cardStackView.layoutManager as CardStackLayoutManager).topView is EvbeRoCardView
                    cardStackView.swipeNext()
                }
            }
            // After tracking, opens the verified category and finishes this screen, so back
            // returns past the like-you list rather than to it.
            20 -> {
                (target as LikeYouActivity).run {
                    val trackClick4 = GAEvent("click")
                    trackClick4.setPageName("like you")
                    trackClick4.setPageElement("See next category")
                    trackClick4.setCampaign("social")
                    trackClick4.track2()
                    startActivity(Intent(this, VerifiedActivity::class.java))
                    finish()
                }
            }
            21 -> (target as VerifiedActivity).finish()
            22 -> {
                (target as LookingForDialog).run {
                    // Nothing happens, not even tracking, until a goal is selected.
                    // hideProgressDialog is set before showLoading so the flag is already in place
                    // when loading starts, and the view model receives the chosen goal.
                    if (selectedGoal != null) {

                        GAEvent("click").apply {
                            setPageElement("looking_for")
                            setPageName("home")
                            setCampaign("social")
                        }.track2()
                        hideProgressDialog = true
                        showLoading()
                        viewModel.updateRelationshipGoal(selectedGoal!!)
                    }
                }
            }
            23 -> (target as HeartbeatFootprintsActivity).finish()
            24 -> {
                (target as SlideLocationPermissionTipDialog).run {
                    // Flips the stored flag and then copies it into the checkbox, keeping the
                    // field and the visible state in step.
                    checked = !checked
                    binding.checkBox.isChecked = checked
                }
            }
            25 -> {
                (target as ReportActivity).run {
                    // The submit click is tracked even when validation fails below.
                    GAEvent("click").apply {
                        putString("page_name", "report")
                        putString("page_element", "submit")
                        putString("campaign", "common")
                        putString("target_user_id", userId)
                    }.track2()
                    // "-1" marks that no reason was picked; the user gets a message and nothing is
                    // sent.
                    if (selectedReasonId == "-1") {
                        ImageUrlUtils.showMessage(getString(R.string.you_must_select_a_question_type))
                    } else {
                        showLoading()
                        // Keeps only images whose upload produced a non-empty file id. Three
                        // images where one has no upload result yield two entries in pics.
                        val pics = ArrayList<String>()
                        for (info in uploadedImages) {
                            val fileId = info.uploadPicResult?.file_id
                            if (!fileId.isNullOrEmpty()) {
                                pics.add(info.uploadPicResult?.file_id!!)
                            }
                        }
                        // pics_2 holds at most one entry, the separate report picture id when it
                        // is set.
                        val pics2 = ArrayList<String>()
                        if (!reportPicFieldId.isNullOrEmpty()) {
                            pics2.add(reportPicFieldId!!)
                        }
                        val map = mutableMapOf<String, Any?>(
                            "reason" to selectedReasonId,
                            "pics" to pics,
                            "pics_2" to pics2,
                            "target_user_id" to userId,
                            "report_type" to reportType,
                            "remark" to (binding as ActivityReportBinding).searchEdit.text.toString()
                        )
                        if (reportMessages.isNotEmpty()) {
                            // only the first 20 chat messages go into the report
                            val messages = if (reportMessages.size > 20) {
                                // With 25 messages, indices 0 through 19 are kept and 5 are
                                // dropped; with 12 messages, all of them pass through unchanged.
                                reportMessages.filterIndexed { index, _ -> index < 20 }
                            } else {
                                reportMessages
                            }
                            map["chat_record"] = JsonUtils.toJson2(messages)
                        }
                        // The party and match ids are copied from the launching intent only when
                        // present, so absent extras leave those keys out of the request entirely.
                        intent.getStringExtra("partyId")?.let { map["party_id"] = it }
                        intent.getStringExtra("matchId")?.let { map["matchId"] = it }
                        viewModel.report(map)
                    }
                }
            }
            26 -> {
                (target as RequestActivity).run {
                    // Records both the delete-all click and an impression of the confirm page
                    // before showing it; the deletion itself only runs through
                    // DeleteAllRequestsListener if the user confirms.
                    GAEvent("click").apply {
                        putString("page_name", "friend_request")
                        putString("page_element", "delete_all")
                        putString("campaign", "social")
                    }.track2()
                    GAEvent("impr").apply {
                        putString("page_name", "confirm_page")
                        putString("page_element", "delete_all")
                        putString("campaign", "social")
                    }.track2()
                    DialogHelper.show(
                        this,
                        "",
                        "Are you sure you want to clear all friends requests? it cannot be recovered after deletion",
                        "cancel",
                        "confirm",
                        true, DeleteAllRequestsListener(this))
                }
            }
            28 -> {
                (target as LikeUsedUpDialog).run {
                    GAEvent("click").apply {
                        putString("page_name", "")
                        putString("page_element", "like_used_up")
                        putString("campaign", "social")
                    }.track2()
                    // The dialog is dismissed before MainActivity is launched. The intent is built
                    // from the application context and asks for the "im" page with the source
                    // "like_used_up".
                    dismissAllowingStateLoss()
                    val intent = Intent(OfoApp.getApp(), MainActivity::class.java)
                    intent.putExtra("page", "im")
                    intent.putExtra("source", "like_used_up")
                    startActivity(intent)
                }
            }
            else -> (target as PromptDialog).dismissAllowingStateLoss()
        }
    }
}
