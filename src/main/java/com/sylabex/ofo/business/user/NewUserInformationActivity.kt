/*
 * Shows another user's profile and lets the viewer like, dislike, super like, accost or report
 * them. onCreate reads the intent extras, registers with EventBus, starts loading the user by id
 * or gened_id, and observes the view models' live data; most result streams hide the loading
 * spinner and close the screen. When the user arrives, the observer calls bindUserInfo to fill the
 * photo pager, name, tags, zodiac, pet and action buttons, and then stores the user in userInfo
 * for onClick and reportPicture to read. inflateBinding builds the view binding by hand and fails
 * fast if any view id is absent. Screen positions of key views are captured on the first window
 * focus, and a scroll listener cross-fades the two toolbars.
 */
package com.sylabex.ofo.business.user

import analytics.GAEvent as AnalyticsEvent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.viewpager2.widget.ViewPager2
import common.bundle.BundleUtils as BundleFactory
import com.google.android.flexbox.FlexboxLayout
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.home.view.OfoAvatarView
import home.viewmodel.OfoHomeModel
import com.sylabex.ofo.business.login.LoginModel as UserManager
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.profile.views.InterestsView
import userinfo.UserInfoViewModel as UserDetailModel
import com.sylabex.ofo.business.user.entity.TagItem
import userstate.UserStateViewModel as FindMyOneModel
import com.sylabex.ofo.business.home.superlike.SuperLikeSource
import app.ui.actions.PhotoPagerAdapter as UserInformationPagerActivityAdapter
import com.sylabex.ui.common.CircleIndicator2
import app.config3.AsrConfig as ConfigStore
import app.config3.AppConfigProvider as RemoteConfig
import databinding.NewActivityUserInfoBinding
import databinding.TagTextBinding
import app.base.ext.ScreenUtils as DisplayUtil
import org.greenrobot.eventbus.EventBus as EventCenter
import org.greenrobot.eventbus.Subscribe as EventHandler
import im.model.UserInfoHolder as SuperLikeEvent
import app.ui.DialogUtils as DialogHelper
import app.ui2.ImageUrlUtils as ImageLoader
import app.ui2.ObserveHelper
import io.rong.imlib.RongIMClient
import org.libpag.PAGImageView
import app.report.upload.BlockReportDialog as ReportDialog
import app.base.ext.ScreenUtils as ScreenSize
import statusbar.StatusBarHelper as StatusBarStyler
import app.superlike.SuperLikeBuyDialog
import androidx.viewbinding.ViewBinding as LayoutBinding
import androidx.viewbinding.ViewBindings
import app.util3.AppUtils as ZodiacHelper

/**
 * Acts as its own View.OnClickListener, so one onClick dispatches every registered tap by
 * comparing the view against the binding's fields; the binding type is built in inflateBinding.
 */
class NewUserInformationActivity : Hilt_NewUserInformationActivity<NewActivityUserInfoBinding>(), View.OnClickListener {

    companion object {
        /**
         * Super like counts as enabled only when the "superlike" flag is true and at least one of
         * the two home button slots is configured as "superlike". Both slot reads default to an
         * empty string, so a missing config yields false.
         */
        @JvmStatic
        fun isSuperLikeEnabled(): Boolean {
            return ConfigStore.getBoolean("superlike", false)
                    && ("superlike" == ConfigStore.getString("home_button_1", "") ||
                    "superlike" == ConfigStore.getString("home_button_2", ""))
        }
    }

    /**
     * Stays null until the userInfo observer in onCreate fires. The delete, check and report
     * handlers return early while it is null.
     */
    var userInfo: UserInfo? = null
    /**
     * Screen y of detailName, recorded in onWindowFocusChanged; the value 0 means it has not been
     * measured yet, and the measurement is retried on the next focus change.
     */
    var screenTop: Int = 0
    /**
     * Screen y of clRoot, recorded together with screenTop.
     */
    var contentScreenTop: Int = 0
    /**
     * Screen y of the gender view, recorded together with screenTop.
     */
    var bottomScreenTop: Int = 0
    /**
     * Taken from the showSayHi extra; bindUserInfo reads it to show the say-hi block.
     */
    var showSayHi = false

    /**
     * Both sizes are read once when the activity object is built. bindUserInfo uses them to give
     * the header a 3:4 shape and to set the content's minimum height.
     */
    val screenWidth = ScreenSize.screenWidth()
    val screenHeight = ScreenSize.screenHeight()

    /**
     * Every callback has an empty body, so attaching this listener reacts to no animation event.
     */
    class PagAnimationListener : PAGImageView.PAGImageViewListener {
        override fun onAnimationStart(view: PAGImageView) {

        }

        override fun onAnimationEnd(view: PAGImageView) {

        }

        override fun onAnimationCancel(view: PAGImageView) {
        }

        override fun onAnimationRepeat(view: PAGImageView) {
        }

        override fun onAnimationUpdate(view: PAGImageView) {
        }
    }

    /**
     * Activity-scoped view models: detail loading, follow and accost come from userDetailModel,
     * like, dislike and super like from homeModel, and the user state from findMyOneModel.
     */
    private val userDetailModel by viewModels<UserDetailModel>()
    /**
     * Set from the group_id extra in onCreate; empty when the extra is absent.
     */
    var groupId = ""
    private val homeModel by viewModels<OfoHomeModel>()

    private val findMyOneModel by viewModels<FindMyOneModel>()

    /**
     * Normalised tab value built in onCreate and passed to every follow, like and dislike call.
     */
    var tabType = ""
    /**
     * Read from the source extra. It selects which action buttons bindUserInfo shows and is also
     * passed to the photo pager adapter.
     */
    var source: String = ""
    var action: String = "enter"

    /**
     * Taken from the canSayHi extra in onCreate.
     */
    var canSayHi = false

    /**
     * The clRoot and informationContent views also have this listener, but no branch matches them,
     * so tapping those views does nothing.
     */
    override fun onClick(v: View) {
        when (v) {
            binding.back, binding.whiteBack -> {
                finish()
            }
            // Dislike path. A user who already follows is rejected through userDetailModel, and
            // anyone else is disliked through homeModel. The spinner stays up until an observer
            // registered in onCreate reports the result and closes the screen.
            binding.delete -> {
                val user = (userInfo ?: return)

                showLoading()
                if (user.is_follow) {
                    userDetailModel.rejectFollow(user, tabType)
                } else {
                    homeModel.dislike(0, user, tabType, null, 1)
                }

                AnalyticsEvent("click").apply {
                    put("page_name", "view_picture")
                    put("page_element", "dislike")
                    put("other_user_id", userInfo!!.user_id)
                    put("campaign", "social")
                    send()
                }
            }
            // Like path. Both branches first remove the user's gened_id from the RongIM blacklist,
            // so a user blocked earlier can message again. After that, a follower is accepted and
            // anyone else is liked.
            binding.check -> {
                val user = (userInfo ?: return)

                showLoading()
                if (user.is_follow) {
                    RongIMClient.getInstance().removeFromBlacklist(user.gened_id, null)
                    userDetailModel.acceptFollow(user, tabType)
                } else {
                    RongIMClient.getInstance().removeFromBlacklist(user.gened_id, null)
                    homeModel.like(0, user, "click", tabType, 1)
                }

                AnalyticsEvent("click").apply {
                    put("page_name", "view_picture")
                    put("page_element", "like")
                    put("other_user_id", userInfo!!.user_id)
                    put("campaign", "social")
                    send()
                }
            }
            binding.report, binding.whiteReport -> {
                reportPicture()
            }
            // The analytics event is sent before the decision. With super like enabled and a
            // remaining count of zero or less, the buy dialog opens instead of sending anything.
            binding.superLike -> {
                AnalyticsEvent("click")
                    .apply {
                        put("page_name", "view_picture")
                        put("page_element", "superlike")
                        put("other_user_id", userInfo!!.user_id)
                        put("campaign", "social")
                        send()
                    }
                // 开启了超级喜欢并且没有剩余超级喜欢次数时跳转购买
                if (isSuperLikeEnabled() && UserManager.currentUser.superlike_remaining_times <= 0) {
                    val dialog = SuperLikeBuyDialog()
                    // pageName is set on the class rather than on the dialog instance, and it is
                    // assigned before the dialog is shown so the dialog can read it.
                    SuperLikeBuyDialog.pageName = "view_picture"
                    DialogHelper.showDialog(this, dialog)
                } else {
                    // The super like is sent with the index of the photo on screen and the photo
                    // count; the count falls back to 1 when photos is null. Any exception thrown
                    // here is caught and dropped, so the tap then has no visible effect.
                    try {
                        val currentPosition = binding.viewPager.currentItem
                        val photoCount = userInfo?.photos?.size ?: 1
                        ConfigStore.getBoolean("is_there_a_message", true)
                        homeModel.sendSuperLike(
                            userInfo!!,
                            currentPosition,
                            photoCount,
                            SuperLikeSource.NON_SLIDE_PROFILE
                        )
                    } catch (e: Exception) {

                    }

                }
            }
            // The spinner is shown before the accost request, which needs only the user_id.
            binding.accost -> {
                showLoading()
                AnalyticsEvent("click")
                    .apply {
                        put("page_name", "view_picture")
                        put("page_element", "accost_unfriend")
                        put("other_user_id", userInfo!!.user_id)
                        put("campaign", "social")
                        send()
                    }
                userDetailModel.accost(userInfo!!.user_id)
            }
            binding.ivBanBack -> {
                finish()
            }
        }
    }

    /**
     * Layout is complete by the time the window first gains focus, so on-screen positions are only
     * read from here. The early return keeps them from being measured again.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (screenTop != 0) {
            return
        }
        val array = IntArray(2)
        // getLocationOnScreen fills [x, y]; only index 1, the y coordinate, is kept.
        binding.detailName.getLocationOnScreen(array)
        screenTop = array[1]

        val array2 = IntArray(2)
        binding.clRoot.getLocationOnScreen(array2)
        contentScreenTop = array2[1]

        val array3 = IntArray(2)
        binding.gender.getLocationOnScreen(array3)
        bottomScreenTop = array3[1]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Registration is required for onSuperLikeEvent to receive events; onDestroy undoes it.
        EventCenter.getDefault().register(this)

        // The Deer app variant swaps in its own check and chat icons when the deer_slide_card_new
        // flag is on; the flag defaults to true.
        if (OfoApp.isDeerApp() && ConfigStore.getBoolean("deer_slide_card_new", true)) {
            binding.check.setImageResource(R.mipmap.deer_home_check)
            binding.chatIv.setImageResource(R.mipmap.deer_user_detail_chat_icon)
        }

        // Makes the status bar transparent with dark icons. The settings take effect only when
        // init is called.
        val statusBar = StatusBarStyler.of(this)
        statusBar.barParams.statusBarColor =
            ContextCompat.getColor(statusBar.activity, R.color.ps_color_transparent)
        statusBar.darkFont(true)
        statusBar.init()

        val id = intent.getStringExtra("id") ?: ""
        val tt = intent.getStringExtra("tab_type")
        groupId = intent?.getStringExtra("group_id") ?: ""

        // Three known tab names get a "_true" suffix and any other value passes through unchanged.
        // For example, "new" becomes "new_true", "hot" stays "hot", and a missing extra becomes an
        // empty string.
        tabType = when (tt) {
            "all" -> {
                "all_true"
            }
            "new" -> {
                "new_true"
            }
            "active" -> {
                "active_true"
            }
            else -> {
                tt ?: ""
            }
        }
        // A non-empty id wins, and only that path also loads the user state. Otherwise the user is
        // loaded by gened_id, which is an empty string when that extra is absent too.
        if (id.isNotEmpty()) {
            userDetailModel.getUserInfo(id)
            findMyOneModel.loadUserState(id)
        } else {
            val gened = intent.getStringExtra("gened_id") ?: ""
            userDetailModel.getUserInfoByGenedId(gened)
        }

        val detailModel = userDetailModel
        // The views are bound first and userInfo is assigned afterwards, so click handlers only
        // act on a user whose views are already filled.
        ObserveHelper.observe(this, detailModel.userInfo) {
            hideLoading()
            binding.informationContent.visibility = View.VISIBLE
            bindUserInfo(it)
            userInfo = it
        }
        ObserveHelper.observe(this, findMyOneModel.nowState) {
            hideLoading()
        }
        ObserveHelper.observe(this, findMyOneModel.detail) {
            hideLoading()
        }
        ObserveHelper.observe(this, findMyOneModel.error) {
        }
        // Reload, follow and block results all end the screen, so after a follow, reject or block
        // action the activity closes once the request completes.
        ObserveHelper.observe(this, detailModel.reloadEvent) {
            hideLoading()
            finish()
        }
        ObserveHelper.observe(this, detailModel.followResult) {
            hideLoading()
            finish()
        }
        ObserveHelper.observe(this, detailModel.blockResult) {
            hideLoading()
            binding.informationContent.visibility = View.VISIBLE
            finish()
        }
        ObserveHelper.observe(this, detailModel.followResult) {
            hideLoading()
            finish()
        }
        ObserveHelper.observe(this, detailModel.followResult) {
            hideLoading()
        }
        ObserveHelper.observe(this, detailModel.error) {
            hideLoading()
        }
        // The like and dislike results from homeModel close the screen, while super-like count
        // updates and errors only clear the spinner and keep it open.
        ObserveHelper.observe(this, homeModel.followLive) {
            hideLoading()
            finish()
        }
        ObserveHelper.observe(this, homeModel.dislikeLive) {
            hideLoading()
            finish()
        }
        ObserveHelper.observe(this, homeModel.superLikeTimesLive) {
            hideLoading()
        }
        ObserveHelper.observe(this, homeModel.errorLive) {
            hideLoading()
        }

        // Opened from a notification: logs the notification click. If the request extra is also
        // set, it logs a profile entry with source "by_push" as well.
        if (intent.getStringExtra("from") == "notificationClick") {
            AnalyticsEvent("notification").also {
                it.put("action", "click")
                it.put("label", intent.getStringExtra("label") ?: "")
                it.put("msg_id", intent.getStringExtra("msg_id") ?: "")
                it.put("landing_page_name", "user_profile")
                it.put("other_user_id", intent.getStringExtra("id") ?: "")
                it.send()
            }
            if (intent.getBooleanExtra("request", false)) {
                AnalyticsEvent("view_picture").also {
                    it.put("action", "enter")
                    it.put("source", "by_push")
                    it.put("other_user_id", intent.getStringExtra("id")?:"")
                    it.send()
                }
            }
        }

        // Request mode shows the bottom action bar. For a super-like request, the leave-message
        // banner appears only when the message is non-empty; a null message counts as length 0 and
        // stays hidden.
        if (intent.getBooleanExtra("request", false)) {
            binding.actionLl.visibility = View.VISIBLE
            binding.ivActionBg.visibility = View.VISIBLE
            if (intent.getBooleanExtra("is_superlike", false)) {
                val leaveMessage = intent.getStringExtra("leave_message")
                if (leaveMessage?.length ?: 0 > 0) {
                    binding.superLikeCl.visibility = View.VISIBLE
                    binding.leaveMessage.text = intent.getStringExtra("leave_message")
                }
            }
        } else {
            binding.actionLl.visibility = View.GONE
            binding.ivActionBg.visibility = View.GONE
        }
        // Every tappable view routes to onClick on this activity.
        binding.clRoot.setOnClickListener(this)
        binding.informationContent.setOnClickListener(this)
        binding.back.setOnClickListener(this)
        binding.whiteBack.setOnClickListener(this)
        binding.whiteReport.setOnClickListener(this)
        binding.ivBanBack.setOnClickListener(this)
        binding.report.setOnClickListener(this)
        binding.check.setOnClickListener(this)
        binding.delete.setOnClickListener(this)
        binding.superLike.setOnClickListener(this)
        binding.accost.setOnClickListener(this)
        // source defaults to empty and action defaults to "enter" when the extras are missing.
        source = intent.getStringExtra("source") ?: ""
        action = intent.getStringExtra("action") ?: "enter"

        showSayHi = intent.getBooleanExtra("showSayHi", false)
        canSayHi = intent.getBooleanExtra("canSayHi", false)

        // Logs a homepage entry with the source extra on every creation.
        AnalyticsEvent("homepage").also {
            it.setAction("enter_real_identity")
            it.setSource(source)
            it.send()
        }

        // Runs only if userInfo is already set at this point; it binds the views and logs a
        // profile entry with the source.
        userInfo?.apply {
            bindUserInfo(this)

            AnalyticsEvent("view_picture").also {
                it.put("action", "enter")
                it.put("source", source)
                it.put("other_user_id", this.user_id)
                it.send()
            }
        }

        (binding.fakeToolBar.layoutParams as FrameLayout.LayoutParams).apply {
            // Pushes the transparent toolbar below the status bar, plus 15dp, because the status
            // bar is drawn over the content.
            topMargin = DisplayUtil.statusBarHeight(this@NewUserInformationActivity) +
                    DisplayUtil.dp2px(this@NewUserInformationActivity, 15f)
        }

        (binding.whiteToolBar.layoutParams as FrameLayout.LayoutParams).apply {
            // The white toolbar sits directly under the status bar with no extra gap.
            topMargin = DisplayUtil.statusBarHeight(this@NewUserInformationActivity)
        }
        (binding.indicator.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The photo indicator sits 10dp below the status bar so it clears it.
            topMargin = DisplayUtil.statusBarHeight(this@NewUserInformationActivity) +
                    DisplayUtil.dp2px(this@NewUserInformationActivity, 10f)
        }

        // Cross-fades the toolbars at a scroll offset of 45 pixels, not dp. At 45 or more the
        // white bar fades in and the transparent bar fades out, and below that the reverse
        // happens. The alpha checks start a fade only when a bar is fully at the opposite end, so
        // scroll events do not keep restarting the 300 ms animations.
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if(scrollY >= 45){
                if(binding.whiteToolBar.alpha <= 0.0f){
                    binding.whiteToolBar.animate().alpha(1.0F).setDuration(300).start()
                }
                if(binding.fakeToolBar.alpha > 0.0f){
                    binding.fakeToolBar.animate().alpha(0.0f).setDuration(300).start()
                }

            }else{
                if(binding.whiteToolBar.alpha > 0.0f){
                    binding.whiteToolBar.animate().alpha(0.0f).setDuration(300).start()
                }
                if(binding.fakeToolBar.alpha <= 0.0f){
                    binding.fakeToolBar.animate().alpha(1.0F).setDuration(300).start()
                }
            }
        })

    }
//    超级喜欢了当前展示的用户后关闭页面
    @EventHandler
    fun onSuperLikeEvent(event: SuperLikeEvent) {
        // Closes only when the super-liked user is the one shown here. TextUtils.equals also
        // treats two null ids as equal.
        if (TextUtils.equals(userInfo?.user_id, event.userInfo.user_id)) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Matches the register call in onCreate so the bus holds no reference to a destroyed
        // activity.
        EventCenter.getDefault().unregister(this)
    }

    /**
     * Reports the photo currently shown in the pager, and does nothing before the user has loaded.
     */
    private fun reportPicture() {
        val user = (userInfo ?: return)

        var gidsCurrent = ""
        // Bounds check: the index is valid only when size >= currentItem + 1. For example, 3
        // photos with item 2 gives the third photo, while an empty list leaves picFieldId as an
        // empty string.
        if (user.photos.size >= binding.viewPager.currentItem + 1) {
            gidsCurrent = user.photos[binding.viewPager.currentItem]
        }
        
        ReportDialog().apply {
            arguments = BundleFactory.of(
                "userInfo" to userInfo,
                "reportType" to "view_picture",
                "picFieldId" to gidsCurrent
            )
            // The dialog reads the user, the report type and the photo id from its arguments
            // bundle, so those must be set before it is shown.
            DialogHelper.showFragment(this@apply, this@NewUserInformationActivity)
        }

    }

    /**
     * The layout is inflated with no parent, so its root becomes the binding root. Each view is
     * then resolved in a fixed order inside run, and any lookup that returns null or the wrong
     * type exits run early. Only when every lookup succeeds does the return inside run leave the
     * function with a binding.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater): LayoutBinding {
        val view = layoutInflater.inflate(R.layout.new_activity_user_info, null, false)
        // 依次查找布局中的控件，缺少任何一个都会抛出异常
        var missingId = R.id.accost
        run {
            val accost = ViewBindings.findChildViewById(view, R.id.accost) as ImageView? ?: return@run
            missingId = R.id.action_ll
            val actionLl = ViewBindings.findChildViewById(view, R.id.action_ll) as LinearLayout? ?: return@run
            missingId = R.id.anim
            val anim = ViewBindings.findChildViewById(view, R.id.anim) as ImageView? ?: return@run
            missingId = R.id.authentication
            val authentication = ViewBindings.findChildViewById(view, R.id.authentication) as ImageView? ?: return@run
            missingId = R.id.back
            val back = ViewBindings.findChildViewById(view, R.id.back) as ImageView? ?: return@run
            missingId = R.id.bg_party_entry_shadow
            val bgPartyEntryShadow = ViewBindings.findChildViewById(view, R.id.bg_party_entry_shadow) as ImageView? ?: return@run
            missingId = R.id.bg_say_hi_shadow
            val bgSayHiShadow = ViewBindings.findChildViewById(view, R.id.bg_say_hi_shadow) as ImageView? ?: return@run
            missingId = R.id.bio
            val bio = ViewBindings.findChildViewById(view, R.id.bio) as TextView? ?: return@run
            missingId = R.id.bio_title
            val bioTitle = ViewBindings.findChildViewById(view, R.id.bio_title) as TextView? ?: return@run
            missingId = R.id.chat_iv
            val chatIv = ViewBindings.findChildViewById(view, R.id.chat_iv) as ImageView? ?: return@run
            missingId = R.id.check
            val check = ViewBindings.findChildViewById(view, R.id.check) as ImageView? ?: return@run
            missingId = R.id.check_ll
            val checkLl = ViewBindings.findChildViewById(view, R.id.check_ll) as LinearLayout? ?: return@run
            missingId = R.id.cl_party
            val clParty = ViewBindings.findChildViewById(view, R.id.cl_party) as ConstraintLayout? ?: return@run
            missingId = R.id.cl_root
            val clRoot = ViewBindings.findChildViewById(view, R.id.cl_root) as ConstraintLayout? ?: return@run
            missingId = R.id.cl_say_hi
            val clSayHi = ViewBindings.findChildViewById(view, R.id.cl_say_hi) as ConstraintLayout? ?: return@run
            missingId = R.id.country_cl
            val countryCl = ViewBindings.findChildViewById(view, R.id.country_cl) as ConstraintLayout? ?: return@run
            missingId = R.id.delete
            val delete = ViewBindings.findChildViewById(view, R.id.delete) as ImageView? ?: return@run
            missingId = R.id.delete_ll
            val deleteLl = ViewBindings.findChildViewById(view, R.id.delete_ll) as LinearLayout? ?: return@run
            missingId = R.id.detail_age
            val detailAge = ViewBindings.findChildViewById(view, R.id.detail_age) as TextView? ?: return@run
            missingId = R.id.detail_country
            val detailCountry = ViewBindings.findChildViewById(view, R.id.detail_country) as TextView? ?: return@run
            missingId = R.id.detail_name
            val detailName = ViewBindings.findChildViewById(view, R.id.detail_name) as TextView? ?: return@run
            missingId = R.id.distance
            val distance = ViewBindings.findChildViewById(view, R.id.distance) as TextView? ?: return@run
            // This view is found with io.rong.imlib.R.id.divider rather than an id from the app's
            // own layout resources, and it is kept as a plain View, so any view type is accepted.
            missingId = io.rong.imlib.R.id.divider
            val divider = ViewBindings.findChildViewById<View>(view, io.rong.imlib.R.id.divider) ?: return@run
            missingId = R.id.fake_tool_bar
            val fakeToolBar = ViewBindings.findChildViewById(view, R.id.fake_tool_bar) as FrameLayout? ?: return@run
            missingId = R.id.fl_ban
            val flBan = ViewBindings.findChildViewById(view, R.id.fl_ban) as FrameLayout? ?: return@run
            missingId = R.id.fl_say_hi_hand
            val flSayHiHand = ViewBindings.findChildViewById(view, R.id.fl_say_hi_hand) as FrameLayout? ?: return@run
            missingId = R.id.fl_user_detail
            val flUserDetail = ViewBindings.findChildViewById(view, R.id.fl_user_detail) as FrameLayout? ?: return@run
            missingId = R.id.gender
            val gender = ViewBindings.findChildViewById(view, R.id.gender) as TextView? ?: return@run
            missingId = R.id.indicator
            val indicator = ViewBindings.findChildViewById(view, R.id.indicator) as CircleIndicator2? ?: return@run
            missingId = R.id.information_content
            val informationContent = ViewBindings.findChildViewById(view, R.id.information_content) as LinearLayout? ?: return@run
            missingId = R.id.interests_title
            val interestsTitle = ViewBindings.findChildViewById(view, R.id.interests_title) as TextView? ?: return@run
            missingId = R.id.interests_view
            val interestsView = ViewBindings.findChildViewById(view, R.id.interests_view) as InterestsView? ?: return@run
            missingId = R.id.iv_action_bg
            val ivActionBg = ViewBindings.findChildViewById(view, R.id.iv_action_bg) as ImageView? ?: return@run
            missingId = R.id.iv_avatar
            val ivAvatar = ViewBindings.findChildViewById(view, R.id.iv_avatar) as LitCornerImageView? ?: return@run
            missingId = R.id.iv_avatar_bg
            val ivAvatarBg = ViewBindings.findChildViewById(view, R.id.iv_avatar_bg) as LitCornerImageView? ?: return@run
            missingId = R.id.iv_ban_back
            val ivBanBack = ViewBindings.findChildViewById(view, R.id.iv_ban_back) as ImageView? ?: return@run
            missingId = R.id.iv_online
            val ivOnline = ViewBindings.findChildViewById(view, R.id.iv_online) as ImageView? ?: return@run
            missingId = R.id.iv_say_hi_five
            val ivSayHiFive = ViewBindings.findChildViewById(view, R.id.iv_say_hi_five) as ImageView? ?: return@run
            missingId = R.id.leave_message
            val leaveMessage = ViewBindings.findChildViewById(view, R.id.leave_message) as TextView? ?: return@run
            missingId = R.id.me_avatar
            val meAvatar = ViewBindings.findChildViewById(view, R.id.me_avatar) as OfoAvatarView? ?: return@run
            missingId = R.id.new_online_status
            val newOnlineStatus = ViewBindings.findChildViewById(view, R.id.new_online_status) as TextView? ?: return@run
            missingId = R.id.other_avatar
            val otherAvatar = ViewBindings.findChildViewById(view, R.id.other_avatar) as OfoAvatarView? ?: return@run
            missingId = R.id.pag_hand
            val pagHand = ViewBindings.findChildViewById(view, R.id.pag_hand) as PAGImageView? ?: return@run
            missingId = R.id.party_tag_vs
            val partyTagVs = ViewBindings.findChildViewById(view, R.id.party_tag_vs) as ViewStub? ?: return@run
            missingId = R.id.pet_avatar
            val petAvatar = ViewBindings.findChildViewById(view, R.id.pet_avatar) as ImageView? ?: return@run
            missingId = R.id.pet_info_ll
            val petInfoLl = ViewBindings.findChildViewById(view, R.id.pet_info_ll) as LinearLayout? ?: return@run
            missingId = R.id.pet_nickname
            val petNickname = ViewBindings.findChildViewById(view, R.id.pet_nickname) as TextView? ?: return@run
            missingId = R.id.pet_title
            val petTitle = ViewBindings.findChildViewById(view, R.id.pet_title) as TextView? ?: return@run
            // pre_icon must exist for inflation to succeed, but it is not passed to the binding.
            missingId = R.id.pre_icon
            ViewBindings.findChildViewById(view, R.id.pre_icon) as ImageView? ?: return@run
            missingId = R.id.report
            val report = ViewBindings.findChildViewById(view, R.id.report) as ImageView? ?: return@run
            missingId = R.id.room_tv
            val roomTv = ViewBindings.findChildViewById(view, R.id.room_tv) as LinearLayout? ?: return@run
            missingId = R.id.same_interests_flex_box
            val sameInterestsFlexBox = ViewBindings.findChildViewById(view, R.id.same_interests_flex_box) as FlexboxLayout? ?: return@run
            missingId = R.id.same_interests_title
            val sameInterestsTitle = ViewBindings.findChildViewById(view, R.id.same_interests_title) as TextView? ?: return@run
            missingId = R.id.scroll_view
            val scrollView = ViewBindings.findChildViewById(view, R.id.scroll_view) as NestedScrollView? ?: return@run
            missingId = R.id.select_tags_flex_box
            val selectTagsFlexBox = ViewBindings.findChildViewById(view, R.id.select_tags_flex_box) as FlexboxLayout? ?: return@run
            missingId = R.id.sexual_orientation_tv
            val sexualOrientationTv = ViewBindings.findChildViewById(view, R.id.sexual_orientation_tv) as TextView? ?: return@run
            missingId = R.id.star_cl
            val starCl = ViewBindings.findChildViewById(view, R.id.star_cl) as ConstraintLayout? ?: return@run
            missingId = R.id.star_iv
            val starIv = ViewBindings.findChildViewById(view, R.id.star_iv) as ImageView? ?: return@run
            missingId = R.id.star_name
            val starName = ViewBindings.findChildViewById(view, R.id.star_name) as TextView? ?: return@run
            missingId = R.id.star_right_bg
            val starRightBg = ViewBindings.findChildViewById(view, R.id.star_right_bg) as ImageView? ?: return@run
            missingId = R.id.start_title
            val startTitle = ViewBindings.findChildViewById(view, R.id.start_title) as TextView? ?: return@run
            missingId = R.id.super_like
            val superLike = ViewBindings.findChildViewById(view, R.id.super_like) as LinearLayout? ?: return@run
            missingId = R.id.super_like_cl
            val superLikeCl = ViewBindings.findChildViewById(view, R.id.super_like_cl) as ConstraintLayout? ?: return@run
            missingId = R.id.toolbar_name
            val toolbarName = ViewBindings.findChildViewById(view, R.id.toolbar_name) as TextView? ?: return@run
            missingId = R.id.top_bg
            val topBg = ViewBindings.findChildViewById(view, R.id.top_bg) as ImageView? ?: return@run
            missingId = R.id.tv_say_hi
            // tv_say_hi is required in the same way but is also not kept.
            ViewBindings.findChildViewById(view, R.id.tv_say_hi) as TextView? ?: return@run
            missingId = R.id.view_pager
            val viewPager = ViewBindings.findChildViewById(view, R.id.view_pager) as ViewPager2? ?: return@run
            missingId = R.id.white_back
            val whiteBack = ViewBindings.findChildViewById(view, R.id.white_back) as ImageView? ?: return@run
            missingId = R.id.white_report
            val whiteReport = ViewBindings.findChildViewById(view, R.id.white_report) as ImageView? ?: return@run
            missingId = R.id.white_tool_bar
            val whiteToolBar = ViewBindings.findChildViewById(view, R.id.white_tool_bar) as FrameLayout? ?: return@run
            // The root is cast to FrameLayout. The arguments must follow the binding constructor's
            // parameter order exactly, because neighbouring views share types and a swap would
            // still compile.
            return NewActivityUserInfoBinding(
                view as FrameLayout, accost,
                actionLl, anim, authentication, back, bgPartyEntryShadow,
                bgSayHiShadow, bio, bioTitle, chatIv, check,
                checkLl, clParty, clRoot, clSayHi,
                countryCl, delete, deleteLl, detailAge,
                detailCountry, detailName, distance, divider, fakeToolBar,
                flBan, flSayHiHand, flUserDetail, gender,
                indicator, informationContent, interestsTitle, interestsView,
                ivActionBg, ivAvatar, ivAvatarBg, ivBanBack, ivOnline,
                ivSayHiFive, leaveMessage, meAvatar, newOnlineStatus, otherAvatar,
                pagHand, partyTagVs, petAvatar, petInfoLl, petNickname,
                petTitle, report, roomTv, sameInterestsFlexBox,
                sameInterestsTitle, scrollView, selectTagsFlexBox, sexualOrientationTv,
                starCl, starIv, starName, starRightBg,
                startTitle, superLike, superLikeCl, toolbarName,
                topBg, viewPager, whiteBack, whiteReport, whiteToolBar
            )
        }
        // getResourceName turns the numeric id into its full resource name, so the exception
        // message says which view is missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Fills every profile view from one user. Tag chips are appended to the flex boxes without
     * clearing them first.
     */
    private fun bindUserInfo(info: UserInfo) {
        // The say-hi block and its shadow are shown only when the showSayHi extra was set.
        if (showSayHi) {
            binding.bgSayHiShadow.visibility = View.VISIBLE
            binding.clSayHi.visibility = View.VISIBLE
            binding.clSayHi.setOnClickListener {
            }
        }

        // setCompoundDrawables uses the drawable's bounds as given, so the bounds are set to its
        // minimum size first, or it would draw with empty bounds. The icon goes to the right of
        // the age, and non-super-like users get no drawable.
        if (info.is_superlike) {
            val drawableLeft = OfoApp.get().resources.getDrawable(R.mipmap.super_like_icon)
            drawableLeft.setBounds(
                0,
                0,
                drawableLeft.getMinimumWidth(),
                drawableLeft.getMinimumHeight()
            )
            binding.detailAge.setCompoundDrawables(null, null, drawableLeft, null)
        } else {
            binding.detailAge.setCompoundDrawables(null, null, null, null)
        }

        binding.authentication.visibility = if (info.certified == true) View.VISIBLE else View.GONE
        // Joins the translations with " ,", then adds one space whenever the list is non-null. For
        // example, ["A","B"] becomes "A ,B ", an empty list becomes " ", and null becomes "".
        val aptitudes = info.aptitudes
        var aptitudesValue = ""
        aptitudes?.forEachIndexed { index, relationshipGoal ->
            if (index != 0) aptitudesValue += " ,"
            aptitudesValue += relationshipGoal.translation
        }

        if (aptitudes != null) aptitudesValue += " "

        binding.sexualOrientationTv.text = aptitudesValue
        binding.gender.setText(if (info.isGirl) "Female" else "Male")
        // A new adapter is created on every bind and its photo list is replaced with the user's
        // photos. The pager then jumps to the first photo without animation, and the indicator is
        // attached afterwards.
        binding.viewPager.adapter = UserInformationPagerActivityAdapter(
            this@NewUserInformationActivity,
            binding.viewPager,
            info,
            source,
        )
        val pagerAdapter = binding.viewPager.adapter as UserInformationPagerActivityAdapter
        pagerAdapter.photos.clear()
        pagerAdapter.photos.addAll(info.photos)
        pagerAdapter.notifyDataSetChanged()
        binding.viewPager.setCurrentItem(0, false)
        binding.indicator.setViewPager(binding.viewPager)

        // The indicator is hidden only for exactly one photo but keeps its space in the layout;
        // zero photos still shows it.
        if (info.photos.size == 1) {
            binding.indicator.visibility = View.INVISIBLE
        } else {
            binding.indicator.visibility = View.VISIBLE
        }

        // The header is 4/3 of the screen width. For example, a width of 1080 gives a 1440 px
        // header, and with a screen height of 2340 the content's minimum height is 900 px.
        val headHeight = screenWidth * 4 / 3
        binding.informationContent.setMinimumHeight(screenHeight - headHeight)
        (binding.clRoot.layoutParams as ViewGroup.MarginLayoutParams).height = headHeight
        //        国旗
        var COUNTRY_CODE_FIRST = ""
        // The flag prefix is built only when this user's raw_loc differs from the current user's.
        // An empty or null code falls back to "PH".
        if (info.raw_loc != UserManager.currentUser.raw_loc) {
            val countryCode =
                if (info.raw_loc.isNullOrEmpty()) "PH" else info.raw_loc
            if (!countryCode.isNullOrEmpty()) {
                // Maps each uppercase ASCII letter to its Unicode regional indicator symbol, and a
                // pair of these renders as a flag. For example, "DE" gives 'D' (0x44) - 0x41 +
                // 0x1F1E6 = 0x1F1E9 and 'E' gives 0x1F1EA. A one-character code throws when the
                // second index is read, and lowercase letters fall outside the indicator range.
                val firstLetter = Character.codePointAt(countryCode, 0) - 0x41 + 0x1F1E6
                val secondLetter = Character.codePointAt(countryCode, 1) - 0x41 + 0x1F1E6
                COUNTRY_CODE_FIRST = String(Character.toChars(firstLetter)) + String(
                    Character.toChars(
                        secondLetter
                    )
                )
            }
        }
        // In the Ofo and Deer apps, the one gened_id in this check is shown with the app_official
        // string instead of its nickname.
        var name = if ((OfoApp.isOfoApp() || OfoApp.isDeerApp()) && TextUtils.equals("135461", info.gened_id)) {
            OfoApp.get().getString(R.string.app_official)
        } else {
            info.nicknameShow
        }

        // The same flag-plus-name text goes to both the detail header and the toolbar title.
        binding.detailName.text = COUNTRY_CODE_FIRST + name
        binding.toolbarName.text = COUNTRY_CODE_FIRST + name
        binding.detailAge.text = info.age.toString()

        // The online status is shown only when it is non-empty; otherwise its visibility is not
        // changed here.
        if (!info.online_status.isNullOrEmpty()) {
            binding.newOnlineStatus.visibility = View.VISIBLE
            binding.newOnlineStatus.text = info.online_status
        }

        // Index 0 holds the country text and index 1, when present, the distance. A null or empty
        // result hides the whole block, so neither avatar is loaded.
        val countryCityLookTextAndDistance = info.getCountryCityLookTextAndDistance()
        if (countryCityLookTextAndDistance == null || countryCityLookTextAndDistance.isEmpty())
            binding.countryCl.visibility = View.GONE
        else {
            binding.countryCl.visibility = View.VISIBLE
            ImageLoader.loadImage(binding.meAvatar, UserManager.currentUser.avatar)
            ImageLoader.loadImage(binding.otherAvatar, info.avatar)
            binding.detailCountry.text = countryCityLookTextAndDistance[0]
            if (countryCityLookTextAndDistance.size > 1) {
                binding.distance.visibility = View.VISIBLE
                binding.distance.text = countryCityLookTextAndDistance[1]
            } else
                binding.distance.visibility = View.GONE
        }

        // The user's tags are collected into a new list, and the relationship goal, if any, is
        // inserted in front as an extra tag.
        val userTags = arrayListOf<TagItem>()
        info.tags?.let { tags ->
            userTags.addAll(tags)
        }

        info.relationship_goal?.let { goal ->
            userTags.add(
                0, TagItem(
                    goal.tag,
                    goal.translation,
                    false,
                    0
                )
            )
        }
        binding.bio.visibility = if (info.bio.length > 0) View.VISIBLE else View.GONE
        binding.bio.text = info.bio ?: ""

        // Tags whose tag_type is not one of InterestsView's interest types go into the bio flex
        // box. Their backgrounds cycle green, blue, red by index % 3, so index 4 is blue.
        val bioTags = userTags.filterNot { it.tag_type in InterestsView.interestTypes }.toMutableList()
        if (bioTags.isNotEmpty()) {
            bioTags.forEachIndexed { index, it ->
                val view =
                    TagTextBinding.inflate(LayoutInflater.from(this))
                val layoutParams = FlexboxLayout.LayoutParams(0, 0)
                layoutParams.marginEnd = DisplayUtil.dp2px(OfoApp.get(), 2.5f)
                layoutParams.marginStart = DisplayUtil.dp2px(OfoApp.get(), 2.5f)
                layoutParams.topMargin = DisplayUtil.dp2px(OfoApp.get(), 2.5f)
                layoutParams.bottomMargin = DisplayUtil.dp2px(OfoApp.get(), 2.5f)
                view.tagText.layoutParams = layoutParams
                view.tagText.text = it.tag_name
                when (index % 3) {
                    0 -> view.tagText.setBackgroundResource(R.drawable.user_detail_bio_tag_bg_green)
                    1 -> view.tagText.setBackgroundResource(R.drawable.user_detail_bio_tag_bg_blue)
                    2 -> view.tagText.setBackgroundResource(R.drawable.user_detail_bio_tag_bg_red)
                }

                binding.selectTagsFlexBox.addView(view.tagText)
            }
            binding.selectTagsFlexBox.visibility = View.VISIBLE
        } else {
            binding.selectTagsFlexBox.visibility = View.GONE
        }

        // The bio title is hidden only when there are no bio tags and the bio text is empty.
        if (bioTags.isEmpty() && info.bio != null && info.bio.length == 0) {
            binding.bioTitle.visibility = View.GONE
        }

        // Marks tags the viewer shares, matched by tag_id against the current user's tags; this
        // step is skipped when viewing one's own profile. It sets isSameTome on the TagItem
        // objects themselves.
        if (!UserManager.isCurrentUser(info.user_id)) {
            userTags.forEach { userTag ->
                UserManager.currentUser.tags?.forEach {
                    if (userTag.tag_id == it.tag_id) {
                        userTag.isSameTome = true
                    }
                }
            }
        }
        // Splits the tags into shared and other by isSameTome, keeping their order.
        val sameTags = arrayListOf<TagItem>()
        val tags = arrayListOf<TagItem>()
        userTags.forEach {
            if (it.isSameTome) sameTags.add(it) else tags.add(it)
        }

        // Shared tags get 4.5dp margins and the same green, blue, red cycle.
        sameTags.forEachIndexed { index, it ->
            val view =
                TagTextBinding.inflate(LayoutInflater.from(this))
            view.tagText.setText(it.tag_name)
            val layoutParams = FlexboxLayout.LayoutParams(0, 0)
            layoutParams.marginEnd = DisplayUtil.dp2px(OfoApp.get(), 4.5f)
            layoutParams.marginStart = DisplayUtil.dp2px(OfoApp.get(), 4.5f)
            layoutParams.topMargin = DisplayUtil.dp2px(OfoApp.get(), 4.5f)
            layoutParams.bottomMargin = DisplayUtil.dp2px(OfoApp.get(), 4.5f)
            view.tagText.layoutParams = layoutParams
            when (index % 3) {
                0 -> view.tagText.setBackgroundResource(R.drawable.user_detail_bio_tag_bg_green)
                1 -> view.tagText.setBackgroundResource(R.drawable.user_detail_bio_tag_bg_blue)
                2 -> view.tagText.setBackgroundResource(R.drawable.user_detail_bio_tag_bg_red)
            }

            binding.sameInterestsFlexBox.addView(view.tagText)
        }
        binding.sameInterestsTitle.visibility =
            if (sameTags.isNotEmpty()) View.VISIBLE else View.GONE
        // Only the tags the viewer does not share go to the interests view, drawn in a fixed dark
        // colour.
        binding.interestsView.apply {
            setTagColor(Color.parseColor("#141C2F"))
            update(tags)
        }
        binding.interestsTitle.visibility =
            if (tags.filter { it.tag_type in InterestsView.interestTypes }
                    .isNotEmpty()) View.VISIBLE else View.GONE
        // This second assignment overrides the first, so the title follows interest-type tags
        // across all userTags, shared ones included.
        binding.interestsTitle.visibility = if (userTags.filter {
                it.tag_type in InterestsView.interestTypes
            }.isNotEmpty()
        ) View.VISIBLE else View.GONE

        // The zodiac list is read by position: a background resource, an icon, a name and a
        // right-side image. An empty list hides both the title and the card.
        val constellation = ZodiacHelper.getZodiacItems(info.zodiac_index)
        if (constellation.isEmpty()) {
            binding.starCl.visibility = View.GONE
            binding.startTitle.visibility = View.GONE
        } else {
            binding.startTitle.visibility = View.VISIBLE
            binding.starCl.visibility = View.VISIBLE
            binding.starCl.setBackgroundResource(constellation[0] as Int)
            binding.starIv.setImageResource(constellation[1] as Int)
            binding.starName.text = constellation[2] as String
            binding.starRightBg.setImageResource(constellation[3] as Int)
        }
        // The pet section needs non-empty pet selections in remote config, enable_pets set to
        // true, and a pet_info on the user. When the config conditions fail, the pet views keep
        // their layout visibility.
        if (RemoteConfig.petSetting?.pet_selections != null) {

            val animalTypes = RemoteConfig.petSetting?.pet_selections

            if (animalTypes != null && animalTypes.isNotEmpty()) {
                if ((RemoteConfig.petSetting?.enable_pets == true)) {
                    if (info.pet_info != null) {
                        binding.petTitle.visibility = View.VISIBLE
                        binding.petInfoLl.visibility = View.VISIBLE
                        binding.petTitle.text = info.nickname + "'s" + " pet"
                        binding.petNickname.text = info.pet_info!!.nickname.toString()
                        ImageLoader.loadImage(binding.petAvatar, info.pet_info!!.avatar)
                    } else {
                        binding.petTitle.visibility = View.GONE
                        binding.petInfoLl.visibility = View.GONE
                    }
                }
            }
        }

        // The chat icon appears only for friends.
        if (info.is_friend) {
            binding.chatIv.visibility = View.VISIBLE
            binding.chatIv.setOnClickListener {
            }
        } else {
            binding.chatIv.visibility = View.GONE
        }

        // source decides the action bar. Within the visitor branch the steps must run in this
        // order, because the follow check runs last and can hide the background that the super
        // like step has just shown.
        when (source) {
            "visitor" -> {
                if (info.is_friend) {
                    binding.actionLl.visibility = View.GONE
                    binding.ivActionBg.visibility = View.GONE
                    binding.superLike.visibility = View.GONE
                    binding.accost.visibility = View.GONE
                } else {
//                    打招呼
                    binding.accost.apply {
                        // Accost needs the isAccostOneVersion config, no earlier accost, and an
                        // accost-version user.
                        visibility =
                            if (ConfigStore.isAccostOneVersion && !info.has_accost && info.is_accost_version) View.VISIBLE else View.GONE
                    }
//                    超级喜欢

                    if (isSuperLikeEnabled() && !info.has_superlike) {
                        binding.superLike.visibility = View.VISIBLE
                        binding.actionLl.visibility = View.VISIBLE
                        binding.ivActionBg.visibility = View.VISIBLE
                    } else {
                        binding.superLike.visibility = View.GONE
                    }

                    // A user who already has a follow loses the like and dislike buttons.
                    if (info.has_follow) {
                        binding.checkLl.visibility = View.GONE
                        binding.deleteLl.visibility = View.GONE
                        binding.ivActionBg.visibility = View.GONE
                    } else {
                        binding.checkLl.visibility = View.VISIBLE
                        binding.deleteLl.visibility = View.VISIBLE
                        binding.ivActionBg.visibility = View.VISIBLE
                        binding.actionLl.visibility = View.VISIBLE
                    }
                }
            }
            "photo_wall" -> {
                // From the photo wall the action bar is hidden whatever the user state.
                binding.actionLl.visibility = View.GONE
            }
            "friend_request" -> {
                // Friend requests show only like and dislike, and never super like or accost.
                binding.actionLl.visibility = View.VISIBLE
                binding.checkLl.visibility = View.VISIBLE
                binding.deleteLl.visibility = View.VISIBLE
                binding.ivActionBg.visibility = View.VISIBLE
                binding.superLike.visibility = View.GONE
                binding.accost.visibility = View.GONE
            }
            else -> {
                // In the default branch friends change nothing here. For anyone else, like and
                // dislike are shown unless has_follow is set.
                if (!info.is_friend) {
                    if (info.has_follow) {
                        binding.checkLl.visibility = View.GONE
                        binding.deleteLl.visibility = View.GONE
                        binding.ivActionBg.visibility = View.GONE
                    } else {
                        binding.checkLl.visibility = View.VISIBLE
                        binding.deleteLl.visibility = View.VISIBLE
                        binding.ivActionBg.visibility = View.VISIBLE
                        binding.actionLl.visibility = View.VISIBLE
                    }

                    // Unlike the visitor branch, this checks only the raw "superlike" flag and not
                    // the home button slots.
                    if (ConfigStore.getBoolean("superlike", false) && !info.has_superlike) {
                        binding.actionLl.visibility = View.VISIBLE
                        binding.ivActionBg.visibility = View.VISIBLE
                        binding.superLike.visibility = View.VISIBLE
                    } else {
                        binding.superLike.visibility = View.GONE
                    }

                    binding.accost.apply {
                        visibility =
                            if (!info.has_accost && info.is_accost_version && (ConfigStore.getInt("direct_messages_new", 0) == 1
                                        || ConfigStore.getInt("direct_messages_new", 0) == 2)
                            ) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

}
