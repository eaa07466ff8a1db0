/*
 * Shows a card-style, non-focusable dialog pinned to the top of an activity for one of several
 * in-app notices: a capability card, a friend request or push message, an instant message, a daily
 * check-in, a heat card, a super like or a diamond reward. Callers create the dialog, set exactly
 * the fields for their notice, then call show or showAutoDismiss. The first show triggers
 * onCreate, which reads those fields in a fixed priority order to pick both the layout and the
 * binding code. Along the way it records pageElement, targetUserId and the button views, and sends
 * an impression event for most kinds. dismiss undoes side effects that onCreate may start: the
 * heat-card event and the looping animation.
 */
package app.util3

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.AnimatedImageDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import app.base.ext.rDp
import app.chat.birthday.summarize
import app.config3.AsrConfig
import app.core2.ThreadUtils
import app.party.HeatCardDismissEvent
import app.touch.PopupTouchHandler
import app.ui.binding.NotificationFriendRequestBinding
import app.ui.shadow.ShadowDrawable
import app.ui2.ImageUrlUtils
import app.ui2.loadImage
import app.ui2.loadImageWithTransforms

import analytics.GAEvent

import unnamed.EventFactory as GAEventFactory
import unnamed.CommonUtils.logExceptionDetails

import app.base.ext.ScreenUtils as DensityUtils
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundCornerTransform

import com.nex3z.flowlayout.FlowLayout
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.app.databinding.DialogAppNotificationBinding
import com.sylabex.app.databinding.DialogAppNotificationFriendRequestNewBinding
import com.sylabex.app.databinding.DialogAppNotificationGainDiamondBinding
import com.sylabex.app.databinding.DialogAppNotificationSuperLikeBinding
import com.sylabex.app.databinding.DialogAppRongNotificationBinding
import com.sylabex.app.databinding.DialogInAppNotificationBinding
import com.sylabex.app.databinding.PartyDailyCheckInViewBinding
import com.sylabex.app.databinding.ViewPartyHeatRoomFloatBinding
import com.sylabex.app.databinding.ViewSuperLikeFloatBinding
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.entity.FirebaseMsgBean
import com.sylabex.ofo.business.login.entity.NotificationCapabilityBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.profile.views.DetailTagView
import com.sylabex.party.entity.SuperLikeFireBaseBean

import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent

/**
 * Every notice field must be set before the first show, because onCreate reads them only once,
 * when the window is first created.
 */
class NotificationDialog(context: Activity) : Dialog(context) {
    companion object {
        var cachedText: String = ""

        /** Shows the notification-capability card of bean over activity; listener runs on its action. */
        @JvmStatic
        fun show(activity: Activity, bean: NotificationCapabilityBean, listener: Listener) {
            // Only capabilityBean and listener are set, so onCreate takes its first branch no
            // matter what other defaults hold.
            val dialog = NotificationDialog(activity)
            dialog.capabilityBean = bean
            dialog.listener = listener
            // The card closes itself 3000 ms after it appears.
            dialog.showAutoDismiss(3000L)
        }

        fun reportClick(pageElement: String, type: String) {
            // Builds a click event with page_name "all", the given element and type, and campaign
            // "in_app_push", then sends it through the tracking helper.
            androidx.exifinterface.media.TrackingHelpers.trackWith(GAEventFactory.newFromStrings("click", "page_name", "all", "page_element", pageElement), "type", type, "campaign", "in_app_push")
        }


        /**
         * Returns "" when the user is null, has no photos, or has an empty or null first photo
         * path. Otherwise it returns the URL that ImageUrlUtils builds from the first path.
         * Impression events in onCreate use this value for their picture_url.
         */
        fun firstPhotoUrl(user: UserInfo?): String {
            val urlPath = if (user == null || user.photos.isEmpty()) "" else user.photos[0]
            return if (urlPath.isNullOrEmpty()) "" else ImageUrlUtils.buildImageUrlFromPath(urlPath)
        }
    }

    /**
     * The three counters start at -1 and select a layout in onCreate only when greater than zero,
     * so 0 and negative values count as unset.
     */
    var diamondCount = -1
    var checkInDays = -1
    var heatPoints = -1
    var superLikeBean: SuperLikeFireBaseBean? = null
    var rootLayout: ViewGroup? = null

    interface Listener {
        fun onAction()
    }

    var listener: Listener? = null
    var animatedDrawable: AnimatedImageDrawable? = null
    var downX = 0F
    var downY = 0F
    var lastX = 0F
    var lastY = 0F

    /**
     * Returns true only if both the current event's raw screen point and the stored touchX/touchY
     * lie within the view's on-screen bounds. Both edges count as inside. For example, a view at x
     * 100 with width 50 accepts x values from 100 to 150 inclusive.
     */
    fun isTouchInside(ev: MotionEvent, view: View): Boolean {
        val rect = intArrayOf(0, 0).apply { view.getLocationOnScreen(this) }
        val rootViewX: Int = rect[0]
        val rootViewY: Int = rect[1]
        val lastInRootViewX = rootViewX <= ev.rawX.toInt() && ev.rawX.toInt() <= rootViewX + view.width
        val lastInRootViewY = rootViewY <= ev.rawY.toInt() && ev.rawY.toInt() <= rootViewY + view.height
        // touchX and touchY are truncated to whole pixels, the same way the raw event coordinates
        // are above.
        val touchXValue = touchX.toInt()
        val touchYValue = touchY.toInt()
        val lastXInRootView = rootViewX <= touchXValue && touchXValue <= rootViewX + view.width
        val lastYInRootView = rootViewY <= touchYValue && touchYValue <= rootViewY + view.height
        return lastInRootViewX && lastInRootViewY && lastXInRootView && lastYInRootView
    }

    /**
     * A non-positive delay shows the dialog with no timer. A positive delay also schedules dismiss
     * on the main looper after that many milliseconds. Calling it again while the dialog is
     * showing does nothing, so no second timer or listener is added.
     */
    fun showAutoDismiss(dismiss: Long) {
        try {
            if (dismiss <= 0) {
                if (!isShowing) {
                    // rootLayout stays null until show runs onCreate, so the layout listener can
                    // only be attached after this call.
                    show()
                    rootLayout?.addOnLayoutChangeListener(DialogLayoutChangeListener(this))
                }

            } else {
                if (!isShowing) {
                    show()
                    rootLayout?.addOnLayoutChangeListener(DialogLayoutChangeListener(this))
                    val handler = Handler(Looper.getMainLooper())
                    // The posted dismiss runs even if the user already closed the card. By then
                    // dismiss runs a second time, and the heat-card event can fire again.
                    handler.postDelayed({ dismiss() }, dismiss)

                }
            }
        } catch (e: Exception) {
            // Any exception from showing or scheduling is logged under the NotificationDialog tag
            // rather than rethrown to the caller.
            logExceptionDetails(e, StringBuilder("showDialogAutoDismiss error,msg:"), "NotificationDialog")
        }
    }

    override fun dismiss() {
        // Only the heat-card notice announces its dismissal on the default EventBus.
        if (heatPoints > 0) {
            org.greenrobot.eventbus.EventBus.getDefault().post(HeatCardDismissEvent())
        }
        super.dismiss()
        // Stops the drawable that onCreate may have started after its 200 ms delay; if none was
        // started, the reference is null and nothing happens.
        animatedDrawable?.stop()
    }

    /**
     * Exactly one of these sources, or one of the counters above, decides which notice onCreate
     * builds. When several are set, the priority is capabilityBean, firebaseMsg, rongMessage with
     * userInfo, checkInDays, heatPoints, superLikeBean, and finally the diamond card.
     */
    var firebaseMsg: FirebaseMsgBean? = null
    var capabilityBean: NotificationCapabilityBean? = null
    var rongMessage: Message? = null
    var userInfo: UserInfo? = null
    /**
     * Filled in by onCreate for the capability, friend-request, push and message kinds. The
     * diamond, check-in, heat and super-like kinds leave them null.
     */
    var pageElement: String? = null
    var targetUserId: String? = null
    var rejectButton: View? = null
    var receiveButton: View? = null
    var buttonText: TextView? = null
    var touchX = 0f
    var touchY = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Over the registration screen the dialog closes at once, before any layout is inflated or
        // any event is tracked.
        if (ownerActivity is RegisterActivity) {
            dismiss()
            return
        }

        if (capabilityBean != null) {
            // A button_num of "2" uses the friend-request layout with reject and accept buttons.
            // Any other value, including null, uses the in-app layout with its single optional
            // button.
            if (capabilityBean!!.button_num != "2") {
                val binding = DialogInAppNotificationBinding.inflate(LayoutInflater.from(context))
                rootLayout = binding.root
            } else {
                val binding = NotificationFriendRequestBinding.inflate(LayoutInflater.from(context))
                rootLayout = binding.root
            }
        } else if (firebaseMsg != null) {
            // Friend applications pick between three layouts: super like, the bio-and-tags variant
            // when the remote flag is on, or the plain friend-request layout. Every other push
            // type uses the generic notification layout.
            if (TextUtils.equals(firebaseMsg!!.type, "friends_application")) {
                if (firebaseMsg!!.is_superlike) {
                    val binding = DialogAppNotificationSuperLikeBinding.inflate(LayoutInflater.from(context))
                    rootLayout = binding.root
                } else {
                    if (AsrConfig.getBoolean("enable_in_app_applications_bio_tag", false)) {
                        val binding = DialogAppNotificationFriendRequestNewBinding.inflate(LayoutInflater.from(context))
                        rootLayout = binding.root
                    } else {
                        val binding = NotificationFriendRequestBinding.inflate(LayoutInflater.from(context))
                        rootLayout = binding.root
                    }
                }
            } else {
                val binding = DialogAppNotificationBinding.inflate(LayoutInflater.from(context))
                rootLayout = binding.root
            }
        } else if (rongMessage != null && userInfo != null) {
            val binding = DialogAppRongNotificationBinding.inflate(LayoutInflater.from(context))
            rootLayout = binding.root
        } else if (checkInDays > 0) {
            val binding = PartyDailyCheckInViewBinding.inflate(LayoutInflater.from(context))
            rootLayout = binding.root
        } else if (heatPoints > 0) {
            val binding = ViewPartyHeatRoomFloatBinding.inflate(LayoutInflater.from(context))
            rootLayout = binding.root
        } else if (superLikeBean != null) {
            val binding = ViewSuperLikeFloatBinding.inflate(LayoutInflater.from(context))
            rootLayout = binding.root
        } else {
            val binding = DialogAppNotificationGainDiamondBinding.inflate(LayoutInflater.from(context))
            rootLayout = binding.root
        }

        // Whatever layout was chosen gets the same white rounded background: a 15 dp corner radius
        // and a 15 dp translucent shadow with no offset.
        ShadowDrawable.attachShadow(rootLayout, Color.parseColor("#ffffff"), rootLayout!!.rDp(15F), Color.parseColor("#26161822"), rootLayout!!.rDp(15F), 0, 0)
        // The card fills the width minus a 5 dp margin on each side and sizes its height to its
        // content.
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.leftMargin = rootLayout!!.rDp(5F)
        params.rightMargin = rootLayout!!.rDp(5F)
        params.topMargin = 0
        setContentView(rootLayout!!, params)
        window?.setGravity(Gravity.TOP)
        window?.setBackgroundDrawableResource(io.rong.imkit.R.color.picture_color_transparent)
        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Assigning the flags replaces any existing window flags with FLAG_NOT_FOCUSABLE alone, so
        // the dialog does not take input focus from the activity beneath.
        window?.attributes?.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        // Assigning the attributes back to the window is what applies the gravity, size and flag
        // changes made above.
        window?.attributes = window?.attributes
        setCanceledOnTouchOutside(false)

        if (capabilityBean != null) {
            androidx.appcompat.app.EventBuilders.eventWith("impr", "page_name", "all").apply {
                putString("page_element", capabilityBean!!.source)
                putString("other_user_id", capabilityBean!!.user_id)
                putString("campaign", "in_app_push")
                putString("picture_url", firstPhotoUrl(userInfo))
            }.track2()
            // These two button_num values match the layout choice in the first block. For "2", the
            // reject and receive views exist; for "1", the single button shows the bean's text or
            // "Chat". Any other value leaves pageElement null.
            if (capabilityBean!!.button_num == "2") {
                rejectButton = findViewById<View>(R.id.reject)
                receiveButton = findViewById<View>(R.id.receive)
                pageElement = "friend_request"
            } else if (capabilityBean!!.button_num == "1") {
                buttonText = findViewById<TextView>(R.id.btn)
                // The null check guards layouts that have no btn view.
                if (buttonText != null) {
                    buttonText?.visibility = View.VISIBLE
                    buttonText?.text = capabilityBean!!.button_text ?: "Chat"
                }
                pageElement = "im_notify"
            }
            targetUserId = capabilityBean!!.user_id
            findViewById<ImageView>(R.id.avatar)?.loadImage(capabilityBean!!.avatar)
            findViewById<TextView>(R.id.name)?.text = capabilityBean!!.nickname
            findViewById<TextView>(R.id.title)?.text = capabilityBean!!.copywriting
        } else if (firebaseMsg != null) {
            if (TextUtils.equals(firebaseMsg!!.type, "friends_application")) {
                GAEventFactory.newFromStrings("impr", "page_name", "all", "page_element", "friend_request").apply {
                    putString("other_user_id", firebaseMsg!!.applicant_user_id)
                    putString("campaign", "in_app_push")
                    putString("picture_url", firstPhotoUrl(userInfo))
                }.track2()
                findViewById<TextView>(R.id.name).text = firebaseMsg!!.applicant_nickname
                rejectButton = findViewById<View>(R.id.reject)
                receiveButton = findViewById<View>(R.id.receive)
                // This condition mirrors the layout choice above, so the bio, age, tag and gender
                // views looked up below exist only in the layout inflated for this case.
                if (!firebaseMsg!!.is_superlike && AsrConfig.getBoolean("enable_in_app_applications_bio_tag", false)) {
                    findViewById<ImageView>(R.id.avatar).loadImageWithTransforms(firebaseMsg!!.applicant_avatar, arrayOf(RoundCornerTransform(DensityUtils.dp2px(8F))))

                    // The title falls back in order: applicant bio, then copywriting, then the
                    // default friend-request string. Each step skips both null and empty values.
                    var viewText: String? = firebaseMsg!!.applicant_bio
                    if (viewText.isNullOrEmpty()) {
                        viewText = firebaseMsg!!.copywriting
                    }
                    if (viewText.isNullOrEmpty()) {
                        viewText = OfoApp.getApp().getString(R.string.i_want_to_be_your_friend)
                    }
                    findViewById<TextView>(R.id.title).text = viewText

                    // The online and certified badges are only ever made visible here. When the
                    // flag is false, they keep the visibility set in the layout.
                    if (firebaseMsg?.applicant_is_online == true) {
                        findViewById<View>(R.id.iv_online).visibility = View.VISIBLE
                    }
                    if (firebaseMsg?.applicant_certified == true) {
                        findViewById<View>(R.id.iv_certified).visibility = View.VISIBLE
                    }
                    findViewById<TextView>(R.id.age).text = firebaseMsg?.applicant_age ?: ""
                    findViewById<FlowLayout>(R.id.label_content).apply {
                        // One tag view at text size 12 is added for each tag entry. A null or
                        // empty list adds nothing.
                        if (firebaseMsg?.applicant_tag_?.isNotEmpty() == true) {
                            firebaseMsg?.applicant_tag_?.forEach {
                                addView(DetailTagView.TagViewFactory.create(this@NotificationDialog.context, it, 12F))
                            }
                        }
                    }

                    // Only the exact value "girl" selects the girl icon. Any other gender,
                    // including null, shows the boy icon.
                    findViewById<ImageView>(R.id.gender_icon).setImageResource(if (TextUtils.equals("girl", firebaseMsg?.applicant_gender)) R.mipmap.request_item_girl else R.mipmap.request_item_boy)

                } else {
                    findViewById<ImageView>(R.id.avatar).loadImage(firebaseMsg!!.applicant_avatar)
                    findViewById<TextView>(R.id.title).text = firebaseMsg!!.copywriting
                    findViewById<ImageView>(R.id.animate).also {
                        // The animated image is read 200 ms later on the main thread. It is stored
                        // only if it is an AnimatedImageDrawable, so that dismiss can stop it.
                        ThreadUtils.Dispatcher.runOnMainThreadDelayed(200) {
                            val drawable = it.drawable
                            if (drawable is AnimatedImageDrawable) {
                                animatedDrawable = drawable
                                drawable.start()
                            }
                        }
                    }
                    if (firebaseMsg!!.is_superlike) {
                        findViewById<TextView>(R.id.super_like).apply {
                            text = OfoApp.getApp().getString(R.string.s_superliked_you)
                            visibility = View.VISIBLE
                        }
                        // For super likes, the title becomes the leave message, else the
                        // copywriting, else the default string. This overrides the copywriting
                        // title set a few lines above.
                        var content: String? = firebaseMsg!!.leave_message
                        if (content.isNullOrEmpty()) {
                            content = firebaseMsg!!.copywriting
                        }
                        findViewById<TextView>(R.id.title).text = if (content.isNullOrEmpty()) {
                            androidx.exifinterface.media.TrackingHelpers.appString(R.string.i_want_to_be_your_friend, "getString(...)")
                        } else {
                            content
                        }
                    }
                    pageElement = "friend_request"
                    targetUserId = firebaseMsg!!.applicant_user_id
                }
            } else {
                // Only an empty page_element becomes "be_passed". A null one stays null, because
                // the safe-call comparison is false for null.
                pageElement = if (firebaseMsg?.page_element?.isEmpty() == true) {
                    "be_passed"
                } else {
                    firebaseMsg!!.page_element
                }
                targetUserId = firebaseMsg!!.friend_user_id
                androidx.appcompat.app.EventBuilders.eventWith("impr", "page_name", "all").apply {
                    putString("page_element", pageElement)
                    putString("other_user_id", firebaseMsg!!.friend_user_id)
                    putString("campaign", "in_app_push")
                    putString("picture_url", firstPhotoUrl(userInfo))
                }.track2()
                // The generic push layout pairs the signed-in user's avatar with the friend's
                // photo.
                findViewById<ImageView>(R.id.me_avatar).loadImage(LoginModel.currentUser.avatar)
                findViewById<ImageView>(R.id.target_avatar).loadImage(firebaseMsg!!.friend_photo)
                findViewById<TextView>(R.id.sub_title).text = firebaseMsg!!.sub_title
                findViewById<TextView>(R.id.title).text = firebaseMsg!!.title
                findViewById<ImageView>(R.id.animate).also {
                    ThreadUtils.Dispatcher.runOnMainThreadDelayed(200) {
                        val drawable = it.drawable
                        if (drawable is AnimatedImageDrawable) {
                            animatedDrawable = drawable
                            drawable.start()
                        }
                    }
                }
            }
        } else if (rongMessage != null && userInfo != null) {
            pageElement = "im_notify"
            targetUserId = userInfo?.user_id
            // Non-private conversations whose target id starts with "love" are reported by
            // group_id. All others, including private chats, are reported by the sender's user id.
            if (rongMessage!!.conversationType != Conversation.ConversationType.PRIVATE && rongMessage!!.targetId.startsWith("love")) {
                GAEventFactory.newFromStrings("impr", "page_name", "all", "page_element", "im_notify").apply {
                    putString("group_id", rongMessage!!.targetId)
                    putString("campaign", "in_app_push")
                    putString("picture_url", firstPhotoUrl(userInfo))
                }.track2()
            } else {
                GAEventFactory.newFromStrings("impr", "page_name", "all", "page_element", "im_notify").apply {
                    putString("other_user_id", userInfo!!.user_id)
                    putString("campaign", "in_app_push")
                    putString("picture_url", firstPhotoUrl(userInfo))
                }.track2()
            }
            val content: MessageContent = rongMessage!!.content
            val summary = summarize(content)
            // Group conversations without the "love" prefix count as room messages. They show the
            // sender's virtual identity and fall back to the real avatar and name when the virtual
            // ones are empty.
            val fromRoom = rongMessage!!.conversationType == Conversation.ConversationType.GROUP && !rongMessage!!.targetId.startsWith("love")
            if (fromRoom) {
                var roomAvatar = userInfo!!.virtual_user_info.avatar
                if (roomAvatar.isNullOrEmpty()) roomAvatar = userInfo!!.avatar
                var roomName = userInfo!!.virtual_user_info.nicknameShow
                if (roomName.isNullOrEmpty()) roomName = userInfo!!.nicknameShow
                findViewById<ImageView>(R.id.me_avatar).loadImage(roomAvatar)
                findViewById<TextView>(R.id.name).text = roomName
                findViewById<TextView>(R.id.sub_title).text = summary
            } else {
                // For other messages, the avatar falls back to the first photo. When neither
                // exists, a log line is written and the avatar view keeps its layout image.
                if (userInfo!!.avatar.isNotEmpty()) {
                    findViewById<ImageView>(R.id.me_avatar).loadImage(userInfo!!.avatar)
                } else if (userInfo!!.photos.isNotEmpty()) {
                    findViewById<ImageView>(R.id.me_avatar).loadImage(userInfo!!.photos[0])
                } else {
                    logMessage("NotificationDialog", "私聊消息，avatar is null， photos is empty")
                }
                findViewById<TextView>(R.id.name).text = userInfo!!.nicknameShow
                findViewById<TextView>(R.id.sub_title).text = summary
            }
        } else {
            if (checkInDays > 0) {
                val content = findViewById<TextView>(R.id.content)
                // The day count is formatted into the string, and the first place its digits
                // appear is colored. For example, with 3 days, the first "3" in the text is
                // colored. If the same digits appear earlier in the sentence, that earlier spot is
                // colored instead.
                val text = context.getString(R.string.party_check_in, checkInDays)
                val sb = SpannableStringBuilder(text)
                var index = sb.indexOf(checkInDays.toString())
                if (index >= 0) {
                    val color = ForegroundColorSpan(Color.parseColor("#EDB200"))
                    sb.setSpan(color, index, index + checkInDays.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                content.text = sb
            } else if (heatPoints > 0) {
                val content = findViewById<TextView>(R.id.content)
                // Same highlighting as the check-in card, applied to the heat point count inside
                // the heat-card string.
                val text = context.getString(R.string.party_congrats_on_getting_heat_card, heatPoints)
                val sb = SpannableStringBuilder(text)
                var index = sb.indexOf(heatPoints.toString())
                if (index >= 0) {
                    val color = ForegroundColorSpan(Color.parseColor("#EDB200"))
                    sb.setSpan(color, index, index + heatPoints.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                content.text = sb
            } else if (superLikeBean != null) {
                GAEvent("impr").apply {
                    // The impression element records whether this user sent or received the super
                    // like.
                    setPageElement(if (superLikeBean!!.sender) "pop_up_send" else "pop_up_receive")
                    setCampaign("social")
                }.track2()
                findViewById<ImageView>(R.id.avatar).loadImage(superLikeBean!!.avatar)
                findViewById<TextView>(R.id.name).text = superLikeBean!!.nickName
                findViewById<TextView>(R.id.title).text = superLikeBean!!.title
            } else {
                val diamond = findViewById<TextView>(R.id.diamond)
                // The diamond count is formatted into the reward string, and the text between the
                // parentheses is then highlighted.
                val text = context.getString(R.string.congrats_on_getting_s_diamonds, diamondCount)
                try {
                    // Each parenthesis is replaced with a space, so the string keeps its length
                    // and indices taken from the original text still line up. For example, "Got
                    // (50) diamonds" becomes "Got  50  diamonds", with from 4 and to 8, so " 50 "
                    // is colored.
                    val startIndex = "\\(".toRegex().replace(text, " ")
                    val lastIndex = "\\)".toRegex().replace(startIndex, " ")
                    val sb = SpannableStringBuilder(lastIndex)
                    // If either parenthesis is missing, from or to is invalid, for example from is
                    // -1. setSpan then throws, and the catch shows the plain formatted text.
                    val from = text.indexOf("(")
                    val to = text.indexOf(")") + 1
                    val colorPrimary = ForegroundColorSpan(Color.parseColor("#13BC8A"))
                    sb.setSpan(colorPrimary, from, to, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    diamond.text = sb
                } catch (e: Exception) {
                    logException("login", e)
                    diamond.text = text
                }
            }
        }

        // The touch handler is attached last, to whichever root was inflated, with this dialog and
        // the value 2.
        rootLayout!!.setOnTouchListener(PopupTouchHandler(this, 2))
    }
}
