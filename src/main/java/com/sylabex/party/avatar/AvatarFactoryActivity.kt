/*
 * Runs the screen that tracks a manga avatar order, from the uploaded photo being processed
 * through to the bought avatar. It is started through the companion's launchers. It takes its ids
 * and first status from the launch intent, then receives later statuses as EventBus pushes. Each
 * status goes into AvatarViewModel.count, and one observer on count redraws the header, the big
 * preview, the price grid and the bottom button together. The price choices come from
 * mangaSettings into the inner AvatarCoinAdapter, and buyMangaAvatar reads that adapter's
 * selection. The buy result returns through flag, and a true result moves count to 6.
 */
package com.sylabex.party.avatar

import app.landenor.PartyClickListener
import app.landenor.PartyClickListener2 as TryNowClickListener
import analytics.GAEvent
import android.animation.ValueAnimator
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.DeferredPairTask
import androidx.recyclerview.widget.GridLayoutManager
import app.avatar.AvatarProgressListener
import app.avatar.AvatarViewModel
import app.avatar.BuyFailureHandler
import app.avatar.BuyMangaAvatarCoroutine
import app.avatar.BuySuccessFlagSetter
import app.avatar.ChangeAvatarStatusCall
import app.avatar.NoOpUnitHandler
import app.profile2.ClickListener as AvatarClickListener
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.bill.PaymentManager
import com.sylabex.bill.RechargeDialogFragment
import com.sylabex.compat.BaseCompatActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.ClickDispatcher as ProcessAgainClickListener
import databinding.ActivityAvatarFactoryBinding
import app.party.AvatarPushHolder
import app.ui2.loadImage
import app.text2.observe
import app.profile.ClickDispatcher as RetryClickListener
import app.viewmodel.LoginViewModel
import app.glide.BlurTransformation
import listeners.ClickDispatcher
import callbacks.LoginState as ItemClickCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.dispatch2.ToastUtils

class AvatarFactoryActivity : Hilt_AvatarFactoryActivity<ActivityAvatarFactoryBinding>() {

    /**
     * The ids start out as empty strings and are filled from the intent in onCreate. Push events
     * later replace an id only when the pushed value is non-empty.
     */
    var rawFileId = ""
    var fileId = ""
    var productId = ""
    /**
     * This default is kept unless the intent carries a non-empty sourceFrom. It is sent as the
     * "source" field of the analytics events.
     */
    var sourceFrom = "manga_avatar_loading"

    /** sourceFrom under the name the click handlers track it by. */
    val source: String get() = sourceFrom

    /** The bought avatar's file id, which the "try now" click posts (app.party.TextHolder). */
    val avatarText: String get() = fileId
    /**
     * This animator drives the processing progress. It is replaced or cancelled on every count
     * change and in onDestroy, so at most one runs at a time.
     */
    var animator: ValueAnimator? = null

    /**
     * The adapter is created in onCreate, so it is null before then. Its selectedIndex and
     * selectedSettings are what buyMangaAvatar reads.
     */
    @JvmField
    var coinAdapter: AvatarCoinAdapter? = null
    private val avatarViewModel by viewModels<AvatarViewModel>()
    private val loginViewModel by viewModels<LoginViewModel>()

    /**
     * Exposes the activity-scoped view model under a fixed JVM name for callers outside this
     * class.
     */
    @JvmName("avatarViewModelOf")
    fun getAvatarViewModel(): AvatarViewModel = avatarViewModel

    /** The big avatar's preview image: the made avatar, or the uploaded photo while it is made. */
    val previewImage: String get() = fileId
    /**
     * The raw (uploaded photo) file id, for previews that need the source image rather than the
     * made avatar.
     */
    val alternatePreviewImage: String get() = rawFileId

    @Subscribe
    fun onAvatarStatusChange(event: AvatarPushHolder) {
        if (!event.avatarPushInfo.raw_fileid.isNullOrEmpty()) {
            rawFileId = event.avatarPushInfo.raw_fileid!!
        }
        if (!event.avatarPushInfo.fileid.isNullOrEmpty()) {
            fileId = event.avatarPushInfo.fileid!!
        }
        if (!event.avatarPushInfo.product_id.isNullOrEmpty()) {
            productId = event.avatarPushInfo.product_id!!
        }
        avatarViewModel.count.postValue(event.index)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before anything else so a push that arrives while the screen is being built
        // is not lost. It is unregistered in onDestroy.
        EventBus.getDefault().register(this)
        rawFileId = intent.getStringExtra("rawFileId") ?: ""
        fileId = intent.getStringExtra("fileId") ?: ""
        productId = intent.getStringExtra("productId") ?: ""
        if (!intent.getStringExtra("sourceFrom").isNullOrEmpty()) {
            sourceFrom = intent.getStringExtra("sourceFrom") ?: ""
        }
        // Sets up the toolbar with a white, bold title. The title is reset on each status change
        // below.
        binding.toolbar.apply {
            attachToActivity(this@AvatarFactoryActivity)
            setTitleColor(Color.WHITE)
            setTitle(getString(R.string.my_manga_avatar))
            getTitleView().setTypeface(null, Typeface.BOLD)
        }
        coinAdapter = AvatarCoinAdapter()
        binding.rlPrice.adapter = coinAdapter
        // Shows the price choices three per row.
        binding.rlPrice.layoutManager = GridLayoutManager(this, 3)
        // The loading view stays up until the first count, mangaSettings or flag update, because
        // each of those observers calls hideLoading.
        showLoading()
        avatarViewModel.getMangaAvatarSettings()
        // This item click listener is only used until settings arrive. The mangaSettings observer
        // replaces it.
        coinAdapter?.setOnItemClickListener(ClickDispatcher(this, 18))
        // Status: 2 processing, 3 and 5 done, 4 failed, 6 bought, 7 permanent avatar
        observe(avatarViewModel.count) {
            // Every status value is tracked as a page view, including unknown ones such as the -1
            // default. An unknown value gets only the campaign field and changes no views in the
            // when blocks.
            hideLoading()
            GAEvent("pv").apply {
                when (it) {
                    2 -> {
                        putString("page_name", "manga_avatar_loading")
                    }
                    3 -> {
                        putString("page_name", "manga_avatar_success")
                        putString("source", sourceFrom)
                    }
                    5 -> {
                        putString("page_name", "manga_avatar_success")
                        putString("source", sourceFrom)
                    }
                    6 -> {
                        putString("page_name", "buy_manga_avatar_success")
                        putString("source", sourceFrom)
                    }
                    7 -> putString(
                        "page_name",
                        "permanent_history_avatar"
                    )
                    4 -> putString("page_name", "manga_avatar_fail")
                }
                putString("campaign", "avatar")
                track2()
            }
            // Any earlier progress animation is stopped first, so leaving status 2 freezes the
            // bar. Re-entering status 2 starts a fresh animation from 0.
            animator?.cancel()
            animator = null
            when (it) {
                2 -> {
                    binding.ivProcessSuccessBg.visibility = View.GONE
                    binding.tvCongratulation.visibility = View.GONE
                    binding.flSmallAvatar.visibility = View.VISIBLE
                    binding.rcrpProgress.visibility = View.VISIBLE
                    binding.ivUpperBg.visibility = View.VISIBLE
                    binding.toolbar.setTitle(getString(R.string.my_manga_avatar))
                    binding.tvSmallAvatarDesc.visibility = View.VISIBLE
                    binding.ivSmallAvatar.loadImage(rawFileId)
                    // The progress icon gets a neutral tint while processing. Statuses 3, 5 and 7
                    // retint it with the done colour.
                    binding.ivProgress.drawable.setTint(Color.parseColor("#80818B"))
                    // Animates from 0 to 80 over five seconds, and AvatarProgressListener receives
                    // each frame. It stops at 80 unless a new status arrives first.
                    this@AvatarFactoryActivity.animator =
                        ValueAnimator.ofInt(0, 80).apply {
                            addUpdateListener(AvatarProgressListener(this@AvatarFactoryActivity))
                        }
                    this@AvatarFactoryActivity.animator?.duration = 5000
                    this@AvatarFactoryActivity.animator?.start()
                }

                3, 5 -> {
                    binding.ivProcessSuccessBg.visibility = View.GONE
                    binding.tvCongratulation.visibility = View.GONE
                    binding.flSmallAvatar.visibility = View.VISIBLE
                    binding.rcrpProgress.visibility = View.GONE
                    binding.ivUpperBg.visibility = View.VISIBLE
                    binding.tvSmallAvatarDesc.visibility = View.VISIBLE
                    binding.toolbar.setTitle(getString(R.string.my_manga_avatar))
                    binding.ivSmallAvatar.loadImage(rawFileId)
                    binding.ivProgress.drawable.setTint(Color.parseColor("#14DA9F"))
                    binding.tvSmallAvatarDesc.text = getString(R.string.congratulations)
                }

                6 -> {
                    binding.ivProcessSuccessBg.visibility = View.VISIBLE
                    binding.tvCongratulation.visibility = View.VISIBLE
                    binding.flSmallAvatar.visibility = View.GONE
                    binding.rcrpProgress.visibility = View.GONE
                    binding.ivUpperBg.visibility = View.VISIBLE
                    binding.tvSmallAvatarDesc.visibility = View.GONE
                    // The bought screen has an empty toolbar title, and the congratulation views
                    // replace the small avatar.
                    binding.toolbar.setTitle("")
                }

                4 -> {
                    binding.ivProcessSuccessBg.visibility = View.GONE
                    binding.tvCongratulation.visibility = View.GONE
                    binding.flSmallAvatar.visibility = View.GONE
                    binding.rcrpProgress.visibility = View.GONE
                    binding.ivUpperBg.visibility = View.GONE
                    binding.tvSmallAvatarDesc.visibility = View.GONE
                    binding.toolbar.setTitle(getString(R.string.my_manga_avatar))
                }

                7 -> {
                    binding.ivProcessSuccessBg.visibility = View.GONE
                    binding.tvCongratulation.visibility = View.GONE
                    binding.flSmallAvatar.visibility = View.VISIBLE
                    binding.rcrpProgress.visibility = View.GONE
                    binding.ivUpperBg.visibility = View.VISIBLE
                    binding.tvSmallAvatarDesc.visibility = View.VISIBLE
                    binding.tvSmallAvatarDesc.text =
                        getString(R.string.avatar_show_permanently_avatar)
                    binding.toolbar.setTitle(getString(R.string.my_manga_avatar))
                    binding.ivSmallAvatar.loadImage(rawFileId)
                    binding.ivProgress.drawable.setTint(Color.parseColor("#14DA9F"))
                }
            }
            when (it) {
                2 -> {
                    binding.ivBigAvatar.visibility = View.VISIBLE
                    binding.llBigAvatarHint.visibility = View.VISIBLE
                    binding.tvBigAvatarHintDesc.text =
                        getString(R.string.avatar_processing_waiting_hint)
                    binding.tvBigAvatarHintAction.visibility = View.GONE
                    // While processing, the big preview shows a blurred copy of the uploaded
                    // photo, fetched by raw file id. The base URL comes from the ofo.base_url
                    // system property, with a built-in default when it is unset.
                    Glide.with(this).asDrawable()
                        .load(System.getProperty("ofo.base_url", "https://images.example/") + "api/sns/v1/app/simage/${rawFileId}")
                        .transform(BlurTransformation(25, 1))
                        .into(binding.ivBigAvatar)
                }

                // Only status 3 offers the process-again action under the big avatar. Status 5
                // shows the same result without the hint.
                3 -> {
                    binding.ivBigAvatar.visibility = View.VISIBLE
                    binding.llBigAvatarHint.visibility = View.VISIBLE
                    binding.tvBigAvatarHintDesc.text =
                        getString(R.string.avatar_process_again_desc)
                    binding.tvBigAvatarHintAction.visibility = View.VISIBLE
                    binding.tvBigAvatarHintAction.setOnClickListener(
                        ProcessAgainClickListener(
                            this,
                            17
                        )
                    )
                    binding.ivBigAvatar.loadImage(fileId)
                }

                5 -> {
                    binding.ivBigAvatar.visibility = View.VISIBLE
                    binding.llBigAvatarHint.visibility = View.GONE
                    binding.tvBigAvatarHintAction.visibility = View.GONE
                    binding.ivBigAvatar.loadImage(fileId)
                }

                6 -> {
                    binding.ivBigAvatar.visibility = View.VISIBLE
                    binding.llBigAvatarHint.visibility = View.GONE
                    binding.tvBigAvatarHintAction.visibility = View.GONE
                    binding.ivBigAvatar.loadImage(fileId)
                }

                7 -> {
                    binding.ivBigAvatar.visibility = View.VISIBLE
                    binding.llBigAvatarHint.visibility = View.GONE
                    binding.tvBigAvatarHintAction.visibility = View.GONE
                    binding.ivBigAvatar.loadImage(fileId)
                }

                4 -> {
                    binding.ivBigAvatar.visibility = View.GONE
                    binding.llBigAvatarHint.visibility = View.GONE
                    binding.tvBigAvatarHintAction.visibility = View.GONE
                }
            }
            when (it) {
                3, 5 -> {
                    binding.rlPrice.visibility = View.VISIBLE
                    binding.tvBottomBtn.visibility = View.VISIBLE
                    binding.tvBottomBtn.text = getString(R.string.save_as_my_avatar)
                    // In the done states the price grid and the save button are shown. This is the
                    // flow that ends in buyMangaAvatar.
                    binding.tvBottomBtn.setOnClickListener(PartyClickListener(this, 8))
                }
                6 -> {
                    binding.rlPrice.visibility = View.GONE
                    binding.tvBottomBtn.visibility = View.VISIBLE
                    binding.tvBottomBtn.text = getString(R.string.try_now)
                    binding.tvBottomBtn.setOnClickListener(TryNowClickListener(this, 7))
                    // After a purchase, the adapter's overlayView, if one was set, is removed from
                    // the window's decor view so it does not stay above the bought screen. If
                    // either the decor view or the overlay is missing, nothing happens.
                    val localDecorView = window?.decorView as? ViewGroup
                    if (localDecorView != null) {
                        coinAdapter?.overlayView?.let { view ->
                            localDecorView.removeView(view)
                        }
                    }
                }
                7,
                4,
                2 -> {
                    binding.rlPrice.visibility = View.GONE
                    binding.tvBottomBtn.visibility = View.GONE
                }
            }

            // Only status 4 shows the error panel with its retry action. Every other value,
            // including unknown ones, hides it.
            if (it == 4) {
                binding.clError.visibility = View.VISIBLE
                binding.tvErrorTryAgain.setOnClickListener(RetryClickListener(this, 6))
            } else {
                binding.clError.visibility = View.GONE
            }
            // Statuses 3 and 4 report the change for the current productId through
            // ChangeAvatarStatusCall. Its result is ignored by NoOpUnitHandler.
            if (it == 3 || it == 4) {
                avatarViewModel.launchWithResult(
                    ChangeAvatarStatusCall(productId, avatarViewModel, null),
                    NoOpUnitHandler,
                    null
                )
            }
        }
        observe(avatarViewModel.mangaSettings) {
            hideLoading()
            // Copies the choices into a mutable list for the adapter.
            val data = it.choices.toMutableList()
            val isFreeSave = it.is_free_save
            coinAdapter?.run {
                // The first choice is preselected each time settings arrive. An empty list leaves
                // index 0 out of range, so buyMangaAvatar then returns without acting.
                selectedIndex = 0
                notifyDataSetChanged()
                setNewInstance(data)
                // When free save applies, the cheapest choice is marked. For example, prices 30,
                // 10 and 50 mark the 10 one, and on a tie minByOrNull keeps the first. An empty
                // list or no free save leaves this null. The marked choice's days are what let
                // buyMangaAvatar skip the diamond check.
                selectedSettings = if (isFreeSave) data.minByOrNull { it.price } else null
            }
            coinAdapter?.setOnItemClickListener(ItemClickCallback(this, 14))
        }
        // The result of a buy comes back here. True moves the screen to the bought status 6.
        observe(avatarViewModel.flag) {
            hideLoading()
            if (it) {
                avatarViewModel.count.value = 6
            } else {
                coinAdapter?.run {
                    // On failure, the recharge prompt is shown only when the selected choice
                    // really costs more diamonds than the account holds.
                    if (selectedIndex in data.indices && data[selectedIndex].price > PaymentManager.accountInfo.diamonds) {
                        ToastUtils.show(this@AvatarFactoryActivity, R.string.costs_no_diamond_tip)
                        RechargeDialogFragment.show(
                            this@AvatarFactoryActivity,
                            "buy_manga_avatar"
                        )
                    }
                }
            }
            // The balance and user info are refreshed after both success and failure, since a
            // purchase may have changed them.
            PaymentManager.updateAccountInfo()
            loginViewModel.loadUserInfo(LoginModel.currentUser.user_id)
        }
        // The first status is set only after all observers are attached. Setting it synchronously
        // drives the first redraw, and a missing extra gives -1.
        avatarViewModel.count.value = intent.getIntExtra("status", -1)
        binding.ivBigAvatar.setOnClickListener(AvatarClickListener(this, 13))
    }

    override fun onDestroy() {
        // Unregisters from EventBus and stops the animator so neither pushes nor animation frames
        // reach a destroyed activity.
        EventBus.getDefault().unregister(this)
        animator?.cancel()
        animator = null
        super.onDestroy()
    }

    fun buyMangaAvatar() {
        // Nothing happens if the adapter is missing or no valid choice is selected, for example
        // while selectedIndex is still -1.
        val selected = coinAdapter?.run {
            if (selectedIndex in data.indices) data[selectedIndex] else null
        } ?: return
        // Not enough diamonds blocks the buy unless the selected choice has the same days as the
        // free-save choice. For example, with price 30, 10 diamonds and free-save days 3,
        // selecting the 3-day choice still buys, while any other choice opens the recharge dialog.
        if (selected.price > PaymentManager.accountInfo.diamonds
            && !(coinAdapter?.selectedSettings != null
                    && selected.days == coinAdapter?.selectedSettings?.days)
        ) {
            ToastUtils.show(this, R.string.costs_no_diamond_tip)
            RechargeDialogFragment.show(this, "buy_manga_avatar")
        } else {
            // The loading view stays up until the flag observer calls hideLoading.
            showLoading()
            selected.run {
                // Buys the selected duration for the current productId. The success and failure
                // handlers both act on the view model, and the outcome comes back through flag.
                avatarViewModel.launchWithResult(
                    BuyMangaAvatarCoroutine(days, avatarViewModel, productId, null),
                    BuySuccessFlagSetter(avatarViewModel),
                    BuyFailureHandler(avatarViewModel)
                )
            }
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater) =
        ActivityAvatarFactoryBinding.inflate(layoutInflater)

    companion object AvatarFactoryLauncher {
        /** The launch forms the avatar screens call: with a status info, or with the file ids. */
        @JvmStatic
        fun start(context: ContextWrapper, status: Int, info: AvatarStatusInfo?, sourceFrom: String?) =
            startWithInfo(context, status, info, sourceFrom)

        @JvmStatic
        fun start(context: ContextWrapper, status: Int, rawFileId: String) =
            startWithIds(context, rawFileId, "", "", "", status)

        @JvmStatic
        fun launch(context: ContextWrapper, status: Int, rawFileId: String, productId: String, fileId: String) =
            startWithIds(context, rawFileId, productId, fileId, "", status)

        @JvmStatic
        fun startWithInfo(
            context: ContextWrapper,
            status: Int,
            info: AvatarStatusInfo?,
            sourceFrom: String?
        ) {
            val rawId = info?.raw_fileid ?: ""
            val productId = info?.product_id ?: ""
            val fileId = info?.fileid ?: ""
            startWithIds(context, rawId, productId, fileId, sourceFrom ?: "", status)
        }

        @JvmStatic
        fun startWithDefaults(
            context: BaseCompatActivity<*>,
            status: Int,
            rawFileId: String,
            productId: String = "",
            fileId: String = ""
        ) {
            startWithIds(context, rawFileId, productId, fileId, "", status)
        }

        // Writes every extra the activity reads in onCreate, using empty strings where there is no
        // value. An empty sourceFrom leaves the activity's default source in place.
        @JvmStatic
        fun startWithIds(
            context: ContextWrapper,
            rawFileId: String,
            productId: String,
            fileId: String,
            sourceFrom: String,
            status: Int
        ) {
            val intent = Intent(context, AvatarFactoryActivity::class.java)
            intent.putExtra("rawFileId", rawFileId)
            intent.putExtra("productId", productId)
            intent.putExtra("fileId", fileId)
            intent.putExtra("status", status)
            intent.putExtra("sourceFrom", sourceFrom)
            context.startActivity(intent)
        }

        @JvmStatic
        fun trackPurchaseResult(activity: AvatarFactoryActivity, success: Boolean) {
            GAEvent("click").apply {
                putString("page_name", "manga_avatar_success")
                putString("page_element", "buy_avatar")
                putString("source", activity.sourceFrom)
                putString("campaign", "avatar")
                if (success) {
                    putString("type", "confirm")
                } else {
                    putString("type", "cancel")
                }
                track2()
            }
        }
    }

    /**
     * Shows the price choices for the current avatar. It is an inner class because it reads the
     * activity's string resources.
     */
    inner class AvatarCoinAdapter :
        BaseQuickAdapter<MangaAvatarChoiceSettings, BaseViewHolder>(R.layout.view_avatar_coin_item) {
        @JvmField
        var selectedSettings: MangaAvatarChoiceSettings? = null

        @JvmField
        var overlayView: View? = null

        /**
         * The value -1 means no selection. It is set to 0 when settings load and compared against
         * each row's absolute position.
         */
        @JvmField
        var selectedIndex = -1
        override fun convert(holder: BaseViewHolder, item: MangaAvatarChoiceSettings) {
            holder.itemView.isSelected = holder.absoluteAdapterPosition == selectedIndex
            holder.getView<View>(R.id.selected).visibility =
                if (holder.absoluteAdapterPosition == selectedIndex) View.VISIBLE else View.GONE
            // A value of -1 days means a permanent avatar, and 1 uses the singular day string. Any
            // other count uses the plural form, so 7 days gives the plural text.
            holder.getView<TextView>(R.id.tv_effective_time).text = when (item.days) {
                -1 -> getString(R.string.permanent)
                1 -> getString(R.string.avatar_expire_time_day, item.days)
                else -> getString(R.string.avatar_expire_time_days, item.days)
            }
            holder.getView<TextView>(R.id.coin_count).text = item.price.toString()
            val isSelected =
                selectedSettings != null && item.days == selectedSettings?.days
            holder.getView<View>(R.id.price_delete_line).visibility =
                if (isSelected) View.VISIBLE else View.GONE
            // For the free-save row, a DeferredPairTask is posted to the item view. It runs after
            // convert returns, once the row is bound.
            if (isSelected) {
                holder.itemView.post(
                    DeferredPairTask(
                        24,
                        this,
                        holder
                    )
                )
            }
        }
    }
}
