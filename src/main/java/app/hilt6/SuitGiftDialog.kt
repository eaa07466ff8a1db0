/*
 * A bottom sheet that lists outfit suits in a gallery banner, shows the perks ("rights") of the
 * selected suit in a second banner, and previews the selected perk inside cl_content. Suits arrive
 * through viewModel.suitGifts after launchWithResult. The observer selects the first suit, builds
 * rightsList from that suit's non-null fields and calls showRightsContent, and selectSuit repeats
 * the rebuild whenever the suit banner turns. Preview resources that are not yet cached are
 * requested from ImagePreloader and their id is kept in pendingEffectId, so onPreloaded redraws
 * only for the latest pending one. The sheet registers with ImagePreloader and EventBus in
 * onViewCreated, unregisters in onDestroy, and dismisses itself on SendSuitGiftFinishEvent.
 */
package app.hilt6

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.MarginPageTransformer
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.PartySuitGiftInfo
import com.sylabex.party.entity.RightsInfo
import com.sylabex.party.entity.SuitGiftResource
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.util.ScaleType
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.libpag.PAGImageView
import app.config.AppEnv
import app.base.ext.ScreenUtils as DensityUtils
import app.base.ext.ScreenUtils as ScreenUtils2
import unnamed.MiscUtils
import app.party.PartyChatManager
import app.party.SendSuitGiftFinishEvent
import app.party.view.BubbleLoader
import app.party.view.GradientTextUtil
import app.party.view.ImagePreloader
import app.ui2.loadImageSimple
import app.ui2.observe
import app.ui2.playPagFileDefault
import app.ui2.showMessage
import app.ui.binding.DialogPartySendSuitBinding
import app.ui.binding.IconNameBinding
import app.ui.binding.PriceItemBinding
import app.ui.binding.RightsBinding
import app.ui3.SwitchClickListener
import app.ui4.AppClickListener
import app.dialog.match.ClickDispatcher
import app.adapter.GiftSendTargetAdapter
import app.dispatch4.MultiListener
import app.core2.ThreadUtils
import app.landenor.PartyClickListener
import party.ui.DialogClickListener
import party.gift2.getSuits
import party.gift2.PartyGiftViewModel
import party.gift2.SuitResultConsumer
import app.hilt6.HiltFragment as BaseMatchFragment

/**
 * Relies on its base for dialog and dismissAllowingStateLoss, and receives download completions
 * from ImagePreloader through onPreloaded.
 */
class SuitGiftDialog : BaseMatchFragment(), ImagePreloader.PreloadListener {
    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Fetches the suit list and reports errors; its viewModelScope also runs the bitmap decoding
     * in loadFloatingImage.
     */
    private val viewModel by viewModels<PartyGiftViewModel>()

    /**
     * The list handed to giftSendTargetAdapter; onViewCreated fills it once, from defaultTargets
     * or, when that is empty, the current user.
     */
    private val targetUsers: MutableList<UserInfo> = ArrayList()
    lateinit var giftSendTargetAdapter: GiftSendTargetAdapter

    /**
     * Replaced by each suit list the observer receives. The suit banner has one page per entry, so
     * a banner position indexes this list directly.
     */
    @JvmField
    var suitGifts: List<PartySuitGiftInfo> = emptyList()

    @JvmField
    var selectedSuit: PartySuitGiftInfo? = null

    /**
     * Index into rightsList of the perk being previewed. buildRightsList resets it to 0,
     * showRightsContent and updateRightsText ignore it when out of range, and RightsBannerAdapter
     * compares it with each position to choose the icon.
     */
    @JvmField
    var selectedIndex: Int = 0

    /**
     * Read only once in onViewCreated, so it must be set before the view is created; later changes
     * do not reach targetUsers.
     */
    @JvmField
    var defaultTargets: MutableList<UserInfo> = ArrayList()

    /** defaultTargets under the name the outfit entry sets. */
    var userList: MutableList<UserInfo>
        get() = defaultTargets
        set(value) { defaultTargets = value }

    /**
     * Rebuilt in place by buildRightsList for every suit change; its order decides which perk
     * index 0 (the first one previewed) refers to.
     */
    @JvmField
    val rightsList = ArrayList<RightsInfo>()

    /**
     * Stays null until the first non-empty suit list arrives, which is why selectSuit calls it
     * through a safe call.
     */
    var rightsAdapter: RightsBannerAdapter? = null

    // Id of the resource still being downloaded, empty once the shown file is cached
    private var pendingEffectId: String = ""

    var hasPendingAnimation: Boolean = false

    /**
     * Suit id taken from the "target_gift" argument; when it matches a suit other than the first,
     * the suit banner opens on that suit.
     */
    private var targetGiftId: String = ""

    lateinit var binding: DialogPartySendSuitBinding

    /**
     * ImagePreloader ids of fixed preview animations, one chosen by AppEnv.isTestEnv() so that
     * test and production environments fetch from their own resources; this one is for the
     * charisma perk.
     */
    private val charismaAnimId = if (AppEnv.isTestEnv()) {
        "f5e30592-7173-11ee-a413-00163e08422a"
    } else {
        "50cc810e-6eef-11ee-91b0-00163e00bbd3"
    }

    /**
     * Preview animation for the coins rain perk, which uses no file of the suit itself.
     */
    private val coinsRainAnimId = if (AppEnv.isTestEnv()) {
        "e797d076-7173-11ee-acb7-00163e088553"
    } else {
        "7217530c-6eef-11ee-b230-00163e00bbd3"
    }

    /**
     * Preview animation for the wealth perk, shown 270 dp wide like the charisma one.
     */
    private val wealthAnimId = if (AppEnv.isTestEnv()) {
        "dab42e54-7173-11ee-a8e4-00163e088553"
    } else {
        "8b0f823a-6eef-11ee-91b0-00163e00bbd3"
    }

    /**
     * Adds one entry for each perk the suit carries, in a fixed order. For example, a suit with
     * only gift_animation and chat_bubble yields two entries, gift effect at index 0 and chat
     * bubble at index 1.
     */
    private fun buildRightsList() {
        rightsList.clear()
        // Reset before the null check, so even with no suit the index points at the start of the
        // list and the preview begins with the first perk.
        selectedIndex = 0
        val suit = selectedSuit ?: return
        if (suit.gift_animation != null) {
            rightsList.add(
                RightsInfo(
                    R.mipmap.party_suit_right_gift_selected,
                    R.mipmap.party_suit_right_gift_unselected,
                    getString(R.string.gift_effect),
                    getString(R.string.cool_performance)
                )
            )
        }
        if (suit.profile_costume != null) {
            rightsList.add(
                RightsInfo(
                    R.mipmap.party_suit_right_theme_selected,
                    R.mipmap.party_suit_right_theme_unselected,
                    getString(R.string.profile_costume),
                    getString(R.string.fascinating_effects)
                )
            )
        }
        if (suit.entrance_effect != null) {
            rightsList.add(
                RightsInfo(
                    R.mipmap.party_suit_right_entrance_selected,
                    R.mipmap.party_suit_right_entrance_unselected,
                    getString(R.string.entrance_effect),
                    getString(R.string.shining_appearance)
                )
            )
        }
        // Giveaway is a list, so it also needs at least one item; the other perks only need to be
        // non-null.
        if (!suit.giveaway.isNullOrEmpty()) {
            rightsList.add(
                RightsInfo(
                    R.mipmap.party_suit_right_giveaway_selected,
                    R.mipmap.party_suit_right_giveaway_unselected,
                    getString(R.string.giveaway),
                    getString(R.string.share_joy_with)
                )
            )
        }
        if (suit.chat_bubble != null) {
            rightsList.add(
                RightsInfo(
                    R.mipmap.party_suit_right_chat_selected,
                    R.mipmap.party_suit_right_chat_unselected,
                    getString(R.string.chat_bubble),
                    getString(R.string.different_expressions)
                )
            )
        }
        if (suit.gift_tray != null) {
            rightsList.add(
                RightsInfo(
                    R.mipmap.party_suit_right_gift_tray_selected,
                    R.mipmap.party_suit_right_gift_tray_unselected,
                    getString(R.string.gift_banner),
                    getString(R.string.unique_gift_banner)
                )
            )
        }
        if (suit.nickname_discoloration != null) {
            rightsList.add(
                RightsInfo(
                    R.mipmap.party_suit_right_nickname_selected,
                    R.mipmap.party_suit_right_nickname_unselected,
                    getString(R.string.nickname_color),
                    getString(R.string.out_of_the_ordinary)
                )
            )
        }

        // Inside this branch coins_rain is non-null, so the ?: 0 fallback only satisfies the type.
        if (suit.coins_rain != null) {
            rightsList.add(
                RightsInfo(
                    R.mipmap.party_suit_right_coins_rain_selected,
                    R.mipmap.party_suit_right_coins_rain_unselected,
                    getString(R.string.party_coins_rain),
                    getString(R.string.bonus_coins_rain_xx, suit.coins_rain ?: 0)
                )
            )
        }

        if (suit.charisma_acceleration != null) {
            // The factor becomes a whole percentage, e.g. 0.15 → 15.0 → "15"; toInt truncates, so
            // 0.125 gives "12".
            val text = ((suit.charisma_acceleration ?: 0F) * 100).toInt().toString()
            rightsList.add(
                RightsInfo(
                    R.mipmap.party_suit_right_charisma_selected,
                    R.mipmap.party_suit_right_charisma_unselected,
                    getString(R.string.charisma_acceleration),
                    getString(R.string.party_suit_charisma_acceleration, text)
                )
            )
        }

        if (suit.wealth_acceleration != null) {
            val text = ((suit.wealth_acceleration ?: 0F) * 100).toInt().toString()
            rightsList.add(
                RightsInfo(
                    R.mipmap.party_suit_right_wealth_selected,
                    R.mipmap.party_suit_right_wealth_unselected,
                    getString(R.string.wealth_acceleration),
                    getString(R.string.party_suit_wealth_acceleration, text)
                )
            )
        }
    }

    /**
     * The AnimView created by the latest showEffectAnimation call; clearEffectViews stops it and
     * takes it out of cl_content.
     */
    private var animView: AnimView? = null

    /**
     * The "source" argument, attached to the page-view event sent when the suit list loads.
     */
    private var source: String = ""

    var showPage: String = ""

    /**
     * Resets the preview before each redraw, before the data arrives and on destroy, so that only
     * the views the current perk turns back on stay visible.
     */
    private fun clearEffectViews() {
        animView?.let {
            // Ask the running decoder and audio player to stop
            it.stopPlay()
        }
        // Without this, each redraw would leave the previous AnimView in the layout and stack
        // another one on top of it.
        binding.clContent.removeView(animView)
        binding.ivContentProfileCard.setImageDrawable(null)
        binding.ivEntranceEffectFloat.setImageDrawable(null)
        // Hides every child, including each perk's container; the branches of showRightsContent
        // set their own views visible again.
        binding.clContent.children.forEach {
            it.visibility = View.GONE
        }
    }

    /**
     * An empty id returns before any view is made. A cached file plays at once and clears
     * pendingEffectId when it names this effect. Otherwise the view is added empty, the download starts, and the id is
     * stored so that onPreloaded re-runs showRightsContent.
     */
    private fun showEffectAnimation(effectId: String, sizeDp: Float) {
        if (effectId.isEmpty()) return
        // A fresh view for every call; the one before it was removed by clearEffectViews.
        animView = AnimView(requireContext())
        val layoutParams = ConstraintLayout.LayoutParams(
            DensityUtils.dp2px(sizeDp),
            ConstraintLayout.LayoutParams.MATCH_PARENT
        ).apply {
            startToStart = R.id.cl_content
            endToEnd = R.id.cl_content
            bottomToBottom = R.id.cl_content
        }
        animView?.layoutParams = layoutParams
        animView?.let {
            // Inserted at index childCount − 1, just before the last child, so that last child is
            // still drawn above the animation.
            binding.clContent.addView(it, binding.clContent.childCount - 1)
            ImagePreloader.getCachedFile(effectId)?.let { file ->
                if (pendingEffectId == effectId) pendingEffectId = ""
                it.d(file)
                // Int.MAX_VALUE repeats the preview for as long as the view is shown.
                it.setLoop(Int.MAX_VALUE)
                it.setScaleType(ScaleType.CENTER_CROP)
                it.setAnimListener(VideoPlayerListener(this))
            } ?: run {
                // The download's completion comes back through onPreloaded, which compares its url
                // with pendingEffectId.
                ImagePreloader.preload(effectId, "")
                pendingEffectId = effectId
            }
        }
    }

    /**
     * Holds the entrance slide-in; each entrance preview replaces it with a new set.
     */
    private var animationSet: AnimationSet? = null

    /**
     * Called after every suit or perk change and after each awaited download. It always clears the
     * preview first, so calling it twice shows the same state rather than a doubled one.
     */
    fun showRightsContent() {
        clearEffectViews()
        if (selectedIndex < 0 || selectedIndex >= rightsList.size) return
        // Matches on the display name that buildRightsList read from string resources. A name that
        // matches no branch leaves the preview empty after clearEffectViews.
        when (rightsList[selectedIndex].rightsName) {
            "Chat Bubble" -> {
                binding.ivContentBackground.visibility = View.VISIBLE
                binding.clChatBubble.visibility = View.VISIBLE
                // Each sample name is drawn with the suit's nickname_discoloration, so the preview
                // also shows the nickname colour that comes with the suit.
                binding.tvChatBubbleName.text =
                    GradientTextUtil.applyGradientText(
                        getString(R.string.ofo_friend),
                        selectedSuit?.nickname_discoloration
                    )
                // A suit without a chat bubble file passes an empty id.
                BubbleLoader.loadBubble(
                    binding.tvChatBubbleContent,
                    0,
                    selectedSuit?.chat_bubble?.fileid ?: ""
                )
            }

            "Gift Banner" -> {
                binding.ivContentBackground.visibility = View.VISIBLE
                binding.clContentGiftTray.visibility = View.VISIBLE
                binding.tvContentGiftTrayName.text =
                    GradientTextUtil.applyGradientText(
                        getString(R.string.ofo_friend),
                        selectedSuit?.nickname_discoloration
                    )
                binding.ivContentGiftTray.loadImageSimple(selectedSuit?.gift_tray?.fileid)
                // The tray preview shows the suit's gift thumbnail inside its gift banner.
                binding.ivContentGiftTrayThumbnail.loadImageSimple(selectedSuit?.gift_animation?.thumbnail)
            }

            "Profile Costume" -> {
                binding.clContentProfile.visibility = View.VISIBLE
                binding.tvContentProfileName.text =
                    GradientTextUtil.applyGradientText(
                        getString(R.string.ofo_friend),
                        selectedSuit?.nickname_discoloration
                    )
                // The card comes from ImagePreloader's cache; when it is missing,
                // loadFloatingImage starts the download and the preview is redrawn when it
                // completes.
                loadFloatingImage(
                    binding.ivContentProfileCard,
                    selectedSuit?.profile_costume?.profile_card?.fileid ?: ""
                )
                binding.ivContentProfileAvatar.loadImageSimple(selectedSuit?.profile_costume?.frame?.fileid)
            }

            "Entrance Effect" -> {
                binding.ivContentBackground.visibility = View.VISIBLE
                binding.clEntranceEffect.visibility = View.VISIBLE
                animationSet = AnimationSet(true)
                // In X the view starts one of its own widths to the right (1f, relative to self)
                // and ends at its place (0f); Y stays at 0, so the bar slides in from the right
                // over 300 ms.
                val translateAnim = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f
                ).apply {
                    duration = 300
                    interpolator = AccelerateDecelerateInterpolator()
                }
                // fillAfter is false, so the view returns to its layout position when the
                // animation ends, which matches the animation's end point of 0.
                animationSet?.fillAfter = false
                animationSet?.addAnimation(translateAnim)
                animationSet?.setAnimationListener(EmptyAnimationListener())
                binding.clEntranceEffect.startAnimation(animationSet)
                // loadFloatingImage and showEffectAnimation may both set pendingEffectId here. The
                // later one wins, and the redraw it triggers calls loadFloatingImage again, which
                // requests the other resource once more if it is still not cached.
                loadFloatingImage(
                    binding.ivEntranceEffectFloat,
                    selectedSuit?.entrance_effect?.floating_bar ?: ""
                )
                showEffectAnimation(selectedSuit?.entrance_effect?.fileid ?: "", 150f)
            }

            "Gift Effect" -> {
                binding.ivContentBackground.visibility = View.VISIBLE
                showEffectAnimation(selectedSuit?.gift_animation?.fileid ?: "", 150f)
            }

            "Exclusive Gift" -> {
                binding.ivContentBackground.visibility = View.VISIBLE
                showEffectAnimation(selectedSuit?.exclusive_gift?.fileid ?: "", 150f)
            }

            "Coins Rain" -> {
                binding.ivContentBackground.visibility = View.VISIBLE
                // Coins rain previews a fixed animation rather than a file taken from the suit.
                showEffectAnimation(coinsRainAnimId, 150f)
            }

            "Nickname Color-change" -> {
                binding.ivContentBackground.visibility = View.VISIBLE
                binding.clNicknameColor.visibility = View.VISIBLE
                binding.tvNicknameColorName.text =
                    GradientTextUtil.applyGradientText(
                        getString(R.string.ofo_friend),
                        selectedSuit?.nickname_discoloration
                    )
                binding.tvNicknameColorName2.text =
                    GradientTextUtil.applyGradientText(
                        getString(R.string.ofo_friend),
                        selectedSuit?.nickname_discoloration
                    )
            }

            "Charisma Acceleration" -> {
                // The acceleration previews use a 270 dp wide view, where the other effects use
                // 150 dp.
                showEffectAnimation(charismaAnimId, 270f)
            }

            "Wealth Acceleration" -> {
                showEffectAnimation(wealthAnimId, 270f)
            }

            "Giveaway" -> {
                binding.clContentGiveaway.visibility = View.VISIBLE
                // Every slot is hidden first, so that slots filled for a previous suit with more
                // gifts do not remain visible.
                binding.clContentGiveaway.children.forEach {
                    it.visibility = View.GONE
                }
                selectedSuit?.giveaway?.let { giveaway ->
                    giveaway.forEachIndexed { index, gift ->
                        if (index < binding.clContentGiveaway.childCount) {
                            PriceItemBinding.bind(binding.clContentGiveaway.getChildAt(index))
                                .apply {
                                    root.visibility = View.VISIBLE
                                    iv.loadImageSimple(gift.thumbnail)
                                    // The count is written even when it is zero or missing, but it
                                    // is only shown when it is above 0.
                                    tvNum.text = "x${gift.num ?: 0}"
                                    tvNum.visibility =
                                        if ((gift.num ?: 0) > 0) View.VISIBLE else View.GONE
                                    // Plain gifts show their own price. Other resources show price
                                    // × valid_day, e.g. 100 × 7 = 700, and a missing valid_day
                                    // gives 0.
                                    price.text = if (gift.resource_type == "gift") {
                                        "${gift.price ?: 0}"
                                    } else {
                                        "${(gift.price ?: 0) * (gift.valid_day ?: 0)}"
                                    }
                                    // Only "frame" resources show a validity line.
                                    tvExpire.visibility = if (gift.resource_type == "frame") {
                                        View.VISIBLE
                                    } else {
                                        View.GONE
                                    }
                                    tvExpire.text = context?.getString(
                                        if ((gift.valid_day ?: 0) > 1) {
                                            R.string.party_valid_days
                                        } else {
                                            R.string.party_valid_day
                                        },
                                        gift.valid_day
                                    )

                                }
                        } else {
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Decodes the cached file into [view], or requests it and records it as pending; an empty url
     * does nothing.
     */
    private fun loadFloatingImage(view: ImageView, floatImageUrl: String) {
        if (floatImageUrl.isEmpty()) return
        ImagePreloader.getCachedFile(floatImageUrl)?.let { file ->
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                withContext(Dispatchers.Main) {
                    view.setImageBitmap(bitmap)
                }
            }
        } ?: run {
            ImagePreloader.preload(floatImageUrl, "")
            // Shares pendingEffectId with showEffectAnimation, so this overwrites any effect id
            // recorded earlier in the same redraw.
            pendingEffectId = floatImageUrl
        }
    }

    /**
     * The suit banner turned to [position] (posted by PageSelectEventListener): that suit becomes
     * selectedSuit, and its rights, their texts and the send price are shown.
     */
    fun selectSuit(position: Int) {
        // The position must be inside suitGifts, or the list access throws.
        selectedSuit = suitGifts[position]
        // Rebuilding also resets selectedIndex to 0, so a new suit always opens on its first perk.
        buildRightsList()
        rightsAdapter?.notifyDataSetChanged()
        updateRightsText()
        showRightsContent()
        // A suit without gift_animation passes a null price to the format string.
        binding.tvSend.setText(getString(R.string.party_send_xxx_coins, selectedSuit?.gift_animation?.price))
    }

    /**
     * Shows the title and description of the perk at selectedIndex, and leaves the texts unchanged
     * when the index is out of range.
     */
    fun updateRightsText() {
        if (selectedIndex < 0 || selectedIndex >= rightsList.size) return
        binding.tvRightsName.text = rightsList[selectedIndex].rightsName
        binding.tvRightsDesc.text = rightsList[selectedIndex].rightsDesc
    }

    /**
     * Moves the check to the main thread, since it touches views and pendingEffectId.
     */
    override fun onPreloaded(file: File, url: String) {
        ThreadUtils.runOnMainThread {
            // Only the latest pending resource triggers a redraw; downloads for a perk or suit the
            // user has already left are ignored here.
            if (url == pendingEffectId) {
                showRightsContent()
            }
        }
    }

    /**
     * Inflates the layout and finds each required view itself, building DialogPartySendSuitBinding
     * from the views it finds.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; the sheet's width and position are set on the window in
        // onViewCreated.
        val view = inflater.inflate(R.layout.dialog_party_send_suit, null, false)

        // Finds a required child view, failing with the id's resource name when it is missing
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val bannerRights: Banner<*, *> = requireChild(R.id.banner_rights)
        val bannerSuit: Banner<*, *> = requireChild(R.id.banner_suit)
        val clChatBubble: ConstraintLayout = requireChild(R.id.cl_chat_bubble)
        val clContent: ConstraintLayout = requireChild(R.id.cl_content)
        val clContentGiftTray: ConstraintLayout = requireChild(R.id.cl_content_gift_tray)
        val clContentGiveaway: ConstraintLayout = requireChild(R.id.cl_content_giveaway)
        val clContentProfile: ConstraintLayout = requireChild(R.id.cl_content_profile)
        val clEntranceEffect: ConstraintLayout = requireChild(R.id.cl_entrance_effect)
        val clNicknameColor: ConstraintLayout = requireChild(R.id.cl_nickname_color)
        val clSend: ConstraintLayout = requireChild(R.id.cl_send)
        // Views checked only for presence, so an incomplete layout fails here with its id name
        // instead of later.
        requireChild<ConstraintLayout>(R.id.cl_send_target)
        requireChild<ConstraintLayout>(R.id.cl_upper_info)
        requireChild<AnimView>(R.id.content_vap_view)
        requireChild<ImageView>(R.id.iv_chat_bubble)
        val ivContentBackground: ImageView = requireChild(R.id.iv_content_background)
        val ivContentGiftTray: ImageView = requireChild(R.id.iv_content_gift_tray)
        requireChild<ImageView>(R.id.iv_content_gift_tray_default_avatar)
        val ivContentGiftTrayThumbnail: ImageView = requireChild(R.id.iv_content_gift_tray_thumbnail)
        val ivContentProfileAvatar: ImageView = requireChild(R.id.iv_content_profile_avatar)
        requireChild<ImageView>(R.id.iv_content_profile_avatar_bg)
        requireChild<ImageView>(R.id.iv_content_profile_background)
        val ivContentProfileCard: ImageView = requireChild(R.id.iv_content_profile_card)
        val ivEntranceEffectFloat: ImageView = requireChild(R.id.iv_entrance_effect_float)
        requireChild<ImageView>(R.id.iv_nickname_color_dec)
        requireChild<ImageView>(R.id.iv_nickname_color_dec2)
        val ivUpperBack: ImageView = requireChild(R.id.iv_upper_back)
        val ivUpperQa: ImageView = requireChild(R.id.iv_upper_qa)
        // Six giveaway slots are checked; binding each one only checks its item layout, and the
        // results are not kept.
        PriceItemBinding.bind(requireChild<View>(R.id.layout_content_giveaway1))
        PriceItemBinding.bind(requireChild<View>(R.id.layout_content_giveaway2))
        PriceItemBinding.bind(requireChild<View>(R.id.layout_content_giveaway3))
        PriceItemBinding.bind(requireChild<View>(R.id.layout_content_giveaway4))
        PriceItemBinding.bind(requireChild<View>(R.id.layout_content_giveaway5))
        PriceItemBinding.bind(requireChild<View>(R.id.layout_content_giveaway6))
        val pagViewBottom: PAGImageView = requireChild(R.id.pag_view_bottom)
        val rlTarget: RecyclerView = requireChild(R.id.rl_target)
        val tvChatBubbleContent: TextView = requireChild(R.id.tv_chat_bubble_content)
        val tvChatBubbleName: TextView = requireChild(R.id.tv_chat_bubble_name)
        val tvContentGiftTrayName: TextView = requireChild(R.id.tv_content_gift_tray_name)
        requireChild<TextView>(R.id.tv_content_gift_tray_to_all_mic)
        val tvContentProfileName: TextView = requireChild(R.id.tv_content_profile_name)
        requireChild<TextView>(R.id.tv_entrance_effect_name)
        val tvNicknameColorName: TextView = requireChild(R.id.tv_nickname_color_name)
        val tvNicknameColorName2: TextView = requireChild(R.id.tv_nickname_color_name2)
        val tvRightsDesc: TextView = requireChild(R.id.tv_rights_desc)
        val tvRightsName: TextView = requireChild(R.id.tv_rights_name)
        val tvSend: TextView = requireChild(R.id.tv_send)
        requireChild<TextView>(R.id.tv_send_to)
        requireChild<TextView>(R.id.tv_upper_content)
        // The root must be a ConstraintLayout, or this cast throws.
        val root = view as ConstraintLayout
        binding = DialogPartySendSuitBinding(
            root,
            bannerRights,
            bannerSuit,
            clChatBubble,
            clContent,
            clContentGiftTray,
            clContentGiveaway,
            clContentProfile,
            clEntranceEffect,
            clNicknameColor,
            clSend,
            ivContentBackground,
            ivContentGiftTray,
            ivContentGiftTrayThumbnail,
            ivContentProfileAvatar,
            ivContentProfileCard,
            ivEntranceEffectFloat,
            ivUpperBack,
            ivUpperQa,
            pagViewBottom,
            rlTarget,
            tvChatBubbleContent,
            tvChatBubbleName,
            tvContentGiftTrayName,
            tvContentProfileName,
            tvNicknameColorName,
            tvNicknameColorName2,
            tvRightsDesc,
            tvRightsName,
            tvSend
        )
        return root
    }

    /**
     * Stops listening before the views go away, so no EventBus event or onPreloaded callback
     * reaches a destroyed sheet, and stops any playing preview.
     */
    override fun onDestroy() {
        super.onDestroy()
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        ImagePreloader.removeListener(this)
        clearEffectViews()
    }

    /**
     * EventBus delivers the event once the suit has been sent; the state-loss variant also closes
     * the sheet after its state has been saved.
     */
    @Subscribe
    fun onSendSuitGiftFinish(event: SendSuitGiftFinishEvent) {
        dismissAllowingStateLoss()
    }

    /**
     * Reads the arguments, registers listeners, observes the suit list and errors, starts the
     * fetch, and fills the send-target row.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val session = PartyChatManager.getInstance().session
        // requireArguments throws when no arguments were set; each key has its own default.
        targetGiftId = requireArguments().getString("target_gift", "")
        showPage = requireArguments().getString("showPage", "party")
        source = requireArguments().getString("source", "")
        // Registered before any preview can request a download, so that no completion is missed.
        ImagePreloader.addListener(this)
        // The sheet closes once its suit is sent (onSendSuitGiftFinish).
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        // The sheet spans the screen's width at its bottom, as the banners' gallery sizes assume.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(android.view.Gravity.BOTTOM)

        // Runs for each suit list the view model publishes; everything inside the isNotEmpty block
        // depends on having at least one suit.
        observe(viewModel.suitGifts) {
            // A null list throws here.
            suitGifts = it!!
            if (suitGifts.isNotEmpty()) {
                selectedSuit = suitGifts[0]
                // Logs one page view carrying the first suit's id and the source argument.
                val trackerItem = MiscUtils.buildRequest(
                    "pv",
                    "gift_list",
                    "outfit",
                    "party"
                )
                trackerItem.setSource(source)
                trackerItem.putString("outfit_id", selectedSuit?.suit_id)
                trackerItem.track2()
                val screenWidth = ScreenUtils2.getScreenWidth()
                binding.bannerSuit
                    .setAdapter(GiftBannerAdapter(suitGifts.map {
                        // Suits without gift_animation get an empty resource, so every suit keeps
                        // its own banner page and positions stay aligned with suitGifts.
                        it.gift_animation ?: SuitGiftResource()
                    }.toCollection(ArrayList())))
                    .setBannerGalleryMZ(
                        (DensityUtils.px2dp(screenWidth) - 89) / 2,
                        0.8f
                    )
                    .addPageTransformer(AlphaPageTransformer())
                    .addPageTransformer(MarginPageTransformer((screenWidth - DensityUtils.dp2px(291f)) / 4))
                    .isAutoLoop(false)
                // Page changes are routed to this sheet, whose selectSuit refreshes perks and
                // price for the new page.
                binding.bannerSuit.addOnPageChangeListener(PageSelectEventListener(this))
                if (targetGiftId.isNotEmpty()) {
                    val index = suitGifts.map { it.suit_id }.indexOf(targetGiftId)
                    // Index 0 is the page already shown and −1 means no match, so only a later
                    // suit moves the banner.
                    if (index > 0 && index < suitGifts.size) {
                        binding.bannerSuit.setCurrentItem(index)
                    }
                }

                // The rights banner is built for the first suit; selectSuit later rebuilds
                // rightsList and calls notifyDataSetChanged on this adapter.
                val rightsWidth = ScreenUtils2.getScreenWidth()
                buildRightsList()
                rightsAdapter = RightsBannerAdapter(rightsList)
                binding.bannerRights
                    .setAdapter(rightsAdapter)
                    .setBannerGalleryMZ(
                        (DensityUtils.px2dp(rightsWidth) - 51) / 2,
                        1f
                    )
                    .addPageTransformer(MarginPageTransformer(DensityUtils.dp2px(15f)))
                    .addOnPageChangeListener(PageIndexUpdateListener(this))
                // The perk texts and preview start on index 0, which buildRightsList has just set.
                updateRightsText()
                showRightsContent()
            }
            // Runs on every list, even an empty one, as do the send text and click listener below.
            val pathPAGView = binding.pagViewBottom
            playPagFileDefault(pathPAGView, "party_send_suit_gift_bottom.pag")
            // selectedSuit is null while no suit has loaded, so the price argument can be null.
            binding.tvSend.setText(
                getString(R.string.party_send_xxx_coins, selectedSuit?.gift_animation?.price)
            )

            binding.clSend.setOnClickListener(ClickDispatcher(this@SuitGiftDialog, 28))
        }
        // Errors without a message are not shown.
        observe(viewModel.errors) { errorMessage ->
            errorMessage.message?.let {
                it.showMessage(0)
            }
        }
        // The observers are already attached above, so the list this fetch delivers reaches them.
        viewModel.launchWithResult(
            { getSuits(viewModel) },
            SuitResultConsumer(viewModel), null
        )

        giftSendTargetAdapter = GiftSendTargetAdapter()
        val rlManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rlTarget.layoutManager = rlManager
        binding.rlTarget.adapter = giftSendTargetAdapter
        // A copy; the target list starts with defaultTargets and falls back to the current user so
        // that it is never empty.
        targetUsers.addAll(defaultTargets)
        if (targetUsers.isEmpty()) {
            targetUsers.add(LoginModel.currentUser.virtual_user_info.toUserInfo())
        }
        giftSendTargetAdapter.setNewData(targetUsers)
        giftSendTargetAdapter.setOnItemClickListener(MultiListener(this@SuitGiftDialog, 20))
        binding.ivUpperBack.setOnClickListener(
            DialogClickListener(
                this@SuitGiftDialog,
                18
            )
        )
        binding.ivUpperQa.setOnClickListener(
            PartyClickListener(
                this@SuitGiftDialog,
                24
            )
        )
        // Hides every preview view until the suit list arrives and showRightsContent picks a perk.
        clearEffectViews()
    }

    /**
     * One page per suit, showing its gift's name and thumbnail; each page's click listener
     * receives the holder.
     */
    inner class GiftBannerAdapter(datas: ArrayList<SuitGiftResource>) :
        BannerAdapter<SuitGiftResource, BaseViewHolder>(datas) {
        override fun onBindView(
            holder: BaseViewHolder,
            data: SuitGiftResource,
            position: Int,
            size: Int
        ) {
            IconNameBinding.bind(holder.itemView).apply {
                root.setOnClickListener(
                    SwitchClickListener(
                        11,
                        this@SuitGiftDialog,
                        holder)
                )
                tvName.text = data.name
                ivIcon.loadImageSimple(data.thumbnail)
            }
        }

        /**
         * Inflates view_suit_gift_banner and wraps it in a plain BaseViewHolder, so onBindView
         * binds its child views again each time.
         */
        override fun onCreateHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val binding = IconNameBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.view_suit_gift_banner, parent, false))
            return BaseViewHolder(binding.root)
        }
    }

    /**
     * One page per perk; its icon marks whether the page is the current selectedIndex.
     */
    inner class RightsBannerAdapter(datas: ArrayList<RightsInfo>) :
        BannerAdapter<RightsInfo, BaseViewHolder>(datas) {
        override fun onBindView(
            holder: BaseViewHolder,
            data: RightsInfo,
            position: Int,
            size: Int
        ) {
            RightsBinding.bind(holder.itemView).apply {
                root.setOnClickListener(
                    AppClickListener(17, this@SuitGiftDialog,
                        holder))
                // Only the page whose position equals selectedIndex shows the selected icon; the
                // rest show the unselected one.
                var icon = data.selectedRes
                if (selectedIndex != position) {
                    icon = data.unselectedRes
                }
                rightsIcon.setImageResource(icon)
            }
        }

        /**
         * Inflates view_suit_gift_rights; onBindView binds it again each time to reach rightsIcon.
         */
        override fun onCreateHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val binding = RightsBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.view_suit_gift_rights, parent, false))
            return BaseViewHolder(binding.root)
        }
    }
}
