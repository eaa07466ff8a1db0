/*
 * Shows a screen where the user picks an avatar style from a two-column grid, previews that
 * style's animation and uploads a photo to make an avatar. Settings from AvatarViewModel drive the
 * state: coin price, membership, card count and the style list. A settings result fills the grid
 * and loads the first style's preview once. It also updates the card area, the share bubble and
 * the upload button. Style previews come from the shared ImagePreloader and are played in a PAG
 * view, guarded by pendingFileId so that only the latest request is shown. A successful upload
 * reloads the settings and opens AvatarFactoryActivity.
 */
package com.sylabex.party.avatar

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.EventBuilders
import androidx.core.view.isVisible
import androidx.exifinterface.media.TrackingHelpers
import androidx.recyclerview.widget.GridLayoutManager
import analytics.GAEvent
import app.avatar.AvatarCardClickListener
import app.avatar.AvatarShareBubbleHider
import app.avatar.AvatarViewModel
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import app.dialog.match.ClickDispatcher as AvatarCardAreaClickListener
import app.ui.click.ClickActionListener as BackClickListener
import app.ui.actions.ActionClickListener as VClubClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.bill.PaymentManager
import com.sylabex.bill.RechargeDialogFragment
import com.sylabex.ofo.business.login.LoginModel
import app.util3.LogHelper as Logger
import app.util3.MmkvStore
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityAvatarUploadPhotoBinding
import databinding.ViewAvatarStyleItemBinding
import app.base.third.PhotoUploadDialog
import app.base.ext.ScreenUtils as DensityUtils
import event.AvatarCardSentEvent as SendAiAvatarSuccessEvent
import app.ui2.loadImageSimple
import app.text2.observe
import app.ui2.pausePag
import app.ui2.showDialog
import app.ui2.toast
import app.dispatch2.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.libpag.PAGFile
import org.libpag.PAGScaleMode
import app.profile.OnClickDispatcher as HistoryClickListener
import app.profile.ClickDispatcher as UploadClickListener
import app.party.view.ImagePreloader
import app.callbacks.CallbackAdapter as StyleItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import java.io.File

@AndroidEntryPoint
class AvatarUploadPhotoActivity : Hilt_AvatarUploadPhotoActivity<ActivityAvatarUploadPhotoBinding>(), ImagePreloader.PreloadListener {
    /**
     * Holds -1 until the first settings result arrives; at zero or below, the coin price applies
     * to an upload.
     */
    var aiAvatarCards = -1

    /**
     * Coin price of one upload, taken from the settings; handleUploadClick compares it against the
     * account's diamonds.
     */
    var coins = 0
    var isVClub = false
    /**
     * The style file the preview is waiting for. Preload callbacks for any other id are ignored.
     */
    var pendingFileId = ""
    /**
     * Analytics source, replaced by the "sourceFrom" extra when that extra is present and not
     * blank.
     */
    var sourceFrom: String = "change_avatar"

    val viewModel by viewModels<AvatarViewModel>()

    var styleAdapter: StyleAdapter? = null

    // Only the first settings result with styles selects the default style
    var initialStyleLoad = true

    /**
     * Opens this screen tagged with the "party_mini_profile" source and can ask it to show the
     * photo picker at once.
     */
    object IntentLauncher {
        @JvmStatic
        fun start(context: FragmentContextWrapper, showTakePicDialog: Boolean) {
            val intent = Intent(context, AvatarUploadPhotoActivity::class.java)
            intent.putExtra("showTakePicDialog", showTakePicDialog)
            intent.putExtra("sourceFrom", "party_mini_profile")
            context.startActivity(intent)
        }
    }

    /**
     * Every preload finishing in ImagePreloader reaches this listener. If the user picks style A
     * and then B, A's file may arrive later; pendingFileId is then B, so A is dropped.
     */
    override fun onPreloaded(file: File, fileId: String?) {
        if (fileId == pendingFileId) {
            log("download success: $fileId")
            showBigAvatar(file.absolutePath)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)

        // A var because the settings observer clears it after the first use. Later settings
        // results, from onResume or after an upload, then do not reopen the picker.
        var showTakePicDialog = intent.getBooleanExtra("showTakePicDialog", false)

        val findByEvent = intent.getStringExtra("sourceFrom")
        if (!findByEvent.isNullOrBlank()) {
            sourceFrom = intent.getStringExtra("sourceFrom")!!
        }

        TrackingHelpers.trackWith(EventBuilders.eventWith("pv", "page_name", "manga_avatar"), "source", sourceFrom, "campaign", "avatar")

        // The static placeholder stays visible until showBigAvatar has a preview file to play.
        binding.ivBigAvatarDefault.isVisible = true
        ImagePreloader.addListener(this)

        observe(this, viewModel.mangaSettings) {
            coins = it.coins
            isVClub = it.in_v_club
            aiAvatarCards = it.ai_avatar_cards

            if (isVClub) {
                binding.ivAvatarCardShare.isVisible = true
                // The share bubble animation is shown only once
                if (!MmkvStore.getBoolean("avatar_show_bubble_anim_key", false)) {
                    MmkvStore.putBoolean("avatar_show_bubble_anim_key", true)
                    binding.avatarShareBubbleCl.isVisible = true
                    val anim = ObjectAnimator.ofFloat(
                        binding.avatarShareBubbleCl,
                        "translationY",
                        -DensityUtils.dp2px(5f).toFloat()
                    )
                    anim.duration = 600
                    anim.repeatMode = ObjectAnimator.REVERSE
                    // With REVERSE and ten repeats the bubble makes eleven 600 ms passes, about
                    // 6.6 s in all, and ends moved up.
                    anim.repeatCount = 10
                    anim.start()
                    anim.addListener(AvatarShareBubbleHider(this))
                }
            } else {
                binding.ivAvatarCardShare.isVisible = false
            }

            binding.avatarCardCl.setBackgroundResource(
                if (isVClub) {
                    R.mipmap.avatar_card_vclub_bg
                } else {
                    R.drawable.avatar_card_bg_not_vclub
                }
            )
            binding.avatarCardNum.text = "$aiAvatarCards"
            val onClickListener = AvatarCardClickListener(binding.ivAvatarCardShare, this)
            binding.ivAvatarCardShare.setOnClickListener(onClickListener)
            binding.avatarCardCl.setOnClickListener(AvatarCardAreaClickListener(this, 11))

            log("avatarSettings: $viewModel, styles: ${it.styles?.size}")
            // Only the first non-empty style list fills the grid and loads a preview. Later
            // reloads update only counts and buttons, so the user's current selection is kept.
            if (!it.styles.isNullOrEmpty() && initialStyleLoad) {
                initialStyleLoad = false
                styleAdapter?.setNewInstance(it.styles?.toMutableList<Any>())

                // The upload button first reflects the first style, matching the adapter's default
                // selectedPosition of 0.
                updateUploadButton(it.coins, it.styles!![0].v_club)

                // Each style has separate preview files for girls and boys, chosen by the
                // logged-in user.
                val file: String = if (LoginModel.currentUser.isGirl()) {
                    it.styles[0].fileid_girl
                } else {
                    it.styles[0].fileid_boy
                }

                loadStyleFile(file)
            }

            binding.flUpload.setOnClickListener(UploadClickListener(this, 8))

            if (showTakePicDialog) {
                showTakePicDialog = false
                handleUploadClick(this)
            }
        }

        // After an upload, coins or cards may have been spent, so the account and the settings are
        // refreshed before the result opens in the factory screen. A missing file id is passed as
        // an empty string.
        observe(this, viewModel.uploadResult) {
            hideLoading()
            PaymentManager.updateAccountInfo()
            viewModel.loadSettings()
            AvatarFactoryActivity.AvatarFactoryLauncher.start(
                this,
                2,
                it.fileid ?: ""
            )
        }

        // Ends the loading state; a toast appears only when the error carries a message.
        observe(this, viewModel.errors) {
            hideLoading()

            it.message?.toast()
        }

        binding.toolbarBack.setOnClickListener(BackClickListener(this, 8))
        binding.toolbarHistory.setOnClickListener(HistoryClickListener(this, 11))

        styleAdapter = StyleAdapter(R.layout.view_avatar_style_item, null).also { adapter ->
            binding.rvStyle.adapter = adapter
            binding.rvStyle.layoutManager = GridLayoutManager(this, 2)

            adapter.setOnItemClickListener(StyleItemClickListener(this, 14))
        }
        // Sends a second page-view event with a fixed "party" source, separate from the tracked
        // sourceFrom.
        val event = GAEvent("pv")
        event.setPageName("manga_avatar")
        event.setSource("party")
        event.send()
    }

    override fun onDestroy() {
        ImagePreloader.removeListener(this)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Settings reload on every resume, so counts spent or gained on other screens show here. The
     * red dot shows when its flag was never stored.
     */
    override fun onResume() {
        binding.ivRedDot.apply {
            visibility = if (MmkvStore.getBoolean("show_history_red_dot", true)) View.VISIBLE else View.GONE
        }
        viewModel.loadSettings()
        super.onResume()
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityAvatarUploadPhotoBinding {
        // Inflated without a parent, so layout params of the root come from the layout alone.
        return ActivityAvatarUploadPhotoBinding.bind(inflater.inflate(R.layout.activity_avatar_upload_photo, null, false))
    }

    /**
     * Joins the non-empty parts into one verbose line; nothing is logged when all parts are empty.
     */
    private fun log(vararg message: String) {
        val builder = StringBuilder()
        for (part in message) {
            if (!TextUtils.isEmpty(part)) {
                builder.append(part)
            }
        }
        val text = builder.toString()
        val tag = "AvatarUploadPhotoActivity"
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(text)) {
            Logger.print(Log.VERBOSE, tag, text)
        }
    }

    /**
     * Loads the PAG file at the path and plays it full-bleed. The placeholder image is hidden only
     * once a file is set.
     */
    fun showBigAvatar(path: String?) {
        if (path == null) return

        val pagFile = PAGFile.Load(path)
        val pagView = binding.pagview
        pagView.setComposition(pagFile)
        pagView.setRepeatCount(0)
        pagView.setScaleMode(PAGScaleMode.Zoom)
        pagView.play()

        binding.ivBigAvatarDefault.isVisible = false
    }

    /**
     * The current animation is paused before the new id is recorded. A cached file plays at once;
     * otherwise the preload reply arrives through onPreloaded.
     */
    fun loadStyleFile(fileId: String) {
        binding.pagview.pausePag()

        pendingFileId = fileId
        val file = ImagePreloader.getCachedFile(fileId)
        if (file != null) {
            showBigAvatar(file.absolutePath)
        } else {
            ImagePreloader.preload(pendingFileId, "")
        }
    }

    /**
     * For a members-only style and a non-member, the upload button is swapped for a membership
     * button. For example, coins 20 and cards 0 show the price with a coin icon and no free tag.
     * Coins 20 with cards 3 show plain text and the avatar-cards badge. Coins 0 show the new-user
     * free badge.
     */
    fun updateUploadButton(coins: Int, vClub: Boolean) {
        if (vClub && !isVClub) {
            binding.flUpload.isVisible = false

            binding.flGoVClub.isVisible = true
            binding.flGoVClub.setOnClickListener(VClubClickListener(2))

            binding.tvUploadDesc.text = getString(R.string.only_for_v_club_members)
        } else {
            binding.flGoVClub.isVisible = false
            binding.flUpload.isVisible = true

            binding.tvUploadDesc.text = getString(R.string.avatar_upload_btn_hint)

            val btnDrawable = if (isVClub) {
                R.mipmap.upload_avatar_btn_vclub
            } else {
                R.drawable.btn_default_bg
            }
            binding.flUpload.setBackgroundResource(btnDrawable)

            if (coins != 0 && aiAvatarCards <= 0) {
                binding.tvUpload.text = getString(R.string.d_upload_a_photo, coins)
                binding.tvUpload.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.coin_icon, 0, 0, 0)
            } else {
                binding.tvUpload.text = getString(R.string.upload_a_photo)
                binding.tvUpload.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }

            val shouldShowFreeTag = coins == 0 || aiAvatarCards > 0
            binding.ivFreeTip.visibility = if (shouldShowFreeTag) View.VISIBLE else View.GONE

            val freeBadge: Int = if (coins == 0) {
                R.mipmap.avatar_upload_free_new_user
            } else {
                R.mipmap.avatar_upload_free_avatar_cards
            }
            binding.ivFreeTip.setImageResource(freeBadge)
        }
    }

    @Subscribe
    fun onSendAiAvatarSuccess(event: SendAiAvatarSuccessEvent) {
        viewModel.loadSettings()
    }

    class StyleAdapter(
        layoutResId: Int,
        data: MutableList<Any>?,
    ) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {

        /**
         * Index of the highlighted style; convert compares it with each holder's adapter position.
         */
        var selectedPosition = 0

        /** The styles the adapter lists (its items are all AvatarStyleConfig). */
        val styleList: List<AvatarStyleConfig> get() = data.filterIsInstance<AvatarStyleConfig>()

        override fun convert(holder: BaseViewHolder, item: Any) {
            val binding = ViewAvatarStyleItemBinding.bind(holder.itemView)
            val pos = holder.absoluteAdapterPosition
            // Every item must be an AvatarStyleConfig; any other type makes this cast throw.
            item as AvatarStyleConfig
            binding.root.isSelected = selectedPosition == pos
            binding.ivStyle.loadImageSimple(item.icon)
            binding.tvStyle.text = item.name
            binding.ivClub.isVisible = item.v_club
        }
    }

    /**
     * For example, a price of 30 coins with 10 diamonds and no cards opens the recharge dialog.
     * With one card, the photo dialog opens even though diamonds are short.
     */
    fun handleUploadClick(activity: AvatarUploadPhotoActivity) {
        // Without enough diamonds and no free avatar cards, the recharge dialog is offered instead
        if (activity.coins > PaymentManager.accountInfo.diamonds && activity.aiAvatarCards <= 0) {
            ToastUtils.show(activity, R.string.costs_no_diamond_tip)
            RechargeDialogFragment.PaymentDialogLauncher.start2(activity, "submit_photo")
            return
        }
        val dialog = PhotoUploadDialog()
        dialog.listener = AvatarPickCallback(activity)
        dialog.width = 330f
        dialog.height = 330f
        dialog.scene = "manga_avatar"
        dialog.showDialog(activity)
    }
}
