/*
 * Renders official chat messages in a conversation list and routes their taps to app screens. The
 * view holder built once from view_official_message is reset and rebuilt on every bind according
 * to the message's msg_type: pure_text, text_card, pic_card or pure_pic. The button and picture
 * fields arrive as JSON strings that each bind parses with Gson. Button taps go through
 * handleMessageJump, which either opens a browser route or hands an in-app link to dealOfoJump, a
 * dispatcher keyed on the URI path. Binding sends an impression event at most once per
 * conversation and message key, and every tap path ends in a click event.
 */
package app.chat.provider

import analytics.GAEvent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ad.AdConfigLoadCallback
import app.ad.AdManager
import app.config3.ConfigCache
import app.core2.ThreadUtils
import app.network.ApiService
import app.network.launchInScope
import party.PartyApi
import app.route.DeepLinkBuilder
import app.ui2.ImageUrlUtils
import app.ui2.loadImage
import app.ui2.loadPlaceholderImage
import app.ui2.buildImageUrl
import media.ImageInfo
import utils.ImagePreviewer
import app.util3.JsonUtils
import com.sylabex.ActivityHolder
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.bill.RechargeDialogFragment
import com.sylabex.multiple.flutter.FlutterHelper
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.chat.entity.OfficialMessageBtnBean
import com.sylabex.ofo.business.chat.entity.OfficialMessagePicBean
import com.sylabex.ofo.business.chat.entity.PicSizePicBean
import com.sylabex.ofo.business.chat.message.OfoOfficialMessage
import com.sylabex.ofo.business.home.boost.BoostHelper
import com.sylabex.ofo.business.home.boost.BoostStartResult
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.profile.ProfileActivity
import com.sylabex.ofo.business.user.UserInformationActivity
import com.sylabex.ofo.network.LitNetError
import app.base.ext.ScreenUtils as DimenUtils
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.MessageContent
import kotlinx.coroutines.GlobalScope

/**
 * Provider for official messages.
 */
class OfficialMessageProvider : PartyPortraitMessageProvider<OfoOfficialMessage>() {
    /**
     * Destruct (burn-after-reading) official messages return false here, so this provider only
     * draws ordinary ones.
     */
    override fun isMessageViewType(content: MessageContent?): Boolean {
        return content is OfoOfficialMessage && !content.isDestruct
    }

    override fun getSummarySpannable(
        context: Context,
        content: OfoOfficialMessage
    ): Spannable {
        // Picks the one-line preview text, falling back to the fixed "Official Message" label. For
        // example, a pic_card with an empty title and msg "Hi" gives "Hi", and a pure_pic always
        // gives "[Image]" whatever its fields hold.
        val summary = when (content.msg_type) {
            "pure_text", "text_card" -> content.msg ?: "Official Message"
            "pic_card" -> {
                if (!content.title.isNullOrEmpty()) {
                    content.title!!
                } else {
                    content.msg ?: "Official Message"
                }
            }

            "pure_pic" -> "[Image]"
            else -> "Official Message"
        }

        return SpannableString(summary)
    }

    override fun onItemClick(
        holder: ViewHolder?,
        content: OfoOfficialMessage,
        currentUiMessage: UiMessage?,
        position: Int,
        list: MutableList<UiMessage>?,
        extra: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Returns false for every item tap; the taps that do something are the listeners that
        // bindMessageContentViewHolder sets on the cover, root and button.
        return false
    }

    override fun bindMessageContentViewHolder(
        viewHolder: ViewHolder,
        parentHolder: ViewHolder,
        content: OfoOfficialMessage,
        currentUiMessage: UiMessage,
        position: Int,
        list: List<UiMessage>?,
        extra: IViewProviderListener<UiMessage>?
    ) {
        // The parent bind runs first, so everything below only fills in the message body inside
        // the content holder.
        super.bindMessageContentViewHolder(
            viewHolder,
            parentHolder,
            content,
            currentUiMessage,
            position,
            list,
            extra
        )

        // All five views are guaranteed present by the check in onCreateMessageContentViewHolder,
        // which is why the `!!` below cannot fail on a holder made there.
        val ivCover = viewHolder.getView<ImageView>(R.id.iv)
        val tvTitle = viewHolder.getView<TextView>(R.id.title)
        val tvContent = viewHolder.getView<TextView>(R.id.content)
        val divider = viewHolder.getView<View>(R.id.divider)
        val btnContent = viewHolder.getView<TextView>(R.id.btn)
        val root = viewHolder.getView<View>(R.id.root)

        // hide all
        ivCover!!.visibility = View.GONE
        tvTitle!!.visibility = View.GONE
        tvContent!!.visibility = View.GONE
        divider!!.visibility = View.GONE
        btnContent!!.visibility = View.GONE
        // A recycled holder may still carry the click handlers of a different message type, so
        // they are cleared before the switch adds back only what this type needs.
        root.setOnClickListener(null)
        ivCover.setOnClickListener(null)

        // Gathers the button text and route for the impression event; types without a button leave
        // these keys out, and msg is added after the switch.
        val trackMessageData = mutableMapOf<String, String?>()
        when (content.msg_type) {
            // pure_text
            "pure_text" -> {
                tvContent.visibility = View.VISIBLE

                // Padding is given in dp and turned into pixels, so the bubble keeps the same look
                // across screen densities.
                val padding = DimenUtils.dpToPx(OfoApp.getAppContext(), 15f)
                var pR = DimenUtils.dpToPx(OfoApp.getAppContext(), 12f)
                var pB = DimenUtils.dpToPx(OfoApp.getAppContext(), 9f)
                tvContent.setPadding(padding, pR, pB, DimenUtils.dpToPx(OfoApp.getAppContext(), 12f))

                tvContent.gravity = Gravity.START
                tvContent.text = content.msg
                // Wrap-content width capped at 250 dp lets short texts stay narrow while long ones
                // wrap.
                tvContent.maxWidth = DimenUtils.dpToPx(OfoApp.getAppContext(), 250f)
                tvContent.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            // text_card
            "text_card" -> {
                // The text sits 12 dp below the top of the card; this margin is set on the shared
                // layout params, so it persists on the recycled view.
                val ll = tvContent.layoutParams as LinearLayout.LayoutParams
                ll.topMargin = DimenUtils.dpToPx(OfoApp.getAppContext(), 12f)

                tvContent.visibility = View.VISIBLE
                tvContent.text = content.msg

                divider.visibility = View.VISIBLE
                btnContent.visibility = View.VISIBLE

                val button = content.button
                // Gson returns null for a null or empty string, so btn can be null; the button
                // then shows no text, the tracked fields become "" and a tap only logs a click.
                val btn =
                    JsonUtils.GSON.fromJson(button, OfficialMessageBtnBean::class.java)
                btnContent.text = btn?.btn_text
                trackMessageData["btn_text"] = btn?.btn_text ?: ""
                trackMessageData["router"] = btn?.jump_url ?: ""

                // The button is the only tap target for a text card; the root and the cover have
                // no listener for this type.
                btnContent.setOnClickListener {
                    handleMessageJump(btn, content)
                }
            }
            // pic_card
            "pic_card" -> {
                ivCover.visibility = View.VISIBLE
                tvTitle.visibility = View.GONE
                tvContent.visibility = View.GONE
                // Title and text start hidden and are switched on below only when their fields are
                // non-empty, so a card with just a picture still shows the divider and button.
                divider.visibility = View.VISIBLE
                btnContent.visibility = View.VISIBLE

                val pic = content.pic
                val bean =
                    JsonUtils.GSON.fromJson(pic, OfficialMessagePicBean::class.java)

                // The cover takes the layout's full width and 140 dp height back from a pure_pic bind.
                val ll = ivCover.layoutParams as LinearLayout.LayoutParams
                ll.width = ViewGroup.LayoutParams.MATCH_PARENT
                ll.height = DimenUtils.dpToPx(OfoApp.getAppContext(), 140f)

                // The cover comes from the fileid field of the parsed pic JSON and receives null
                // when that JSON is missing.
                ivCover.loadImage(bean?.fileid)

                if (!content.title.isNullOrEmpty()) {
                    tvTitle.visibility = View.VISIBLE
                    tvTitle.text = content.title
                } else {
                    tvTitle.visibility = View.GONE
                }

                if (!content.msg.isNullOrEmpty()) {
                    tvContent.visibility = View.VISIBLE
                    tvContent.text = content.msg
                } else {
                    tvContent.visibility = View.GONE
                }

                val button = content.button
                val btn =
                    JsonUtils.GSON.fromJson(button, OfficialMessageBtnBean::class.java)
                btnContent.text = btn?.btn_text
                trackMessageData["btn_text"] = btn?.btn_text ?: ""
                trackMessageData["router"] = btn?.jump_url ?: ""
                // On a picture card, a tap on the cover or anywhere on the root runs the same
                // button jump.
                ivCover.setOnClickListener {
                    handleMessageJump(btn, content)
                }
                root.setOnClickListener {
                    handleMessageJump(btn, content)
                }
            }
            // pure_pic
            "pure_pic" -> {
                ivCover.visibility = View.VISIBLE

                val pic = content.pic
                val bean =
                    JsonUtils.GSON.fromJson(pic, OfficialMessagePicBean::class.java)

                // pic_size is a second JSON string nested inside the pic JSON, so it needs its own
                // parse.
                val picSize =
                    JsonUtils.GSON.fromJson(bean?.pic_size, PicSizePicBean::class.java)

                // Sizes arrive as strings; a bad value leaves the remaining sizes at 0
                var hPx = 0L
                var wPx = 0L
                try {
                    hPx = picSize?.height?.toLong() ?: 0L
                    wPx = picSize?.width?.toLong() ?: 0L
                } catch (e: Exception) {
                }

                val ll = ivCover.layoutParams as LinearLayout.LayoutParams
                // Only the aspect direction matters, not the ratio. Height 500 and width 300 give
                // a 124 x 220 dp portrait box, 300 x 300 gives a 220 dp square, and missing sizes
                // (both 0) also give the square.
                if (wPx == hPx) {
                    ll.height = DimenUtils.dpToPx(OfoApp.getAppContext(), 220f)
                    ll.width = DimenUtils.dpToPx(OfoApp.getAppContext(), 220f)
                } else if (hPx > wPx) {
                    ll.height = DimenUtils.dpToPx(OfoApp.getAppContext(), 220f)
                    ll.width = DimenUtils.dpToPx(OfoApp.getAppContext(), 124f)
                } else {
                    ll.height = DimenUtils.dpToPx(OfoApp.getAppContext(), 124f)
                    ll.width = DimenUtils.dpToPx(OfoApp.getAppContext(), 220f)
                }
                ll.bottomMargin = 0

                // The 8 dp value goes to loadPlaceholderImage together with the fileid; this is
                // the only branch that loads with it.
                ivCover.loadPlaceholderImage(
                    bean?.fileid,
                    DimenUtils.dpToPx(OfoApp.getAppContext(), 8f)
                )
                // A pure picture has no button, so the tap opens the previewer instead of a jump.
                ivCover.setOnClickListener {
                    showAvatarHideTask(content, bean)
                }
            }
        }

        // The msg field is recorded for every type, including pure_pic, where it may be null.
        trackMessageData["msg"] = content.msg
        // The key is targetId followed by messageId with no separator. The impression is sent only
        // when ConversationHelper.isDuplicateKey returns false for it.
        if (!OfoConversationActivity.ConversationHelper.isDuplicateKey("${currentUiMessage.targetId}${currentUiMessage.messageId}")) {
            GAEvent("admin_im").apply {
                action = "impr_msg"
                putString("msg_id", content.msg_id)
                putString("label", content.label)
                putString("json", JsonUtils.toJson2(trackMessageData))
                // The backend flag arrives as a string; only "1" counts as true.
                putBoolean("is_from_background", content.is_from_backend == "1")
            }.track2()
        }
    }

    /**
     * A pure picture has no button: a tap shows the picture full screen and is tracked as a click
     * with no button.
     */
    fun showAvatarHideTask(content: OfoOfficialMessage, bean: OfficialMessagePicBean?) {
        // With no fileid nothing is previewed, but the click is still tracked below.
        val fileid = bean?.fileid
        if (!fileid.isNullOrEmpty()) {
            // A fileid that already starts with "http" is used as the URL; any other value is
            // expanded with buildImageUrl. The same URL serves as both thumbnail and original.
            val url = if (fileid.startsWith("http")) fileid else fileid.buildImageUrl()
            val image = ImageInfo().apply {
                thumbUrl = url
                originUrl = url
            }
            ImagePreviewer.preview(ActivityHolder.currentActivity(), listOf(image), null)
        }
        // A null button makes the click event carry empty btn_text and router.
        trackMessageClick(null, content)
    }

    override fun onCreateMessageContentViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val context = parent.context
        // Inflated without a parent, so the layout params come from the layout file itself rather
        // than from the list.
        val root: LinearLayout =
            LayoutInflater.from(context).inflate(R.layout.view_official_message, null, false) as LinearLayout

        // Checks that the layout holds every view the bind reads and fails early, naming the
        // missing resource, instead of failing later on a `!!` during binding.
        val ids = listOf(R.id.btn, R.id.content, R.id.divider, R.id.iv, R.id.title)
        for (i in ids) {
            if (root.findViewById<View>(i) == null) {
                val missingId = root.resources.getResourceName(i)
                throw NullPointerException("Missing required view with ID: $missingId")
            }
        }

        return ViewHolder(context, root)
    }

    companion object {
        @JvmStatic
        fun handleMessageJump(btn: OfficialMessageBtnBean?, content: OfoOfficialMessage) {
            // An http or https jump_url opens inside the app's browser route. Any other non-empty
            // value is treated as an in-app link and handed to dealOfoJump, tagged with the
            // message label as source and "im" as origin.
            if (btn != null && btn.jump_url != null && btn.jump_url!!.startsWith("http")) {
                DeepLinkBuilder.buildUri("/browser").putExtra("url", btn.jump_url).start(null)
            } else {
                // If dealOfoJump throws, for example on a non-numeric position parameter, the user
                // lands on the personal home page with its "im" tab instead.
                try {
                    btn?.jump_url?.apply {
                        if (!isNullOrEmpty()) {
                            dealOfoJump(this, content.label ?: "", "im")
                        }
                    }
                } catch (e: Exception) {
                    ProfileActivity.defaultTab = "im"
                    DeepLinkBuilder.buildUri("/home/personal").start(null)
                }
            }

            // Runs after every jump attempt, including when btn is null or the URL was empty and
            // nothing opened.
            trackMessageClick(btn, content)
        }

        @JvmStatic
        fun trackMessageClick(
            btn: OfficialMessageBtnBean?,
            content: OfoOfficialMessage
        ) {
            // Builds the same map shape as the impression in bindMessageContentViewHolder, so
            // clicks and impressions carry matching msg, btn_text and router fields.
            val trackMessageData = mutableMapOf<String, String?>()
            trackMessageData["msg"] = content.msg
            trackMessageData["btn_text"] = btn?.btn_text ?: ""
            trackMessageData["router"] = btn?.jump_url ?: ""
            GAEvent("admin_im").apply {
                putString("action", "click_msg")
                putString("json", JsonUtils.toJson2(trackMessageData))
                putString("msg_id", content.msg_id)
                putString("label", content.label)
                putBoolean("is_from_background", content.is_from_backend == "1")
            }.track2()
        }

        fun dealOfoJump(jumpUrl: String?, source: String, from: String) {
            // The branch is chosen by the URI path alone, so scheme and host are ignored. For
            // example, any link whose path is "/party/room?party_id=12" lands in the party room
            // branch.
            val uri = Uri.parse(jumpUrl)
            when (uri.path) {
                "/user/profile" -> {
                    val userId = uri.getQueryParameter("user_id")
                    val friendRequest = uri.getQueryParameter("friend_request")
                    // is_follow defaults to "1" when absent and is passed on as a string, while
                    // friend_request becomes a boolean that is true only for "1".
                    val isFollow = uri.getQueryParameter("is_follow") ?: "1"
                    if (!userId.isNullOrEmpty()) {
                        val data = Intent()
                        data.putExtra("id", userId)
                        data.putExtra("source", source)
                        data.putExtra("request", TextUtils.equals("1", friendRequest))
                        data.putExtra("isFollow", isFollow)
                        data.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        UserInformationActivity.start(OfoApp.getAppContext(), data)
                    }
                }

                "/party/res_expirationdate" -> {
                    FlutterHelper.jumpTo(
                        ActivityHolder.getCurrentBaseActivity(),
                        "/party/expiration-time"
                    )
                }

                "/party/user" -> {
                    val userId = uri.getQueryParameter("user_id")
                    // Without a user_id the current user's virtual_uid is used, so this route
                    // opens the viewer's own party page.
                    DeepLinkBuilder.buildUri("/party/user")
                        .putExtra("id", userId ?: LoginModel.currentUser.virtual_uid).start(null)
                }

                "/party/room" -> {
                    uri.getQueryParameter("party_id")?.apply {
                        if (!isNullOrEmpty()) {
                            val buildUri = DeepLinkBuilder.buildUri("/party/room")
                                .putExtra("id", this)
                            // An "im" origin passes the integer 6 as fromParam, while a
                            // "splash_screen_ad" origin passes that string; any other origin sends
                            // no fromParam.
                            if (from == "im") {
                                buildUri.putExtra("fromParam", 6)
                            } else if (from == "splash_screen_ad") {
                                buildUri.putExtra("fromParam", "splash_screen_ad")
                            }

                            buildUri.start(null)
                        }
                    }
                }

                "/party/upgrade_room" -> {
                    // The two admin-room flags are read from ConfigCache at jump time, defaulting
                    // to false, and are passed to the Flutter page together with the party id,
                    // which falls back to "".
                    FlutterHelper.jumpTo(
                        ActivityHolder.getCurrentBaseActivity(),
                        "/party/upgrade-room",
                        mapOf(
                            Pair("partyId", uri.getQueryParameter("party_id") ?: ""),
                            Pair("source", source),
                            Pair("show_admin_room_mode", ConfigCache.getBoolean("show_admin_room_mode", false)),
                            Pair("show_admin_room_mode_789", ConfigCache.getBoolean("show_admin_room_mode_789", false)),
                        )
                    )
                }

                "/main" -> {
                    val pageName = uri.getQueryParameter("page")
                    // NEW_TASK is set because the application context, not an activity, starts
                    // MainActivity.
                    val intent = Intent(OfoApp.getAppContext(), MainActivity::class.java)
                    intent.putExtra("page", pageName)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    OfoApp.getAppContext().startActivity(intent)

                    // Both follow-ups wait 500 ms so that MainActivity has time to come up. A
                    // non-numeric position throws inside this try, which also skips the recharge
                    // check after it.
                    try {
                        val position = uri.getQueryParameter("position")?.toInt()
                        if (position != null) {
                            // For example, "/main?position=2" asks MainActivity to select tab 2
                            // about half a second after launch.
                            ThreadUtils.runOnMainThreadDelayed(500L) {
                                MainActivity.selectTabPosition(position)
                            }
                        }

                        if (uri.getQueryParameter("type") == "recharge") {
                            ThreadUtils.runOnMainThreadDelayed(500L) {
                                ActivityHolder.getCurrentBaseActivity()?.apply {
                                    RechargeDialogFragment.start2(this, "")
                                }
                            }
                        }
                    } catch (e: Exception) {

                    }
                }

                "/loverhouse" -> {
                    uri.getQueryParameter("user_id")?.apply {
                        if (!isNullOrEmpty()) {
                            FlutterHelper.jumpTo(
                                ActivityHolder.getCurrentBaseActivity(),
                                "/party/couple-home",
                                mapOf(
                                    Pair(
                                        "targetUserId", this
                                    )
                                )
                            )
                        }
                    }
                }

                "/party/backpack" -> {
                    // A missing position means 0, but a non-numeric one throws
                    // NumberFormatException out of this method.
                    val pos = uri.getQueryParameter("position")?.toInt() ?: 0
                    FlutterHelper.jumpTo(
                        ActivityHolder.getCurrentBaseActivity(),
                        "/party/backpack",
                        mapOf(Pair("position", pos))
                    )
                }

                "/user/personal" -> {
                    // The source becomes the profile's default tab through the static
                    // ProfileActivity.defaultTab field before the route starts.
                    ProfileActivity.defaultTab = source
                    DeepLinkBuilder.buildUri("/home/personal").start(null)
                }

                "/party/game_together" -> {
                    // Runs the request on GlobalScope, so it is not tied to any screen and its
                    // result can arrive after the user has left the chat.
                    launchInScope(
                        scope = GlobalScope,
                        request = {
                            ApiService.api.create(PartyApi::class.java).getGameParty()
                        },
                        success = {
                            if (it.party_id.isNotEmpty()) {
                                // An empty party_id from the server ends the jump silently.
                                // Otherwise the room opens with the link's own source parameter,
                                // or "lucky_restaurant_banner" when that is missing, and asks the
                                // room to open the game panel.
                                val sourceParam = uri.getQueryParameter("source")

                                GAEvent("click").apply {
                                    pageName = "party_list"
                                    pageElement = "join_now"
                                    setPartyId(it.party_id)
                                    campaign = "party"
                                }.track2()

                                DeepLinkBuilder.buildUri("/party/room")
                                    .putExtra("id", it.party_id)
                                    .putExtra(
                                        "fromParam",
                                        if (sourceParam.isNullOrEmpty()) "lucky_restaurant_banner" else sourceParam
                                    )
                                    .putExtra("auto_open_game_together", true)
                                    .start(null)
                            }
                        },
                        error = JumpErrorToast
                    )
                }

                "/chat/room" -> {
                    uri.getQueryParameter("gened_id")?.apply {
                        if (!isNullOrEmpty()) {
                            // The source goes through the static
                            // OfoConversationActivity.pendingSource field rather than an intent
                            // extra; the "/chat/groupRoom" branch below does the same.
                            OfoConversationActivity.pendingSource = source
                            val intent = Intent(
                                OfoApp.getAppContext(),
                                OfoConversationActivity::class.java
                            )
                            intent.putExtra("targetId", this)
                            // The conversation type is sent as the lowercase enum name, "private"
                            // here and "group" in the group branch.
                            intent.putExtra("ConversationType", Conversation.ConversationType.PRIVATE.name.lowercase())
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            OfoApp.getAppContext().startActivity(intent)
                        }
                    }
                }

                "/chat/groupRoom" -> {
                    uri.getQueryParameter("group_id")?.apply {
                        if (!isNullOrEmpty()) {
                            OfoConversationActivity.pendingSource = source
                            val intent = Intent(
                                OfoApp.getAppContext(),
                                OfoConversationActivity::class.java
                            )
                            intent.putExtra("targetId", this)
                            intent.putExtra("ConversationType", Conversation.ConversationType.GROUP.name.lowercase())
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            OfoApp.getAppContext().startActivity(intent)
                        }
                    }
                }

                "/party/v_club" -> {
                    FlutterHelper.jumpTo(
                        ActivityHolder.getCurrentBaseActivity(),
                        "/party/v-club",
                        mapOf(
                            Pair("source", source)
                        )
                    )
                }

                "/boost/finish" -> {
                    uri.getQueryParameter("record_id")?.apply {
                        if (!isNullOrEmpty()) {
                            // Only the record id is filled into BoostStartResult; the second
                            // argument passed along with it is true.
                            BoostHelper.fetchBoostResult(
                                BoostStartResult(
                                    record_id = this
                                ), true
                            )
                        }
                    }
                }

                "/payment/dialog" -> {
                    ActivityHolder.getCurrentBaseActivity()?.apply {
                        RechargeDialogFragment.start2(this, "")
                    }
                }

                "/ad/im_push" -> {
                    GAEvent("click").apply {
                        pageName = "im_push"
                        pageElement = "Go to watch"
                    }.track2()

                    // The ad config for "im_push_rv" loads asynchronously; once the resource
                    // callback fires, AdManager.imPushRv shows the ad.
                    val adManager = AdManager.get()
                    ApiService.getAdApi().fetchAdConfig("im_push_rv").enqueue(
                        AdConfigLoadCallback(
                            adManager,
                            AdManager.ResourceLoadCallback {
                                AdManager.get().imPushRv()
                            }
                        ) as retrofit2.Callback<com.sylabex.ofo.network.IResult<com.valdator.app.ad.bean.AdConf>>
                    )
                }

                else -> {
                    // Unrecognised paths are handed whole to DeepLinkBuilder, so new routes can be
                    // reached without a branch here.
                    DeepLinkBuilder.buildUri(uri.toString()).start(null)
                }
            }
        }

        /**
         * Shared error handler for network-backed jumps; an error with a null message shows
         * nothing.
         */
        object JumpErrorToast : (LitNetError) -> Unit {
            override fun invoke(e: LitNetError) {
                e.message?.apply {
                    ImageUrlUtils.showMessage(this, 0, 7)
                }
            }
        }
    }
}
