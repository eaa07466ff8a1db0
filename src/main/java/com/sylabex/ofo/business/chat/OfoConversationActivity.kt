/*
 * Hosts one IM conversation screen (a private chat, a group whose id starts with love, or another
 * group) around an OfoConversationFragment, and adds a title bar, avatar, profile card and accost
 * controls to it. onCreate reads the target id and conversation type from the Intent and binds
 * whatever the RongCloud caches already hold. It then starts ConversationModel requests, whose
 * results are passed to callback objects bound to this activity. EventBus subscribers keep the
 * screen in step with alias, user-info, gift, message and diamond events for the same target.
 * Companion fields such as displayState, chatMode and seenKeys are shared by every instance, and
 * most branches choose their behaviour from isLoveGroup, isGroupConversation and
 * isSystemConversation.
 */
package com.sylabex.ofo.business.chat

import ui.click.SwitchClickListener
import adtiming.AdTiming
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.certify.CertifyNavigator
import app.certify.CertifySubmitSuccessDialogFragment
import card.PartyInfoPopup
import app.chat.popup.PhotoClickListener
import app.chat.popup.TagLayoutUpdater
import app.clicks.ClickDispatcher
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.bill.BuyAccostDialog as BillDialog
import com.sylabex.compat.BaseToolbar
import com.sylabex.ofo.business.chat.entity.ChatRequestBean
import com.sylabex.ofo.business.chat.entity.ReportMessageEntity
import com.sylabex.ofo.business.home.view.OfoAvatarView
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.AccostInfoBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.user.UserInformationActivity
import com.sylabex.ofo.business.user.entity.TagItem
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.SendGiftResult
import app.core2.ThreadUtils
import app.core2.TimeUtils
import app.config3.AppConfigProvider
import app.config3.AsrConfig
import app.config3.SecondaryNameCache
import app.ui.binding.ChatViewBinding
import app.ui.binding.ProfileCardViewBinding
import events.ConversationClosedEvent
import im.model.AliasChangedEvent as EditSecondaryNameEvent
import im.model.ObjectIdHolder
import im.model.PageFlag
import im.model.ContentBox
import im.model.TargetRef
import im.model.UserInfoUpdate
import app.ui2.ImageUrlUtils
import app.ui2.isVisible
import app.ui2.loadImage
import app.text2.observe
import app.ui2.playPagViewAnimation
import app.ui2.showDialog
import app.ui2.showFragment
import party.gift2.GiftAnimQueue
import party.gift2.GiftRecord
import app.chat.ui.AccostInfoCallback
import app.chat.ui.ChatMoreDialog
import app.chat.ui.EarnDiamondLoop
import app.chat.ui.LargeListDialogCallback
import app.chat.ui.ListPostAction
import packet.banner.PartyInfoCallback
import app.chat.ui.RongImManager
import app.chat.ui.SuperLikeAnimListener
import app.chat.ui.UnreadCountCallback
import app.chat.ui.VirtualUserInfoStore
import ads.InterstitialAdManager
import io.rong.imkit.IMCenter
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.userinfo.model.GroupUserInfo
import io.rong.imlib.ChannelClient
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import kotlinx.coroutines.launch
import ofo.ui.click.MultiClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.libpag.PAGView
import app.timeline.user.UserViewModel
import app.route.DeepLinkBuilder
import app.base.ext.ScreenUtils as DensityUtils
import home.viewmodel.RequestModel
import stats.ChatStats
import style.applyForbiddenStyle
import app.dispatch2.DispatchRunnable as ViewTask
import analytics.GAEvent
import unnamed.EventFactory
import unnamed.ViewUtils2
import app.util3.AppUtils
import app.util3.JsonUtils
import app.util3.MmkvStore
import app.chat.viewmodels.AccostErrorHandler
import app.chat.viewmodels.AccostSuccessHandler
import app.chat.viewmodels.accostSuspend
import app.chat.viewmodels.AiGroupInfoHandler
import app.chat.viewmodels.aiGroupInfoSuspend
import app.chat.viewmodels.ConversationModel
import app.chat.viewmodels.FirstNonNullPartyHandler
import app.chat.viewmodels.getUserInfoByGenIdSuspend
import app.chat.viewmodels.groupsPartyInfoSuspend
import app.chat.viewmodels.IgnoreErrorHandler
import app.chat.viewmodels.UserInfoLookup

class OfoConversationActivity : Hilt_OfoConversationActivity<ChatViewBinding>() {

    /**
     * Everything in this companion lives for the whole process rather than one activity, so a
     * second conversation screen reads and overwrites the same values; onCreate and onDestroy
     * reset chatMode and seenKeys.
     */
    companion object {
        /**
         * Set to 0 by both onCreate and onDestroy; isSingleChatMode treats only the values 1 and 3
         * as single-chat mode.
         */
        var chatMode: Int = 0

        /**
         * Mirrors userInfo whenever onCreate or onUserInfo fills it from the intent, the cached
         * Rong data or the virtual-user store; onDestroy does not clear it.
         */
        @JvmStatic
        var currentUserInfo: UserInfo? = null
        /**
         * A value of 1 selects the full-screen toolbar layout; any other value selects the
         * floating layout, and 2 also switches the open and close animations and suppresses gift
         * replays. It is read from the showState extra only when in_app_im_small_window is
         * enabled.
         */
        var displayState: Int = 1
        /**
         * onReceiveDiamondsSuccess keeps an incoming event only while this is true, and sets it
         * back to false after storing the first event.
         */
        var awaitingDiamondsEarn: Boolean = false
        /**
         * Sent as the enter event's source unless the screen was opened from a notification, and
         * emptied once that event has been tracked.
         */
        var pendingSource: String = ""
        /**
         * Filled by ConversationHelper.isDuplicateKey; insertion order is kept, and because the
         * set is cleared in onCreate and onDestroy, a key counts as a duplicate only between two
         * clears.
         */
        val seenKeys = LinkedHashSet<String>()

        /**
         * Returns false for the account that isSelfAccount matches, even in modes 1 or 3.
         */
        @JvmStatic
        fun isSingleChatMode(): Boolean =
            (chatMode == 1 || chatMode == 3) && !isSelfAccount()

        /**
         * Compares the logged-in user's gened_id with the same fixed id that isSystemConversation
         * compares the target id against.
         */
        @JvmStatic
        fun isSelfAccount(): Boolean =
            TextUtils.equals("135461", LoginModel.userInfo.gened_id)

        /**
         * Tracks a failed unfriend action with the caller's reason and the bound user's user_id;
         * that id is passed as null while userInfo is not set.
         */
        @JvmStatic
        fun reportUnfriendFail(activity: OfoConversationActivity, reason: String?) {
            val event = GAEvent("accost")
            event.putString("action", "accost_unfriend_fail")
            event.putString("reason", reason)
            event.putString("other_user_id", activity.userInfo?.user_id)
            event.track2()
        }

        /**
         * Logs an avatar impression only when the bound user has a non-empty new_party. Private
         * chats and love groups log real_im_avatar with user_id as the other user; other groups
         * log virtual_im_avatar and report real_uid instead.
         */
        @JvmStatic
        fun reportVirtualImpression(activity: OfoConversationActivity) {
            val isPrivate = activity.getConversationType().equals("PRIVATE", ignoreCase = true)
            val isLoveGroup = activity.getConversationType().equals("GROUP", ignoreCase = true) &&
                activity.getTargetId().startsWith("love")
            if (isPrivate || isLoveGroup) {
                val target = activity.userInfo
                if (target != null && !TextUtils.isEmpty(target.new_party)) {
                    val event = EventFactory.create("impr", "virtual_im", "real_im_avatar", "party")
                    event.putString("party_id", activity.userInfo?.new_party)
                    event.putString("other_user_id", activity.userInfo?.user_id)
                    event.track2()
                }
            } else if (activity.getConversationType().equals("GROUP", ignoreCase = true) &&
                !activity.getTargetId().startsWith("love")
            ) {
                val target = activity.userInfo
                if (target != null && !TextUtils.isEmpty(target.new_party)) {
                    val event = EventFactory.create("impr", "virtual_im", "virtual_im_avatar", "party")
                    event.putString("party_id", activity.userInfo?.new_party)
                    event.putString("other_user_id", activity.userInfo?.real_uid)
                    event.track2()
                }
            }
        }

        /**
         * Tracks entering the chat at most once per activity, and never for a screen opened with a
         * chatRequestBean; a null unread count is reported as 0.
         */
        @JvmStatic
        fun reportEnterIm(activity: OfoConversationActivity, unreadCount: Int?) {
            if (activity.chatRequestBean != null) return
            if (activity.enterReported) return

            activity.enterReported = true
            val entity = androidx.appcompat.app.EventBuilders.eventWith("im", "action", "enter")
            entity.putInt(unreadCount ?: 0, "unread_msg_num")

            // Love groups report the target as group_id; every other chat, including other groups,
            // reports it as other_gened_id.
            if (activity.isLoveGroup()) {
                entity.putString("group_id", activity.getTargetId())
            } else {
                entity.putString("other_gened_id", activity.getTargetId())
            }

            entity.putString(
                "source",
                if (activity.intent.getStringExtra("from") == "notificationClick") "by_push" else pendingSource
            )

            val userId = activity.userInfo?.user_id ?: ""
            entity.putString("other_user_id", userId)
            entity.setPageName(activity.getPageName())
            entity.track2()
            // Clearing the source here stops one entry's source from being reused by the next
            // screen's enter event.
            pendingSource = ""
        }
    }

    /**
     * Assigned from the targetId extra at the start of onCreate's intent handling; reading it
     * before that throws, because it is lateinit.
     */
    lateinit var targetId: String
    /**
     * The type helpers compare this case-insensitively against GROUP and PRIVATE; openUserDetail,
     * refreshAvatar and onPause treat any value other than GROUP like a private chat.
     */
    private lateinit var conversationType: String
    /**
     * The other party shown in the header and the profile card. Plain groups take it from
     * VirtualUserInfoStore, other chats from the intent or from the Rong extra JSON, and a
     * matching UserInfoUpdate event replaces it.
     */
    var userInfo: UserInfo? = null
    /**
     * The shared request hub: onCreate, onResume and sendAccostMessage start lookups through
     * launchWithResult, and onCreate observes its result streams.
     */
    val viewModel: ConversationModel by ViewModelLazy(
        ConversationModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )
    /**
     * Epoch seconds recorded in onResume; onPause subtracts it to report how long the chat stayed
     * in front.
     */
    private var resumeTime: Long = 0
    /**
     * Handed to ChatMoreDialog only when it is non-empty.
     */
    var reportMessages = ArrayList<ReportMessageEntity>()
    /**
     * While this is set, reportEnterIm logs nothing, and ChatMoreDialog receives it as
     * chatRequest.
     */
    var chatRequestBean: ChatRequestBean? = null
    /**
     * Accost state for this target, taken from the accostBean extra or from later refreshes; while
     * it is null, both canSendAccost and canShowAccostButton return false.
     */
    var accostInfo: AccostInfoBean? = null
    /**
     * Used only by onSendIMMessageEvent, which calls receive when the user replies after the other
     * side has accosted.
     */
    private val accostViewModel: RequestModel by ViewModelLazy(
        RequestModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )
    private var aiGuiderView: View? = null
    /**
     * Created and attached to R.id.container in onCreate; other methods reach it through null-safe
     * calls because it is null before then.
     */
    var chatFragment: OfoConversationFragment? = null
    val aiGroupViewModel: UserViewModel by ViewModelLazy(
        UserViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )
    /**
     * onResume and dismissPopup both do nothing while this is null.
     */
    private var pop: PartyInfoPopup? = null

    /** The follow-back reminder, built once by TaskRunnable and reused. */
    var popupWindow: popup.AnchorPopup? = null
    /**
     * Stored by onReceiveDiamondsSuccess; onResume runs EarnDiamondLoop whenever this is non-null.
     */
    var displayDiamondsEvent: ObjectIdHolder? = null
    /**
     * Handed to ChatMoreDialog as petUser, for love groups only.
     */
    var otherUserInfo: UserInfo? = null
    private var pendingFlag: Boolean = false
    private var enterReported: Boolean = false
    /** Set once the verification guide was considered for this screen (UserInfoLoadedCallback). */
    var authGuideShown: Boolean = false

    fun getConversationType(): String = conversationType

    /**
     * The JVM name prevents a clash with the getTargetId getter generated for the public targetId
     * property.
     */
    @JvmName("targetIdOf")
    fun getTargetId(): String = targetId

    /**
     * Accost actions need the direct-messages flag on and a chat that is neither the system chat
     * nor the user's own account. Accost info must be known and must not mark the pair as friends,
     * and the chat must be private or a love group.
     */
    fun canSendAccost(): Boolean {
        return AsrConfig.showDirectMessagesDot() &&
            !isSystemConversation() &&
            !isSelfAccount() &&
            accostInfo != null &&
            accostInfo?.is_friend() != true &&
            (isLoveGroup() || !isGroupConversation())
    }

    /**
     * A conversation counts as a love group only if its type is GROUP (case ignored) and its id
     * starts with love; private chats never qualify.
     */
    fun isLoveGroup(): Boolean {
        val type = getConversationType().lowercase()
        val groupType = "GROUP".lowercase()
        return TextUtils.equals(type, groupType) && getTargetId().startsWith("love")
    }

    /**
     * Also true for love groups, so callers that must tell the two apart check isLoveGroup first.
     */
    fun isGroupConversation(): Boolean {
        val type = getConversationType().lowercase()
        val groupType = "GROUP".lowercase()
        return TextUtils.equals(type, groupType)
    }

    /**
     * Applies the same checks as canSendAccost and also requires that neither side has accosted
     * yet. For example, with is_accost false and other_accost true this returns false while
     * canSendAccost still returns true.
     */
    fun canShowAccostButton(): Boolean {
        return AsrConfig.showDirectMessagesDot() &&
            !isSystemConversation() &&
            !isSelfAccount() &&
            accostInfo != null &&
            accostInfo?.is_friend() != true &&
            (accostInfo?.is_accost() != true && accostInfo?.getOther_accost() != true) &&
            (isLoveGroup() || !isGroupConversation())
    }

    // "135461" is the admin account's id.
    fun isSystemConversation(): Boolean = TextUtils.equals("135461", getTargetId())

    /**
     * Returns false for any type other than PRIVATE (case ignored), GROUP included.
     */
    fun isPrivateConversation(): Boolean {
        val type = getConversationType().lowercase()
        val privateType = "PRIVATE".lowercase()
        return TextUtils.equals(type, privateType)
    }

    /**
     * Does nothing until userInfo is known. Love groups and private chats open
     * UserInformationActivity with user_id and differ only in the source extra. Other groups go
     * through the /party/user route with virtual_uid, and only the private path logs a picture
     * view.
     */
    fun openUserDetail() {
        val info = userInfo ?: return
        when {
            isLoveGroup() -> {
                // The extras are collected on a plain Intent, then copied, together with its
                // flags, onto the explicit activity intent.
                val intent = Intent()
                intent.putExtra("id", info.user_id)
                intent.putExtra("source", "ai_im").putExtra("fromChat", true)
                val detailIntent = Intent(this, UserInformationActivity::class.java)
                detailIntent.putExtras(intent)
                detailIntent.setFlags(intent.getFlags())
                startActivity(detailIntent)
            }

            getConversationType().lowercase() == "GROUP".lowercase() -> {
                DeepLinkBuilder.buildUri("/party/user")
                    .putExtra("id", info.virtual_uid)
                    .putExtra("source", "im")
                    .putExtra("fromChat", true)
                    .start(null)
            }

            else -> {
                val intent = Intent()
                intent.putExtra("id", info.user_id)
                intent.putExtra("source", "im").putExtra("fromChat", true)
                val detailIntent = Intent(this, UserInformationActivity::class.java)
                detailIntent.putExtras(intent)
                detailIntent.setFlags(intent.getFlags())
                startActivity(detailIntent)
                // With no photos, picture_url is sent as an empty string; otherwise the first
                // photo path is expanded into a full URL.
                val pictureUrl = if (info.photos.isNotEmpty()) info.photos[0] else ""
                val event = ViewUtils2.newFromStrings("view_picture", "action", "enter", "source", "im")
                event.putString("other_user_id", info.user_id)
                event.putString(
                    "picture_url",
                    if (pictureUrl.isNullOrEmpty()) "" else ImageUrlUtils.buildImageUrlFromPath(pictureUrl)
                )
                event.track2()
            }
        }
    }

    /**
     * Plain groups have no profile card, so they return before anything is logged; the shrink
     * click is logged only if the card was visible.
     */
    fun collapseProfileCard() {
        if (isGroupConversation() && !isLoveGroup()) return
        if (binding.profileCard.root.isVisible()) {
            androidx.exifinterface.media.TrackingHelpers.trackPageEvent("click", "im", "shrink_profile_card", "social")
        }
        setProfileCardVisible(false, false)
    }

    /**
     * The avatar view stays visible when either the real or the virtual avatar is non-empty. Plain
     * groups load the virtual avatar and fall back to the real one; love groups and private chats
     * always load the real avatar.
     */
    fun refreshAvatar() {
        binding.avatar.visibility =
            if (!userInfo?.avatar.isNullOrEmpty() || !userInfo?.virtual_user_info?.avatar.isNullOrEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }

        val gameAvatar = when {
            isLoveGroup() -> userInfo?.avatar
            getConversationType().lowercase() == "GROUP".lowercase() -> {
                if (!userInfo?.virtual_user_info?.avatar.isNullOrEmpty()) {
                    userInfo?.virtual_user_info?.avatar
                } else {
                    userInfo?.avatar
                }
            }

            else -> userInfo?.avatar
        }

        binding.avatar.loadImage(gameAvatar)
    }

    /**
     * Sets the toolbar title and the floating-window title together, so whichever layout is active
     * shows the same text.
     */
    fun setTitle2(title: String?) {
        binding.title.text = title
        binding.tvCornerTopTitle.text = title
    }

    /**
     * Builds the more-options dialog for this target. Love groups also pass the pet flag and the
     * pet user, and accost info is passed only while canSendAccost holds.
     */
    fun openChatDetail() {
        val chatType = if (isGroupConversation()) {
            Conversation.ConversationType.GROUP
        } else {
            Conversation.ConversationType.PRIVATE
        }

        val dialog = ChatMoreDialog()
        dialog.conversationId = getTargetId()
        dialog.user = userInfo
        dialog.conversationType = chatType

        if (isLoveGroup()) {
            dialog.isPet = isLoveGroup()
            dialog.petUser = otherUserInfo
        }

        if (canSendAccost()) {
            dialog.accostInfo = accostInfo
        }

        dialog.chatRequest = chatRequestBean

        if (reportMessages.isNotEmpty()) {
            dialog.reportMessages = reportMessages
        }

        dialog.showFragment(this)
    }

    /**
     * Returns early when the card already has the requested visibility, so impressions are not
     * logged twice, and never shows a card for plain groups or the system chat. The header row and
     * its arrow are always set to the opposite state of the card.
     */
    fun setProfileCardVisible(visible: Boolean, expandIfVisible: Boolean) {
        if (visible == binding.profileCard.root.isVisible()) {
            return
        }

        if ((!isLoveGroup() && isGroupConversation()) || isSystemConversation()) {
            return
        }

        binding.profileCard.root.visibility = if (visible) View.VISIBLE else View.GONE
        binding.llHeadInfo.visibility = if (visible) View.GONE else View.VISIBLE
        binding.downArrow.visibility = if (visible) View.GONE else View.VISIBLE

        if (!visible) {
            return
        }

        // An impression is logged each time the card becomes visible; the expand click is logged
        // only when expandIfVisible is true.
        androidx.exifinterface.media.TrackingHelpers.trackPageEvent("impr", "im", "profile_card", "social")
        if (!expandIfVisible) {
            return
        }

        androidx.exifinterface.media.TrackingHelpers.trackPageEvent("click", "im", "expand_profile_card", "social")
    }

    /**
     * A non-empty alias stored for userId replaces the given name; with a null name and no alias,
     * the title becomes empty.
     */
    fun updateSecondaryName(fullName: String?, userId: String?) {
        var displayName = fullName
        val secondaryName = SecondaryNameCache.cache[userId]
        if (secondaryName != null && !secondaryName.to_user_name.isNullOrEmpty()) {
            displayName = secondaryName.to_user_name
        }
        setTitle2(displayName ?: "")
    }

    /**
     * Fills every profile-card view from userInfo and then shows the card. It is guarded like
     * setProfileCardVisible, so plain groups and the system chat get no card. It runs again
     * whenever a newer user object arrives, which is why each view is explicitly set to either its
     * shown or its hidden state.
     */
    fun bindProfileCard(userInfo: UserInfo) {
        if (isSystemConversation() || (!isLoveGroup() && isGroupConversation())) {
            return
        }

        val profileCardView = binding.profileCard.root
        val isLoveConversation = isLoveGroup()
        profileCardView.userInfo = userInfo

        profileCardView.binding.apply {
            avatar.loadImage(userInfo.avatar)
            name.text = userInfo.getNicknameShow()
            age.text = userInfo.age.toString()

            // The certified badge appears only in card layout type 2.
            authIcon.visibility = if (userInfo.certified == true &&
                AsrConfig.getInt("information_card_type", 1) == 2
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }

            superLikeIcon.visibility = if (userInfo.has_superlike || userInfo.is_superlike) {
                View.VISIBLE
            } else {
                View.GONE
            }

            bio.text = userInfo.bio
            bioGroup.visibility = if (userInfo.bio.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }

            val cityAndCountry = userInfo.getCountryCityLookText()
            // Only a non-null empty text hides the location; a null value leaves the view visible.
            if (cityAndCountry != null && cityAndCountry.isEmpty()) {
                location.visibility = View.GONE
            } else {
                location.visibility = View.VISIBLE
                location.text = cityAndCountry
            }

            val photoClickListener = PhotoClickListener(userInfo, 0)
            profile.setOnClickListener(photoClickListener)

            val cardClickListener = com.applovin.impl.mediation.debugger.ui.testmode.ScreenClickListener(profileCardView, 11)
            profileCardView.setOnClickListener(cardClickListener)

            // Index 0 of the zodiac item list is used as a drawable resource id and index 2 as the
            // label text; an empty list hides the row.
            val zodiacItems = AppUtils.getZodiacItems(userInfo.zodiac_index)
            if (zodiacItems.isEmpty()) {
                zodiac.visibility = View.GONE
            } else {
                // Bounds must be set before setCompoundDrawables, because that call draws the
                // drawable using its existing bounds.
                val drawable = OfoApp.getApp().getResources().getDrawable(zodiacItems[0] as Int)
                    .apply {
                        bounds = android.graphics.Rect(
                            0,
                            0,
                            intrinsicWidth,
                            intrinsicHeight
                        )
                        setTint(Color.parseColor("#838995"))
                    }
                zodiac.setCompoundDrawables(drawable, null, null, null)
                zodiac.compoundDrawablePadding = DensityUtils.dpToPx(6.0f)
                zodiac.text = zodiacItems[2] as String
            }

            // In card layout type 2 with at least two photos, the card hides the tags and lists
            // every photo after the first. For example, 4 photos fill the list with the ones at
            // indexes 1 to 3.
            if (AsrConfig.getInt("information_card_type", 1) == 2 && userInfo.photos.size > 1) {
                labelGroup.visibility = View.GONE
                divider.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
                profileCardView.photoAdapter.setList(userInfo.photos.subList(1, userInfo.photos.size))
            } else {
                recyclerView.visibility = View.GONE
                // Copies the tag references into a new list, which is then marked, de-duplicated
                // and reordered below.
                val filteredTags = ArrayList<TagItem>().apply {
                    userInfo.tags?.let { tags ->
                        for (index in 0 until tags.size) {
                            add(tags[index])
                        }
                    }
                }

                // Marks each tag whose tag_id also appears among the logged-in user's tags; this
                // is skipped when the card shows the logged-in user.
                if (!LoginModel.isCurrentUser(userInfo.user_id)) {
                    for (index in 0 until filteredTags.size) {
                        val userTags = LoginModel.userInfo.tags
                        if (userTags != null) {
                            for (compareIndex in 0 until userTags.size) {
                                if (filteredTags[index].tag_id == userTags[compareIndex].tag_id) {
                                    filteredTags[index].isSameTome = true
                                }
                            }
                        }
                    }
                }

                // The tag row starts transparent and empty, and the delayed TagLayoutUpdater
                // receives the final order in flashTags.
                labelContent.alpha = 0.0f
                labelContent.removeAllViews()

                val flashTags = ArrayList<TagItem>()
                val seenTagIds = HashSet<String?>()
                val uniqueTags = ArrayList<TagItem>()

                // Keeps the first tag for each tag_id, so a repeated id appears only once.
                for (tag in filteredTags) {
                    if (seenTagIds.add(tag.tag_id)) {
                        uniqueTags.add(tag)
                    }
                }

                // Shared tags are inserted at the front, which reverses their order among
                // themselves. For example, A (shared), B, C (shared) end up as C, A, B, in both
                // the views and flashTags.
                for (tag in uniqueTags) {
                    val tagView = profileCardView.createTagView(profileCardView.getContext(), tag)
                    if (tag.isSameTome) {
                        flashTags.add(0, tag)
                        labelContent.addView(tagView, 0)
                    } else {
                        flashTags.add(tag)
                        labelContent.addView(tagView)
                    }
                }

                labelGroup.visibility = if (labelContent.getChildCount() > 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // The divider follows the tag group and is hidden when no tag view was added.
                divider.visibility = if (labelGroup.visibility == View.GONE) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

                // Posted to the main looper to run 100 ms later, after the new tag views have been
                // added.
                Handler(Looper.getMainLooper()).postDelayed(
                    TagLayoutUpdater(ThreadUtils, profileCardView, flashTags),
                    100L
                )
            }

            // The run block lets return@run skip only the pet section when pets are disabled, the
            // chat is not a love group, or the user has no pet.
            run {
                val petSetting = AppConfigProvider.getPetSetting()
                if (petSetting == null || !petSetting.enable_pets || !isLoveConversation || userInfo.pet_info == null) {
                    petGroup.visibility = View.GONE
                    return@run
                }

                // The pet tip is shown at most once a day.
                if (TimeUtils.nowSeconds() - MmkvStore.getLong("last_show_pet_tip_time", 0L) >= 86400L) {
                    firstRelativeLayout.visibility = View.VISIBLE
                    secondRelativeLayout.visibility = View.VISIBLE
                    // The arguments are value first, then key. It stores the start of the current
                    // day in epoch seconds rather than the current time: at 100000 it stores
                    // 86400, so the tip shows again once the clock reaches 172800.
                    MmkvStore.putLong(
                        TimeUtils.nowSeconds() - TimeUtils.nowSeconds() % 86400,
                        "last_show_pet_tip_time"
                    )
                    // The task is kept on the card view as its runnable and runs 3000 ms later on
                    // the main thread.
                    val petTipTask = ViewTask(profileCardView, 21)
                    profileCardView.runnable = petTipTask
                    ThreadUtils.runOnMainThreadDelayed(3000L, petTipTask)
                }

                petGroup.visibility = View.VISIBLE
                petNickname.text = userInfo.pet_info?.nickname.orEmpty()
                // Uses the pet's im_avatar and falls back to its plain avatar.
                petImage.loadImage(userInfo.pet_info?.im_avatar ?: userInfo.pet_info?.avatar)
                root.setPadding(0, 0, 0, 0)
            }

            // For forbidden users, the age, location, zodiac, tags, bio and divider get the
            // forbidden style; the name and avatar are not styled.
            if (userInfo.is_forbidden) {
                age.applyForbiddenStyle()
                location.applyForbiddenStyle()
                zodiac.applyForbiddenStyle()
                labelGroup.applyForbiddenStyle()
                bioGroup.applyForbiddenStyle()
                divider.applyForbiddenStyle()
            }
        }

        // Shows the card without logging the expand-click event.
        setProfileCardVisible(true, false)

        // The super-like animation plays once per target id, tracked in MMKV under a key that
        // contains the id, and only in the full-screen state.
        if ((userInfo.has_superlike || userInfo.is_superlike) &&
            displayState == 1 &&
            !MmkvStore.getBoolean("super_like_pag${getTargetId()}", false)
        ) {
            binding.pagSuperLike.addListener(SuperLikeAnimListener(this))
            binding.pagSuperLike.playPagViewAnimation("send_super_like.pag", 1)
            MmkvStore.putBoolean("super_like_pag${getTargetId()}", true)
        }
    }

    /**
     * Stores the state in the shared field first, so getPageName and the transition hooks see it.
     * State 1 uses the toolbar layout with a full-screen fragment and binds the header click
     * handlers; any other value shows the floating corner bar and binds only its close and expand
     * buttons.
     */
    fun applyDisplayState(state: Int) {
        displayState = state
        if (state == 1) {
            binding.llContent.setBackgroundColor(getColor(R.color.theme_bg))
            binding.toolbar.visibility = View.VISIBLE
            binding.clCornerTop.visibility = View.GONE
            binding.toolbar.attachToActivity(this)
            binding.toolbar.getTitleView().visibility = View.GONE

            chatFragment?.setFullScreen(true)
            binding.downArrow.setOnClickListener(com.applovin.mediation.nativeAds.a_2(this, 7))
            binding.more.setOnClickListener(ClickDispatcher(this, 5))
            binding.avatar.setOnClickListener(MultiClickListener(this, 6))
            binding.title.setOnClickListener(SwitchClickListener(this, 9))
            return
        }

        binding.llContent.setBackgroundColor(Color.parseColor("#B3000000"))
        binding.clCornerTop.visibility = View.VISIBLE
        binding.toolbar.visibility = View.GONE
        chatFragment?.setFullScreen(false)

        binding.ivCornerTopClose.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.ScreenClickListener(this, 8))
        binding.ivCornerTopExpand.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.SharedClickListener(this, 8))
    }

    /**
     * The page name follows displayState, so events tracked while the screen floats are attributed
     * to im_floating.
     */
    override fun getPageName(): String {
        return if (displayState == 1) "im" else "im_floating"
    }

    /**
     * Runs after a verification submission. The authentication_result_popup setting, true by
     * default, chooses the result popup over the local success dialog, which receives the source
     * page name.
     */
    @Subscribe
    fun onAuthenticationSubmitSuccessEvent(event: PageFlag) {
        if (AsrConfig.getBoolean("authentication_result_popup", true)) {
            CertifyNavigator.showCertifyResult(event)
            return
        }

        val authSubmitSuccessFragment = CertifySubmitSuccessDialogFragment()
        authSubmitSuccessFragment.source = event.fromPageName
        showDialog(authSubmitSuccessFragment)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * displayState is taken from the intent before super.onCreate and before applyDisplayState;
     * with the small-window setting off, it keeps whatever value the shared field already holds.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (AsrConfig.getBoolean("in_app_im_small_window", true)) {
            displayState = getIntent().getIntExtra("showState", 1)
        }

        super.onCreate(savedInstanceState)
        // Clears keys left behind by an earlier screen, because the set is shared.
        seenKeys.clear()
        // Pairs with the unregister call in onDestroy; the subscriber methods below receive events
        // from this point on.
        EventBus.getDefault().register(this)

        // Connects with the logged-in user's token only if the IM client is not already connected.
        if (!RongImManager.isConnected()) {
            RongImManager.connect(
                LoginModel.userInfo.rongyun_token,
                false
            )
        }

        ViewUtils2.setWindowBackgroundColor(0, getWindow())
        chatMode = 0
        chatFragment = OfoConversationFragment()

        // chatFragment is assigned before applyDisplayState runs below, so setFullScreen reaches
        // it; the transaction commit itself runs asynchronously.
        getSupportFragmentManager().beginTransaction().also {
            it.replace(R.id.container, chatFragment!!)
            it.commit()
        }

        // A default title, replaced below once user or group data is found.
        setTitle2(OfoApp.getApp().getString(R.string.chat))

        // For a follow notification, the follower is written into the group info caches, and a
        // text message from them is inserted locally as an incoming group message stamped with the
        // current time.
        if (getIntent().getStringExtra("type") == "follow") {
            val groupId = getIntent().getStringExtra("group_id")
            val followerId = getIntent().getStringExtra("follower_gened_id")
            val followerName = getIntent().getStringExtra("follower_nickname")
            val followerAvatar = getIntent().getStringExtra("follower_avatar")

            RongUserInfoManager.getInstance().refreshGroupInfoCache(
                io.rong.imlib.model.Group(groupId, followerName, Uri.parse(followerAvatar))
            )
            RongUserInfoManager.getInstance().refreshGroupUserInfoCache(
                GroupUserInfo(groupId, followerId, followerName)
            )
            IMCenter.getInstance().insertIncomingMessage(
                Conversation.ConversationType.GROUP,
                groupId,
                followerId,
                Message.ReceivedStatus(0),
                TextMessage("I followed you, come and chat with me"),
                System.currentTimeMillis(),
                null
            )
        }

        // Everything after this depends on targetId and conversationType, so both are assigned
        // first.
        getIntent().also { finalIntent ->
            targetId = finalIntent.getStringExtra("targetId").toString()
            conversationType = finalIntent.getStringExtra("ConversationType").toString()

            // The as? casts leave these fields null when the extras are missing or of another
            // type.
            chatRequestBean = finalIntent.getSerializableExtra("chatRequestBean") as? ChatRequestBean
            accostInfo = finalIntent.getSerializableExtra("accostBean") as? AccostInfoBean
            finalIntent.getBooleanExtra("isFromAccost", false)

            applyDisplayState(displayState)

            // For a love group, the intent's user is bound first. The group's extra JSON, if
            // present, then overrides the title and card, after which a network lookup starts and
            // the unread count is requested.
            if (isLoveGroup()) {
                userInfo = finalIntent.getSerializableExtra("otherUserInfo") as? UserInfo
                userInfo?.let { loveGroupUser ->
                    setTitle2(loveGroupUser.getNicknameShow())
                    bindProfileCard(loveGroupUser)
                    currentUserInfo = userInfo
                }

                RongUserInfoManager.getInstance().getGroupInfo(getTargetId())?.let { group ->
                    if (group.getExtra() != null && group.getExtra().length > 0) {
                        // Parsed with the shared Gson instance; a null result skips the second
                        // bind.
                        val groupExtraInfo = JsonUtils.gson.fromJson(group.getExtra(), UserInfo::class.java)
                        groupExtraInfo?.let { info ->
                            setTitle2(info.getNicknameShow())
                            bindProfileCard(info)
                        }
                    }
                }

                viewModel.let { vm ->
                    vm.launchWithResult(
                        block = { vm.aiGroupInfoSuspend(getTargetId()) },
                        success = AiGroupInfoHandler(getTargetId(), vm),
                        failure = null
                    )
                }

                // UnreadCountCallback receives this group's unread count asynchronously.
                ChannelClient.getInstance().getUnreadCount(
                    Conversation.ConversationType.GROUP,
                    getTargetId(),
                    null,
                    UnreadCountCallback(this)
                )
            } else if (isGroupConversation()) {
                // For a plain group, the title is the cached group name and the user comes from
                // the virtual-user store; party info is then fetched, with errors ignored.
                RongUserInfoManager.getInstance().getGroupInfo(getTargetId())?.let {
                    setTitle2(it.getName())
                }

                currentUserInfo = VirtualUserInfoStore.getVirtualUserInfo(getTargetId())
                userInfo = currentUserInfo

                viewModel.let { vm ->
                    vm.launchWithResult(
                        block = { vm.groupsPartyInfoSuspend(getTargetId()) },
                        success = FirstNonNullPartyHandler(vm),
                        failure = IgnoreErrorHandler
                    )
                }
            } else {
                // For a private chat, the title is the cached user's name, or the raw target id
                // when the cache has nothing; the card is bound only if the cached user carries
                // extra JSON.
                val rongUserInfo = RongUserInfoManager.getInstance().getUserInfo(getTargetId())
                setTitle2(if (rongUserInfo == null) getTargetId() else rongUserInfo.getName())
                if (rongUserInfo != null && !TextUtils.isEmpty(rongUserInfo.getExtra())) {
                    userInfo = JsonUtils.gson.fromJson(rongUserInfo.getExtra(), UserInfo::class.java)
                    userInfo?.let {
                        bindProfileCard(it)
                        currentUserInfo = userInfo
                    }
                }

                // The lookup runs even when cached data was found, so fresher data can still
                // arrive through userInfoResult.
                viewModel.let { vm ->
                    vm.launchWithResult(
                        block = { vm.getUserInfoByGenIdSuspend(getTargetId()) },
                        success = UserInfoLookup(getTargetId(), vm),
                        failure = null
                    )
                }
            }

            // Accost info is fetched only when none came with the intent and the chat is one where
            // accosting can apply.
            if (AsrConfig.showDirectMessagesDot() && accostInfo == null &&
                (isLoveGroup() || isPrivateConversation()) &&
                !isSystemConversation() &&
                !isSelfAccount()
            ) {
                viewModel.refreshAccostInfo(getTargetId())
            }

            // The purchase dialog opens on entry only when accosting is possible,
            // direct_messages_new is 2, entry popups are enabled, and the user has no accost times
            // left (for example, 0 remaining).
            if (canSendAccost() &&
                AsrConfig.getInt("direct_messages_new", 0) == 2 &&
                AsrConfig.getBoolean("direct_messages_popups_enter", false) &&
                LoginModel.userInfo.remaining_accost_times <= 0
            ) {
                // The shared pageName is set before the dialog is created, so the dialog is
                // attributed to im.
                BillDialog.pageName = "im"
                showDialog(BillDialog())
            }

            // Runs after every branch, so the avatar reflects whichever userInfo was set.
            refreshAvatar()

            // Each result stream from the two view models is passed to a callback object bound to
            // this activity.
            observe(this, viewModel.aiGroupInfo, AiGroupInfoCallback(this))
            observe(this, viewModel.userInfoResult, UserInfoLoadedCallback(this))
            observe(this, viewModel.listResult, ListPostAction)
            observe(this, viewModel.partyInfo, PartyInfoCallback(this))
            observe(this, viewModel.accostInfo, AccostInfoCallback(this))
            observe(this, aiGroupViewModel.userListLiveData, LargeListDialogCallback(this))

            // In card style, the profile content gets a rounded white background and 15 dp margins
            // on the left, top and right.
            if (OfoApp.useCardStyle()) {
                binding.profileCard.contentLayout.background = getDrawable(R.drawable.bg_white_r15)
                val clContent = binding.profileCard.contentLayout
                val layoutParams = clContent.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.setMargins(
                    DensityUtils.dpToPx(15.0f),
                    DensityUtils.dpToPx(15.0f),
                    DensityUtils.dpToPx(15.0f),
                    0
                )
                clContent.layoutParams = layoutParams
            }

            // The system chat has no more-options button.
            if (isSystemConversation()) {
                binding.more.visibility = View.GONE
            }

            // For a notification click, the message id is taken from msg_id, or from pushId when
            // msg_id is empty; a missing value is sent as an empty string.
            if (getIntent().getStringExtra("from") == "notificationClick") {
                val msgId = getIntent().getStringExtra("msg_id").let {
                    if (!it.isNullOrEmpty()) it else getIntent().getStringExtra("pushId")
                }.orEmpty()

                val event = androidx.appcompat.app.EventBuilders.eventWith("notification", "action", "click")
                event.putString("label", getIntent().getStringExtra("label").orEmpty())
                event.putString("landing_page_name", "im")
                event.putString("msg_id", msgId)
                event.putBoolean("is_admin", isSystemConversation())
                event.putBoolean("is_call", getIntent().getBooleanExtra("is_call", false))
                event.putString(
                    "other_user_id",
                    getIntent().getStringExtra("other_user_id").orEmpty()
                )
                event.track2()
            }
        }
    }

    /**
     * Unregisters before posting ConversationClosedEvent, so this activity does not receive its
     * own event.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().post(ConversationClosedEvent())
        chatMode = 0
        seenKeys.clear()

        // Counts chat returns across the process. An interstitial shows when the interval is
        // non-zero, ads are enabled, no ad has shown yet or the cooldown has passed, and the count
        // is a multiple of the interval; with an interval of 3, returns 3, 6 and 9 qualify.
        ChatStats.returnCount += 1
        val interval = AsrConfig.getInt("IntervalChatReturnIntAd", 0)
        // enableIntAdCD is in seconds and is multiplied by 1000 for comparison with the
        // millisecond timestamps.
        if (interval != 0 &&
            AsrConfig.getBoolean("enableIntAd", false) &&
            (AdTiming.lastShowTime <= 0L || System.currentTimeMillis() - AdTiming.lastShowTime >= AsrConfig.getInt("enableIntAdCD", 0) * 1000) &&
            ChatStats.returnCount % interval == 0
        ) {
            InterstitialAdManager.showAd("ca-app-pub-0000000000000000/0000000000")
        }

        super.onDestroy()
    }

    /**
     * Rebinds the card and title after an alias change. The alias is looked up by user_id for
     * private chats and love groups, and by virtual_uid for plain groups.
     */
    @Subscribe
    fun onEditSecondaryNameEvent(event: EditSecondaryNameEvent) {
        userInfo?.let { user ->
            bindProfileCard(user)
            updateSecondaryName(
                user.nickname ?: "",
                if (isLoveGroup() || !isGroupConversation()) user.user_id else user.virtual_uid
            )
        }
    }

    /**
     * Replays a gift sent elsewhere inside this chat's gift animations. It runs only in groups,
     * love groups included, and never while displayState is 2.
     */
    @Subscribe
    fun onGiftSendSuccess(event: GiftRecord) {
        if (displayState == 2 || !isGroupConversation()) return

        // A match by either virtual or real uid on either side of the gift is enough; gifts whose
        // source is party are skipped.
        val matchesVirtualUser =
            userInfo?.virtual_uid == event.toUser?.virtual_uid || userInfo?.virtual_uid == event.fromUser?.virtual_uid
        val matchesRealUser =
            userInfo?.real_uid == event.toUser?.real_uid || userInfo?.real_uid == event.fromUser?.real_uid

        if (!matchesVirtualUser && !matchesRealUser || event.source == "party") return

        val giftMessage = ChatMessage("party_gifts")
        // The map is attached to the message before it is filled; the cast does not copy it, so
        // the later puts are visible through formatContent.
        val content = HashMap<String, Any?>()
        giftMessage.formatContent = content as Map<String, Any>
        content["data"] = event.gift
        content["from"] = event.fromUser
        content["to"] = event.toUser
        val sendResults = ArrayList<SendGiftResult>()
        val sendResult = SendGiftResult()
        sendResult.user_id = event.fromUser?.user_id
        sendResult.user_info = event.fromUser
        sendResults.add(sendResult)
        content["send_results"] = sendResults
        // Queued with the chat source.
        GiftAnimQueue.handleGiftMessage(giftMessage, "chat")
    }

    /**
     * Logs how long the chat stayed in front, measured from resumeTime. Love groups and private
     * chats log under im, with group_id or other_gened_id respectively; plain groups log under
     * virtual_im and add the other virtual uid.
     */
    override fun onPause() {
        super.onPause()
        when {
            isLoveGroup() -> {
                val event = androidx.appcompat.app.EventBuilders.eventWith("im", "action", "quit")
                event.putLong(TimeUtils.nowSeconds() - resumeTime, "participate_interval")
                event.putString("group_id", getTargetId())
                event.track2()
            }

            isGroupConversation() -> {
                val event = androidx.appcompat.app.EventBuilders.eventWith("virtual_im", "action", "quit")
                event.putLong(TimeUtils.nowSeconds() - resumeTime, "participate_interval")
                event.putString("group_id", getTargetId())
                event.putString("other_virtual_uid", userInfo?.virtual_uid)
                event.track2()
            }

            else -> {
                val event = androidx.appcompat.app.EventBuilders.eventWith("im", "action", "quit")
                event.putLong(TimeUtils.nowSeconds() - resumeTime, "participate_interval")
                event.putString("other_gened_id", getTargetId())
                event.track2()
            }
        }
    }

    /**
     * While a diamond earn is awaited, only the first event is kept; onResume then processes it.
     */
    @Subscribe
    fun onReceiveDiamondsSuccess(officialMsgEarnDiamondsSuccess: ObjectIdHolder) {
        if (!awaitingDiamondsEarn) return
        displayDiamondsEvent = officialMsgEarnDiamondsSuccess
        awaitingDiamondsEarn = false
    }

    @Subscribe
    fun onReceiveIMMessageEvent(event: ContentBox) {
        // A new message from this target counts toward the call's messages each way, and may
        // change accost or friend state.
        if (event.content != getTargetId()) return
        chatFragment?.let { it.inputMessageCount++ }
        // Accost state is refreshed only while accosting is still possible.
        if (!canSendAccost()) return
        viewModel.refreshAccostInfo(getTargetId())
    }

    /**
     * resumeTime is reset on every resume, so each onPause measures only the most recent visit.
     */
    override fun onResume() {
        super.onResume()
        resumeTime = TimeUtils.nowSeconds()

        // Party info is fetched again only while the popup is showing.
        pop?.let { popup ->
            if (popup.isShowing()) {
                viewModel.let { vm ->
                    vm.launchWithResult(
                        block = { vm.groupsPartyInfoSuspend(getTargetId()) },
                        success = FirstNonNullPartyHandler(vm),
                        failure = IgnoreErrorHandler
                    )
                }
            }
        }

        // A stored diamonds event shows the loading indicator and runs EarnDiamondLoop in the
        // lifecycle scope, so the loop is cancelled if the activity is destroyed.
        displayDiamondsEvent?.let { event ->
            showLoading()
            lifecycleScope.launch { EarnDiamondLoop(event, this@OfoConversationActivity).run() }
        }
    }

    /**
     * When the user sends a message in this chat after the other side has accosted, the pair is
     * marked as friends locally, receive is reported, and the other user's gened_id is removed
     * from the blacklist.
     */
    @Subscribe
    fun onSendIMMessageEvent(event: TargetRef) {
        if (event.targetId != getTargetId() || !canSendAccost()) return
        accostInfo?.let { accost ->
            val otherUserInfo = accost.getOther_user_info() ?: accost.getGroup_info()?.other_user_info
            otherUserInfo?.let { info ->
                if (info.user_id?.isNotEmpty() == true && accostInfo?.getOther_accost() == true) {
                    accostInfo?.set_friend(true)
                    accostViewModel.receive(info, "im", false)
                    RongIMClient.getInstance().removeFromBlacklist(info.gened_id, null)
                }
            }
        }
    }

    /**
     * The floating state (2) uses the bottom in and out animations for both opening and closing;
     * every other state keeps the base class's transitions.
     */
    override fun onTransitionCreate() {
        if (displayState == 2) {
            overridePendingTransition(R.animator.bottom_in, R.animator.bottom_out)
        } else {
            super.onTransitionCreate()
        }
    }

    override fun onTransitionFinish() {
        if (displayState == 2) {
            overridePendingTransition(R.animator.bottom_in, R.animator.bottom_out)
        } else {
            super.onTransitionFinish()
        }
    }

    /**
     * Accepts only updates whose uid equals the target id; it refreshes the stored user, title and
     * avatar but not the profile card.
     */
    @Subscribe
    fun onUserInfo(event: UserInfoUpdate) {
        if (event.info.uid == null || event.info.uid != getTargetId()) return
        userInfo = event.info
        currentUserInfo = userInfo
        updateSecondaryName(
            event.info.nickname ?: "",
            event.info.user_id
        )
        refreshAvatar()
    }

    fun setAiGuiderView(view: View?) {
        aiGuiderView = view
    }

    /**
     * Looks up each required view in turn. missingId always holds the id currently being looked
     * up, so a failure names the first missing view; for example, a layout without down_arrow
     * throws with that resource name.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater): ChatViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_conversation_uni, null, false)
        var missingId = R.id.avatar
        val avatar = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.avatar) as OfoAvatarView?
        if (avatar != null) {
            missingId = R.id.cl_corner_top
            val clCornerTop = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.cl_corner_top) as ConstraintLayout?
            if (clCornerTop != null) {
                missingId = R.id.container
                val container = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.container) as FrameLayout?
                if (container != null) {
                    missingId = R.id.down_arrow
                    val downArrow = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.down_arrow) as ImageView?
                    if (downArrow != null) {
                        missingId = R.id.iv_corner_top_close
                        val ivCornerTopClose = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_corner_top_close) as ImageView?
                        if (ivCornerTopClose != null) {
                            missingId = R.id.iv_corner_top_expand
                            val ivCornerTopExpand = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_corner_top_expand) as ImageView?
                            if (ivCornerTopExpand != null) {
                                missingId = io.rong.imkit.R.id.ll_content
                                val llContent = androidx.viewbinding.ViewBindings.findChildViewById(view, io.rong.imkit.R.id.ll_content) as LinearLayout?
                                if (llContent != null) {
                                    missingId = R.id.ll_head_info
                                    val llHeadInfo = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ll_head_info) as LinearLayoutCompat?
                                    if (llHeadInfo != null) {
                                        missingId = R.id.more
                                        val more = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.more) as ImageView?
                                        if (more != null) {
                                            missingId = R.id.pag_super_like
                                            val pagSuperLike = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.pag_super_like) as PAGView?
                                            if (pagSuperLike != null) {
                                                missingId = R.id.profile_card
                                                val profileCardRoot = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.profile_card) as View?
                                                if (profileCardRoot != null) {
                                                    // The included profile card is bound to its own
                                                    // binding class before the outer binding is built.
                                                    val profileCard = ProfileCardViewBinding.bind(profileCardRoot)
                                                    missingId = com.appsflyer.R.id.title
                                                    val title = androidx.viewbinding.ViewBindings.findChildViewById(view, com.appsflyer.R.id.title) as TextView?
                                                    if (title != null) {
                                                        missingId = R.id.toolbar
                                                        val toolbar = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.toolbar) as BaseToolbar?
                                                        if (toolbar != null) {
                                                            missingId = R.id.tv_corner_top_title
                                                            val tvCornerTopTitle = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_corner_top_title) as TextView?
                                                            if (tvCornerTopTitle != null) {
                                                                return ChatViewBinding(
                                                                    view as ConstraintLayout,
                                                                    avatar,
                                                                    clCornerTop,
                                                                    container,
                                                                    downArrow,
                                                                    ivCornerTopClose,
                                                                    ivCornerTopExpand,
                                                                    llContent,
                                                                    llHeadInfo,
                                                                    more,
                                                                    pagSuperLike,
                                                                    profileCard,
                                                                    title,
                                                                    toolbar,
                                                                    tvCornerTopTitle
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Does nothing unless accosting is allowed and the other user, taken from other_user_info or
     * from the group info, has a non-empty user_id. It shows loading, removes that user from the
     * blacklist and then sends msg; AccostSuccessHandler and AccostErrorHandler handle the
     * outcome.
     */
    fun sendAccostMessage(msg: String) {
        if (!canSendAccost()) return
        accostInfo?.let { accost ->
            val userInfo = accost.getOther_user_info() ?: accost.getGroup_info()?.other_user_info
            userInfo?.let { info ->
                if (info.user_id?.isNotEmpty() == true) {
                    showLoading()
                    RongIMClient.getInstance().removeFromBlacklist(info.gened_id, null)
                    viewModel.let { vm ->
                        vm.launchWithResult(
                            block = { vm.accostSuspend(info.user_id, msg) },
                            success = AccostSuccessHandler(vm),
                            failure = AccostErrorHandler(vm)
                        )
                    }
                }
            }
        }
    }

    fun dismissPopup() {
        if (pop?.isShowing() == true) {
            pop?.dismiss()
        }
    }

    /**
     * Static helpers that read or change the shared seenKeys set, or classify Rong conversations.
     */
    object ConversationHelper {
        /**
         * Returns false the first time a key is seen and records it; later calls return true until
         * seenKeys is cleared.
         */
        @JvmStatic
        fun isDuplicateKey(key: String): Boolean {
            if (seenKeys.contains(key)) {
                return true
            }
            seenKeys.add(key)
            return false
        }

        /**
         * Excludes groups whose id does not start with love, the fixed system target id, and
         * conversations of type NONE; love groups and other chats are kept.
         */
        @JvmStatic
        fun isExcludedConversation(conversation: Conversation): Boolean {
            if (conversation.getConversationType() == Conversation.ConversationType.GROUP &&
                !conversation.getTargetId().startsWith("love")
            ) {
                return true
            }

            return TextUtils.equals("135461", conversation.getTargetId()) ||
                conversation.getConversationType() == Conversation.ConversationType.NONE
        }
    }
}
