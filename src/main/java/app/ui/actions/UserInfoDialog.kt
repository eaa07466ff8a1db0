/*
 * Shows another user's profile as a full-screen dialog fragment, with dislike, like, super-like
 * and accost actions. Its arguments bundle supplies the slide flag, an optional source rectangle,
 * the source, the user, the start page and whether the action bar shows. onCreateView builds the
 * view binding, and onViewCreated then registers on EventBus, sizes the photo pager, starts the
 * shared-element enter animation when a rectangle is given, binds the user and attaches LiveData
 * observers from two view models. Clicks call view-model actions, and EventBus events for the
 * shown user close the dialog through dismissWithCallback. onDestroyView posts an exit event when
 * a like or dislike was clicked, then unregisters from EventBus.
 */
package app.ui.actions

import kotlinx.coroutines.GlobalScope
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels

import com.sylabex.ActivityHolder as ActivityTracker
import com.sylabex.app.R
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.home.superlike.SuperLikeSource
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.user.views.DetailRootLayout

import im.model.IdFlag
import im.model.UserIdCarrier
import events.UpdateHomeDataEvent as UserInfoExitEvent
import im.model.UserInfoHolder

import io.rong.imlib.RongIMClient

import kotlin.math.roundToInt

import org.libpag.PAGView

import app.ui.binding.DetailActionBinding
import app.ui.binding.DetailHeaderBinding

import analytics.GAEvent
import unnamed.ViewUtils2
import ui.request.CardStackAdapter
import app.config3.AsrConfig as RemoteConfig
import app.network.launchInScope as launchWithCatcher
import app.ui.click.DetailAction
import app.transition.EndActionListener
import app.transition.SharedElementEnterAnimator
import app.transition.TransitionBounds
import app.base.ext.ScreenUtils as DensityUtils
import app.base.ext.ScreenUtils as ScreenUtils2
import app.text2.observe as observeData
import app.ui2.showDialog
import pager.PageChangeListener
import app.user.progress.firstPhotoUrl
import app.util3.MmkvStore
import app.superlike.SuperLikeConfirmDialog as ConfirmDialogHolder
import app.superlike.ShowErrorToast as SuperLikeGoodsFailure
import app.superlike.BuySuperLikeDialogCoroutine as SuperLikeGoodsRequest
import app.superlike.ProductsLoadedHandler as SuperLikeGoodsSuccess
import app.timeline.user.UserDetailModel
import app.timeline.user.UserInfoCoroutine
import app.timeline.user.UserInfoPoster
import home.viewmodel.OfoHomeModel

class UserInfoDialog : ProfileHiltFragmentBase(), View.OnClickListener {
    companion object {
        /**
         * Passed as the first argument to both like and dislike in onClick.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Both return values are ignored, so these calls run only for their side effects during
     * construction.
     */
    init {
        // 预先读取屏幕尺寸
        ScreenUtils2.getScreenHeight()
        ScreenUtils2.getAppScreenHeight()
    }

    /**
     * Assigned only in onCreateView; reading it before then, or when the layout lacks a required
     * view, throws.
     */
    lateinit var binding: DetailHeaderBinding
    /**
     * Handed to the pager once, in onViewCreated, so it must be set before the view is created to
     * take effect.
     */
    var pageChangeListener: PageChangeListener? = null
    /**
     * Filled from the "userInfo" argument in onViewCreated, or replaced through bindUserInfo.
     */
    private var userInfo: UserInfo? = null
    //是否有动作产生
    private var actionPerformed: Boolean = false
    /**
     * Notified with onQueueEmpty only when the dialog closes in slide mode.
     */
    var dismissCallback: UserQueueListener? = null
    /**
     * Keeps the super-like impression event to one per fragment instance, even if the view is
     * created again.
     */
    private var impressionLogged: Boolean = false

    //是否为滑动模式
    private val slideFlag by lazy { requireArguments().getBoolean("slide", false) }

    private val friendViewModel: UserDetailModel by viewModels()
    private val accostViewModel: OfoHomeModel by viewModels()
    /**
     * bounds is null when no "rect" argument was given, and that turns off both the enter
     * animation and the shrink-on-dismiss animation.
     */
    private val rectHolder by lazy { TransitionBounds(arguments?.getParcelable<Rect>("rect")) }
    var superLikeRecord: CardStackAdapter.CardDataListener? = null
    /**
     * Empty when the argument is absent; forwarded to the root layout in bindDetailLayout.
     */
    private var source: String = ""
    var userList: MutableList<UserInfo> = mutableListOf()


    /**
     * true pops in iconSecond and false pops in iconThird, each scaling and fading from 0 to 1
     * over 500 ms.
     */
    fun animateScaleIn(result: Boolean) {
        if (result) {
            // 使用 PropertyValuesHolder 同时定义多个属性变化
            val scaleX = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f)
            val scaleY = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f)
            val alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
            val animator = ObjectAnimator.ofPropertyValuesHolder(binding.iconSecond, scaleX, scaleY, alpha).apply {
                duration = 500 // 单次动画时长
                interpolator = LinearInterpolator()
                start()
            }
        } else {
            // 使用 PropertyValuesHolder 同时定义多个属性变化
            val scaleX = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f)
            val scaleY = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f)
            val alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
            val animator = ObjectAnimator.ofPropertyValuesHolder(binding.iconThird, scaleX, scaleY, alpha).apply {
                duration = 500 // 单次动画时长
                interpolator = LinearInterpolator()
                start()
            }
        }
    }

    /**
     * Switches the dialog to another user: it retargets the friend model unless this is the
     * logged-in user, logs an enter event with source "next_view_picture" and rebinds the layout.
     * Unlike onViewCreated, it does not call refresh or launch the user-info request.
     */
    fun bindUserInfo(userInfo: UserInfo) {
        this.userInfo = userInfo

        if (LoginModel.currentUser.user_id != this.userInfo!!.user_id) {
            getFriendViewModel().setTargetUserId(this.userInfo!!.user_id)
        }
        this.userInfo?.let {
            ViewUtils2.newFromStrings("view_picture", "action", "enter", "source", "next_view_picture").apply {
                putString("other_user_id", it.user_id)
                putString("picture_url", it.firstPhotoUrl())
                track2()
            }
        }
        this.bindDetailLayout(this.userInfo!!)
    }

    fun animateDismiss() {
        // Resets the scroll first, so the pager is measured at its position at the top of the
        // scroll view.
        binding.root.binding.scrollView.scrollTo(0, 0)
        // 动画播放区域
        val media = binding.root.pager
        // Closes the parent DialogFragment when this one is nested in it, otherwise this dialog;
        // allowing state loss lets it run after state has been saved.
        val endAction: () -> Unit = {
            if (parentFragment is DialogFragment) {
                (parentFragment as DialogFragment).dismissAllowingStateLoss()
            } else {
                dismissAllowingStateLoss()
            }
        }
        // With no source rectangle there is nothing to shrink back to, so the dialog closes at
        // once.
        val targetRect = rectHolder.bounds
        if (targetRect == null) {
            endAction.invoke()
            return
        }

        // 获取视图当前位置
        val currentRect = Rect().apply { media.getGlobalVisibleRect(this) }
        // 以视图实际高度修正可见区域的底部
        currentRect.set(
            currentRect.left,
            currentRect.top,
            currentRect.right,
            currentRect.top + media.height
        )


        // Guards the divisions below; a pager that is not on screen closes without animating.
        if (currentRect.width() <= 0 || currentRect.height() <= 0) {
            endAction.invoke()
            return
        }

        // 计算基于高宽的缩放比例（限定范围为0-2倍）
        val scaleX = (targetRect.width().toFloat() / currentRect.width()).coerceIn(0f, 2f)
        val scaleY = (targetRect.height().toFloat() / currentRect.height()).coerceIn(0f, 2f)

        // 计算中心点偏移量
        val translateX = targetRect.centerX() - currentRect.centerX().toFloat()
        val translateY = targetRect.centerY() - currentRect.centerY().toFloat()

        // 缩放动画
        val moveX = ObjectAnimator.ofFloat(media, View.SCALE_X, 1f, scaleX)
        val moveY = ObjectAnimator.ofFloat(media, View.SCALE_Y, 1f, scaleY)


        // 位移动画
        val moveLeft = ObjectAnimator.ofFloat(media, View.TRANSLATION_X, 0f, translateX)
        val move = ObjectAnimator.ofFloat(media, View.TRANSLATION_Y, 0f, translateY)

        // Scale and move run together for 200 ms, and endAction runs through EndActionListener, so
        // the dialog closes only after the shrink.
        AnimatorSet().apply {
            playTogether(moveX, moveY, moveLeft, move)
            duration = 200
            interpolator = AccelerateDecelerateInterpolator()
            addListener(EndActionListener(endAction))
            start()
        }
    }

    /**
     * With no super likes left, it launches a purchase request for one item instead of sending.
     * Otherwise it sends the super like, or first asks for confirmation.
     */
    fun superLike(source: SuperLikeSource, fromChat: Boolean) {
        userInfo?.let {
            if (LoginModel.currentUser.superlike_remaining_times <= 0) {
                activity?.let { it1 ->
                    val avatar = userInfo?.avatar ?: ""
                    // GlobalScope is not tied to this fragment, so the request keeps running after
                    // the dialog closes.
                    GlobalScope.launchWithCatcher(
                        SuperLikeGoodsRequest(1, null),
                        SuperLikeGoodsSuccess(it1, avatar),
                        SuperLikeGoodsFailure.INSTANCE
                    )
                }
            } else {
                // Any exception in this block is swallowed, so nothing is sent and nothing is
                // shown.
                try {
                    // The current page index and the photo count (1 when photos is null) are
                    // passed on as superLikeTimes and type, or as the two counts to sendSuperLike.
                    val measuredPosition = binding.root.pager.currentPage
                    val measuredState = userInfo?.photos?.size ?: 1

                    // Only SLIDE_PROFILE can show the confirmation dialog, and only while the
                    // stored "show_super_like_confirm_dialog" flag is true, which is its default;
                    // a PROFILE_SEND_POPUP call, as onUserInfoDialogSuperLike makes, sends
                    // straight away.
                    if (source == SuperLikeSource.SLIDE_PROFILE) {
                        if (MmkvStore.getUserBoolean("show_super_like_confirm_dialog", true)) {
                            userInfo?.let { userInfo ->
                                ActivityTracker.getTopActivity()?.let { context ->
                                    showDialog(context, ConfirmDialogHolder().apply {
                                        this.userInfo = userInfo
                                        this.superLikeTimes = measuredPosition
                                        this.type = measuredState
                                        this.source = SuperLikeSource.PROFILE_SEND_POPUP
                                        this.position = 0
                                    })
                                }
                            }
                        } else {
                            accostViewModel.sendSuperLike(
                                userInfo!!,
                                measuredPosition,
                                measuredState,
                                source,
                                fromChat
                            )
                        }
                    } else {
                        //不走弹框直接走请求接口流程
                        accostViewModel.sendSuperLike(
                            userInfo!!,
                            measuredPosition,
                            measuredState,
                            source,
                            fromChat
                        )
                    }
                } catch (e: Exception) {
                    // 忽略异常
                }
            }
        }
    }

    /**
     * Slide mode also tells dismissCallback; in both modes the dialog closes with state loss
     * allowed.
     */
    fun dismissWithCallback() {
        if (isSlideMode()) {
            dismissAllowingStateLoss()
            dismissCallback?.onQueueEmpty()
        } else {
            dismissAllowingStateLoss()
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindDetailLayout(userInfo: UserInfo) {
        // Gives the root layout the user, this fragment, the photo-preview and reload handlers and
        // the launch source.
        binding.root.setBindUserInfo(
            userInfo,
            this,
            true,
            ShowPhotoPreview(this, userInfo),
            ReloadAction(this),
            this@UserInfoDialog.source
        )
    }

    fun isSlideMode(): Boolean {
        return slideFlag
    }

    /**
     * Java callers see this getter as friendViewModelOf.
     */
    @JvmName("friendViewModelOf")
    fun getFriendViewModel(): UserDetailModel {
        return friendViewModel
    }


    /**
     * Fires for an accost success on any user; TextUtils.equals also matches when both ids are
     * null. Inside MainActivity only the dialog closes, while other hosts finish the whole
     * activity.
     */
    @org.greenrobot.eventbus.Subscribe
    fun onAccostSuccessEvent(idCarrier: UserIdCarrier) {
        if (TextUtils.equals(userInfo?.user_id, idCarrier.userId)) {
            if (activity != null && activity is MainActivity) {
                dismissWithCallback()
            } else {
                activity?.finish()
            }
        }
    }

    override fun onClick(v: View) {
        // Branches compare the clicked view by identity with the bound views.
        when (v) {
            binding.inner.delete -> {
                // Counts as an action even when userInfo is null, and the click is tracked either
                // way.
                actionPerformed = true
                userInfo?.let {
                    // The pass, as the profile screen's delete sends it; its result (dislikeLive) moves the sheet on.
                    accostViewModel.dislike(DEFAULT_VALUE, userInfo!!, "view_picture", null, 1)
                }
                ViewUtils2.newFromStrings("click", "page_name", "view_picture", "page_element", "dislike").apply {
                    putString("campaign", "social")
                }.track2()
            }
            binding.inner.check -> {
                // A missing user returns before anything is tracked or flagged.
                if (userInfo == null) {
                    return
                }
                //调用融云移除黑名单
                RongIMClient.getInstance().removeFromBlacklist(userInfo!!.gened_id, null)
                // The user's gened_id leaves the blacklist before the like is sent, and no
                // callback waits for that result.
                actionPerformed = true
                accostViewModel.like(DEFAULT_VALUE, userInfo!!, "click", "view_picture", 1)
                ViewUtils2.newFromStrings("click", "page_name", "view_picture", "page_element", "like").apply {
                    putString("campaign", "social")
                }.track2()
            }
            binding.inner.superLike -> {
                GAEvent("click").apply {
                    setPageName("profile")
                    putString("other_user_id", userInfo?.user_id.toString())
                    setPageElement("super_like")
                    setCampaign("social")
                }.track2()
                // Super-like is tracked and sent here but does not set actionPerformed, so it
                // alone never triggers the exit event.
                superLike(SuperLikeSource.SLIDE_PROFILE, true)
            }
            binding.badge -> {
                // The loading state shown here is expected to be cleared by the showLoading and
                // accostResult observers attached in onViewCreated.
                if (activity is BaseActivity) {
                    (activity as BaseActivity?)?.showLoading()
                }
                val event = ViewUtils2.newFromStrings("click", "page_name", "view_picture", "page_element", "accost_unfriend").apply {
                    putString("other_user_id", userInfo!!.user_id)
                    putString("campaign", "social")
                }
                event.track2()

                getFriendViewModel().accost(userInfo!!.user_id)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is in onCreate.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // id always holds the last view looked up, so the exception below names the first required
        // view that is missing.
        val root = inflater.inflate(R.layout.fragment_user_information, null, false)
        var id = R.id.accost
        val accost = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.accost) as AppCompatImageView?
        if (accost != null) {
            id = R.id.action_layout
            val actionLayout = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.action_layout) as View?
            if (actionLayout != null) {
                val actionBinding = DetailActionBinding.bind(actionLayout)
                id = R.id.iv_bubble
                val bubble = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.iv_bubble) as ImageView?
                if (bubble != null) {
                    id = R.id.iv_check
                    val check = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.iv_check) as ImageView?
                    if (check != null) {
                        id = R.id.iv_delete
                        val delete = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.iv_delete) as ImageView?
                        if (delete != null) {
                            id = R.id.pag_super_like
                            val pag = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.pag_super_like) as PAGView?
                            if (pag != null) {
                                // The root must be a DetailRootLayout; another root class fails
                                // the cast.
                                val layout = root as DetailRootLayout
                                binding = DetailHeaderBinding(layout, accost, actionBinding, bubble, check, delete, pag)
                                return layout
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
    }

    override fun onDestroyView() {
        // The exit event is posted only when like or dislike was clicked and the dialog is not in
        // slide mode.
        if (actionPerformed) {
            if (!isSlideMode()) {
                org.greenrobot.eventbus.EventBus.getDefault().post(UserInfoExitEvent())
            }
        }
        // Pairs with register in onViewCreated, so each created view registers once and
        // unregisters once.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        super.onDestroyView()
        //结束根布局上仍在进行的过渡动画
        try {
            // binding is still read after super.onDestroyView, and any failure here is only
            // printed.
            val sceneRoot = binding.root
            // Drops the pending transitions and ends the running ones on the root.
            androidx.transition.TransitionManager.endTransitions(sceneRoot)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @org.greenrobot.eventbus.Subscribe
    fun onSuperLikeEvent(userHolder: UserInfoHolder) {
        // Any super-like event for the shown user closes the dialog, whichever screen sent it.
        if (TextUtils.equals(userInfo?.user_id, userHolder.userInfo.user_id)) {
            dismissWithCallback()
        }
    }

    @org.greenrobot.eventbus.Subscribe
    fun onUserInfoDialogSuperLike(userInfoDialogSuperLike: IdFlag) {
        // Events for other users are ignored; the flag becomes fromChat.
        if (userInfoDialogSuperLike.id != userInfo?.user_id) return
        this.superLike(SuperLikeSource.PROFILE_SEND_POPUP, userInfoDialogSuperLike.flag)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //关闭页面事件
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        // Slide mode leaves the status bar alone; otherwise it gets dark icons.
        if (!isSlideMode()) {
            val statusBar = statusbar.StatusBarHelper.with(this)
            statusBar.statusBarDarkFont(true)
            statusBar.init()
        }
        // When a source rectangle exists, the pager's clRoot takes the rectangle's aspect ratio
        // across the full screen width.
        if (rectHolder.bounds != null) {
            val media = binding.root.pager
            val bounds = rectHolder.bounds
            val clRoot = media.binding.clRoot
            val layoutParams1 = clRoot.layoutParams
                ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")

            if (bounds == null) {
                // 默认高度 500dp
                layoutParams1.height = DensityUtils.dp2px(500f)
            } else {
                // 按原始区域的宽高比设置高度
                val ratio = bounds.height().toFloat() / bounds.width()
                layoutParams1.height = (ScreenUtils2.getScreenWidth() * ratio).roundToInt()
            }
            clRoot.layoutParams = layoutParams1
        }

        val transition = rectHolder
        val media = binding.root.pager
        // 获取要共享的元素
        val list1: List<View> = listOf(binding.inner.rootView)
        if (transition.bounds != null) {
            // The pager is reset to an unscaled, unmoved state before the pre-draw listener runs
            // the shared-element enter animation.
            media.scaleX = 1f
            media.scaleY = 1f
            media.translationY = 0f
            media.translationX = 0f
            media.getViewTreeObserver().addOnPreDrawListener(SharedElementEnterAnimator(media, transition, list1))
        }

        //不允许弹框消失
        dialog?.setCanceledOnTouchOutside(false)
        // 屏蔽返回按钮
        dialog?.setCancelable(false)
        // No dimming behind the dialog; touching outside and the back button cannot cancel it, so
        // back presses go to BackKeyListener.
        dialog?.window?.setDimAmount(0f)
        source = this.requireArguments().getString("source") ?: ""
        // Without a user the dialog closes before any listener or observer is attached; EventBus
        // is still unregistered later in onDestroyView.
        userInfo = this.requireArguments().get("userInfo") as UserInfo?
        if (userInfo == null) {
            dismissWithCallback()
            return
        }
        // Only another user's profile triggers refresh and the user-info request; viewing your own
        // profile skips both.
        if (LoginModel.currentUser.user_id != userInfo!!.user_id) {
            getFriendViewModel().setTargetUserId(userInfo!!.user_id)
            getFriendViewModel().refresh()
            val friendModel = getFriendViewModel()
            val otherUserId = userInfo!!.user_id
            friendModel.launchRequest(
                { friendModel.UserInfoCoroutine(otherUserId) },
                UserInfoPoster(friendModel),
                null
            )
        }
        this.userInfo?.let {
            androidx.appcompat.app.EventBuilders.eventWith("view_picture", "action", "enter").apply {
                // Viewing your own profile logs the source "view_picture", and any other profile
                // logs "home".
                putString("source", if (LoginModel.currentUser.user_id == it.user_id) "view_picture" else "home")
                putString("other_user_id", it.user_id)
                putString("picture_url", it.firstPhotoUrl())
            }.track2()
        }

        val position = requireArguments().getInt("pos", 0)

        binding.root.pager.run {
            // The listener is attached before the start page from "pos" (default 0) is selected.
            this.setOnPageChangeListener(pageChangeListener)
            this.setCurrentItem(position)
        }
        // 处理返回键
        dialog?.setOnKeyListener(BackKeyListener(this))

        binding.inner.run {
            delete.setOnClickListener(this@UserInfoDialog)
            check.setOnClickListener(this@UserInfoDialog)
            superLike.setOnClickListener(this@UserInfoDialog)

            // Without "showActionBar" the action list stays empty, and the badge keeps its layout
            // visibility.
            val isShowActionBar = requireArguments().getBoolean("showActionBar", false)
            val actions = mutableListOf<DetailAction>()
            if (isShowActionBar) {
                actions.add(DetailAction.DELETE)
                actions.add(DetailAction.CHECK)
            }

            if (isShowActionBar) {


                //仅在首页且满足打招呼条件时显示
                binding.badge.visibility = if (activity != null && activity is MainActivity) {
                    if (userInfo?.is_accost_version == true) {
                        val directMessagesNew = RemoteConfig.getInt("direct_messages_new", 0)
                        if (directMessagesNew == 1 || directMessagesNew == 2
                            || LoginModel.currentUser.purchased_remaining_accost_times > 0) View.VISIBLE else View.GONE
                    } else View.GONE
                } else View.GONE

                if (activity != null && activity is MainActivity) {
                    if (RemoteConfig.getBoolean("enableShowSuperlike", false))
                        actions.add(DetailAction.SUPER_LIKE)
                }
                // The impression uses the same MainActivity and remote-flag test as adding
                // SUPER_LIKE, so it is logged only when that button is offered.
                if (activity is MainActivity && RemoteConfig.getBoolean("enableShowSuperlike", false)) {
                    if (!impressionLogged) {
                        impressionLogged = true
                        GAEvent("impr").apply {
                            setPageName("profile")
                            putString("other_user_id", userInfo?.user_id.toString())
                            setPageElement("super_like")
                            setCampaign("social")
                        }.track2()
                    }
                }
            }
            // The list is replaced rather than merged, and refreshActions redraws the bar from it.
            rootView.actions.clear()
            rootView.actions.addAll(actions)
            rootView.refreshActions()

            // The listener is attached even when the badge is hidden.
            binding.badge.setOnClickListener(this@UserInfoDialog)
        }
        val pag = binding.pag
        val pagParams = pag.layoutParams as ConstraintLayout.LayoutParams
        // The super-like animation view is made square, its height equal to the screen width.
        pagParams.height = ScreenUtils2.getScreenWidth()
        pag.layoutParams = pagParams

        this.bindDetailLayout(userInfo!!)

        val friendModel = getFriendViewModel()
        // Each handler receives this fragment; the friend model's outputs cover detail, party
        // entry, photos, accost result and loading, and the home model's cover follow, dislike and
        // errors.
        observeData(this, friendModel.userDetail, UserDetailObserver(this))
        observeData(this, friendModel.partyEntry, PartyEntryBindHandler(this))
        observeData(this, friendModel.photoList, PhotoListUpdater(this))
        observeData(this, friendModel.accostResult, OpenAccostConversation(this))
        observeData(this, friendModel.showLoading, NetErrorHandler(this))
        observeData(this, accostViewModel.followLive, SuperLikeFollowHandler(this))
        observeData(this, accostViewModel.dislikeLive, DislikeResultHandler(this))
        observeData(this, accostViewModel.errors, FragmentErrorHandler(this))
    }
}
