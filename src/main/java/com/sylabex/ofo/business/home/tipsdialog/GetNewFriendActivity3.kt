/*
 * Shows a screen for a newly matched friend, built from the FirebaseMsgBean passed as the "data"
 * extra; the screen closes at once when that extra is missing. onCreate fills the titles, starts a
 * PAG animation with both users' photos, and builds a fixed row of up to six emojis with a text
 * input. The input renames the selected emoji. When the PAG ends, showOnlineStatus fades in the
 * online group and then calls showBubbleAnimation. After layout, a posted block places the bubble
 * and loads up to two shared tags. selectedEmojis, selectedIndex and hasSent are shared by the
 * click listeners, the keyboard listener and the adapter.
 */
package com.sylabex.ofo.business.home.tipsdialog

import com.blankj.utilcode.util.KeyboardUtils
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import anim.ViewAnimator
import app.ui.binding.FrameContainerBinding
import app.ui.binding.GetNewFriend3Binding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.didi.drouter.annotation.Router
import com.sylabex.app.R
import com.sylabex.config.BeFriendData
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.FirebaseMsgBean
import com.sylabex.ofo.business.user.entity.TagItem
import app.util3.AppUtils
import app.config3.AsrConfig
import app.config3.StrategyConfigHolder
import app.ui.decoration.EdgeSpacingItemDecoration
import app.home.CardImageFragment.ImageUrlResolver as ImageUrl
import kotlinx.coroutines.launch
import org.libpag.PAGView
import app.ui2.loadImage
import app.text2.replaceImagesAndPlay
import app.base.ext.ScreenUtils as DensityUtils
import app.base.ext.ScreenUtils
import app.base.ext.ScreenUtils as ScreenUtils2
import kotlin.math.min

@Router(scheme = ".*", host = ".*", path = "/getNewFriend2")
class GetNewFriendActivity3 : Hilt_GetNewFriendActivity3<ViewBinding>() {

    /**
     * Each type is read once when the activity is built; 1 picks the first title variant and any
     * other value picks the second.
     */
    private val largeTitleType = AsrConfig.getInt("be_friend_popup_large_title", 1)
    private val smallTitleType = AsrConfig.getInt("be_friend_popup_small_title", 1)
    val informationType = AsrConfig.getInt("be_friend_popup_information", 2)
    /**
     * When this is null, hardcoded fallback titles are used and the emoji row stays empty.
     */
    val beFriendData: BeFriendData? =
        StrategyConfigHolder.getVariableConfigs().beFriendData

    var friendMsg: FirebaseMsgBean? = null

    lateinit var adapter: EmojiAdapter

    /**
     * Used as both outer paddings of the emoji row, so it is subtracted twice from the screen
     * width in the spacing math.
     */
    private val marginPx = DensityUtils.dp(35F)

    /**
     * Holds the emojis shown in the row; the click listener clears and sets isSelected on these
     * items by index.
     */
    val selectedEmojis = arrayListOf<EmojiBean>()

    /**
     * Starts at 0 before anything is selected; the click check also tests isSelected, so a first
     * tap on item 0 still selects it.
     */
    private var selectedIndex = 0

    /**
     * Set when the input is sent; the keyboard listener reads it to decide whether to clear the
     * input.
     */
    var hasSent = false

    /**
     * One of these is picked at random for ivBg each time the screen is created.
     */
    private val bubbleBackgrounds = arrayListOf(
        R.drawable.bg_friend_green,
        R.drawable.bg_friend_pink,
        R.drawable.bg_friend_blue,
        R.drawable.bg_friend_purple
    )


    val mainHandler = Handler(Looper.getMainLooper())

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return GetNewFriend3Binding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Any other extra type, or no extra at all, leaves friendMsg null.
        intent.getSerializableExtra("data").let {
            if (it is FirebaseMsgBean) {
                friendMsg = it
            }
        }

        // Returning here skips all setup, so the code below only runs with a non-null friendMsg
        // even though it keeps the safe calls.
        friendMsg ?: run {
            finish()
            return
        }

        with(binding as GetNewFriend3Binding) {
            (space.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Gives the spacer the status bar's height so the content starts below it.
                height = ScreenUtils.statusBarHeight()
                space.layoutParams = this
            }

            ivBack.setOnClickListener { onBackPressed() }

            ivBg.background =
                ContextCompat.getDrawable(this@GetNewFriendActivity3, bubbleBackgrounds.random())

            val maxWidth = ScreenUtils2.screenWidth() - DensityUtils.dp(30F) * 2

            // Type 1 greets the current user by nickname; other types name the friend. A missing
            // nickname is replaced with an empty string.
            val onlineText = if (largeTitleType == 1) {
                if (beFriendData != null) {
                    beFriendData.beFriendPopupLargeTitle1.replace(
                        "{my_nickname}",
                        LoginModel.currentUser.nickname ?: ""
                    )
                } else {
                    "HEY!" + (LoginModel.currentUser.nickname ?: "")
                }
            } else if (beFriendData != null) {
                beFriendData.beFriendPopupLargeTitle2.replace(
                    "{other_nickname}",
                    friendMsg?.friend_nickname ?: ""
                )
            } else {
                (friendMsg?.friend_nickname ?: "") + " online"
            }

            // The text is measured at the view's current size; when it is as wide as maxWidth or
            // wider, the title drops to 28sp.
            val textLength =
                tvTitle.paint.measureText(onlineText) < maxWidth

            tvTitle.text = onlineText
            if (!textLength) {
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28F)
            }

            val bubbleText = if (smallTitleType == 1) {
                if (beFriendData != null) {
                    beFriendData.beFriendPopupSmallTitle1.replace(
                        "{other_nickname}",
                        friendMsg?.friend_nickname ?: ""
                    )
                } else {
                    "HEY!" + (LoginModel.currentUser.nickname ?: "")
                }
            } else if (beFriendData != null) {
                beFriendData.beFriendPopupSmallTitle2
            } else {
                getString(R.string.more_timely_conversation)
            }
            tvDesc.text = bubbleText

            // The order matters to the PAG: the friend's first local photo, else friend_photo,
            // else an empty string, and then the current user's avatar.
            val listOfString = arrayListOf(
                ImageUrl.resolveUrl(friendMsg?.localPhotos?.firstOrNull() ?: friendMsg?.friend_photo ?: ""),
                LoginModel.currentUser.avatar
            )
            lifecycleScope.launch {
                playFriendNewPag(listOfString)
            }

            // Horizontal scrolling is turned off so the row stays fixed and the spacing below must
            // fit every item on screen.
            val layoutManager = object : LinearLayoutManager(this@GetNewFriendActivity3, RecyclerView.HORIZONTAL, false) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }
            recyclerView.layoutManager = layoutManager

            // Free width left after both margins and six 36dp items. For example, if marginPx were
            // 105, dp(36F) were 108 and the screen were 1080px wide, this is 1080 - 210 - 648 =
            // 222, and each gap gets 222 / 5 = 44.
            val edgeSpacing = ScreenUtils2.screenWidth() -
                    2 * marginPx -
                    DensityUtils.dp(36F) * 6

            // Free width shared by the five gaps between six emoji items
            val middleSpacing = edgeSpacing / 5

            val itemDecoration =
                EdgeSpacingItemDecoration(
                    marginPx,
                    middleSpacing,
                    marginPx
                )
            recyclerView.addItemDecoration(itemDecoration)

            adapter = EmojiAdapter(R.layout.item_friend_emoji, null)
            recyclerView.adapter = adapter

            if (beFriendData != null) {
                // Capped at 6 to match the six-item spacing math.
                val countSize = min(6, beFriendData.emojis.size)
                val emojis = beFriendData.emojis.shuffled().take(countSize)
                // With fewer texts than emojis, all texts are used and the extra indices get a
                // random repeat. For example, with 6 emojis and 4 texts, indices 4 and 5 reuse one
                // of the 4 texts; with no texts the name is empty.
                val emojiTexts = if (beFriendData.emojiText.size >= countSize) {
                    beFriendData.emojiText.shuffled().take(countSize)
                } else {
                    beFriendData.emojiText.shuffled()
                }
                repeat(countSize) { index ->
                    selectedEmojis.add(
                        EmojiBean(
                            emojis[index],
                            if (index < emojiTexts.size) {
                                emojiTexts[index]
                            } else {
                                emojiTexts.randomOrNull() ?: ""
                            }
                        )
                    )
                }
            }
            adapter.setList(selectedEmojis)


            adapter.setOnItemClickListener { _, view, _ ->
                val index = view.tag as? Int
                if (index != null) {
                    // Tapping the emoji that is already selected does nothing.
                    if (index != selectedIndex || !selectedEmojis[index].isSelected) {
                        selectedEmojis.forEachIndexed { _, emojiBean ->
                            emojiBean.isSelected = false
                        }
                        // The old position is refreshed before the new one, so only one item stays
                        // highlighted.
                        adapter.notifyItemChanged(selectedIndex)
                        selectedEmojis[index].isSelected = true
                        adapter.notifyItemChanged(index)
                        selectedIndex = index
                        // Turns editing back on after ivInput disabled it, with the cursor at the
                        // end of the text.
                        if (!edit.isFocusable) {
                            edit.setSelection(edit.text.length)
                            edit.isFocusable = true
                            edit.isFocusableInTouchMode = true
                            edit.requestFocus()
                        }

                    }
                }
            }

            val screenTextPaint = tvBubblePlace.paint
            val screenTvWidth = screenTextPaint.measureText(beFriendData?.beFriendPopupInformationIm ?: "")
            // An information text 166dp wide or wider shrinks both bubble texts to 14sp.
            if (screenTvWidth >= DensityUtils.dp(166F)) {
                tvBubblePlace.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
                tvBubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
            }

            tvBubblePlace.text = beFriendData?.beFriendPopupInformationIm ?: ""

            edit.addTextChangedListener(EmojiTextWatcher(this@GetNewFriendActivity3))

            // Stores the trimmed input as the selected emoji's name, disables sending and drops
            // focus. hasSent lets the keyboard listener clear the field once the keyboard closes.
            ivInput.setOnClickListener {
                ivInput.isEnabled = false
                adapter.data[selectedIndex].name = edit.text.trim().toString()
                adapter.notifyItemChanged(selectedIndex)
                hasSent = true
                edit.clearFocus()
                edit.isFocusable = false
            }

            edit.setOnClickListener { }
            run {
                // Sets the send button's first state from the text already in the field.
                ivInput.isEnabled = edit.text.isNotEmpty()
            }

            // When the keyboard closes after a send, the field is cleared and send stays disabled.
            // Opening the keyboard resets hasSent, so closing it without sending keeps the text.
            KeyboardUtils.registerSoftInputChangedListener(window) { height ->
                if (height <= 0 && hasSent) {
                    ivInput.isEnabled = false
                    edit.setText("")
                    hasSent = false
                } else if (height > 0) {
                    hasSent = false
                }
            }

            // Posting waits for layout, so bgInput.left and height hold real sizes. The bubble's
            // start margin is the input's left edge and its bottom margin is the input's height.
            bgInput.post {
                setBubbleMargins(llBubble, bgInput.left, bgInput.height)
                loadSameTomeTags()
            }

            scrollView.setOnTouchListener { _, _ ->
                KeyboardUtils.hideSoftInput(this@GetNewFriendActivity3)
                // Returning false lets the scroll view still handle the touch after the keyboard
                // is hidden.
                false
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops every pending callback on the main handler.
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Loads the friend's photo in the same fallback order as the PAG images. The bubble then grows
     * from its top-left corner, because the pivot is set to 0,0.
     */
    private fun showBubbleAnimation() {

        (binding as GetNewFriend3Binding).ivBubbleAvatar.loadImage(
            ImageUrl.resolveUrl(friendMsg?.localPhotos?.firstOrNull() ?: friendMsg?.friend_photo ?: "")
        )

        (binding as GetNewFriend3Binding).llBubble.apply {
            pivotX = 0F
            pivotY = 0F
            alpha = 0F
            visibility = View.VISIBLE
        }

        // Scale and alpha go together from 0 to 1 over 700ms. The end listener is added after
        // start() but before the animation can finish, and it sets alpha to 1 at the end.
        ValueAnimator.ofFloat(0F, 1F).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                (binding as GetNewFriend3Binding).llBubble.let {
                    it.scaleX = value
                    it.scaleY = value
                    it.alpha = value
                }
            }
            duration = 700
            start()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    (binding as GetNewFriend3Binding).llBubble.alpha = 1F
                }
            })
        }

    }

    /**
     * When playback ends, the online status appears first and the bubble follows.
     */
    private fun playFriendNewPag(images: List<String>) {
        (binding as GetNewFriend3Binding).pagView.replaceImagesAndPlay("friend_new.pag", images)
        (binding as GetNewFriend3Binding).pagView.addListener(object : PAGView.PAGViewListener {
            override fun onAnimationStart(view: PAGView) {}

            override fun onAnimationEnd(view: PAGView) {
                showOnlineStatus { showBubbleAnimation() }
            }

            override fun onAnimationCancel(view: PAGView) {}

            override fun onAnimationRepeat(view: PAGView) {}

            override fun onAnimationUpdate(view: PAGView) {}
        })
    }

    private fun loadSameTomeTags() {
        // The list holds the same TagItem objects as friendMsg.tags, so setting isSameTome below
        // changes them too.
        val tags = arrayListOf<TagItem>()
        friendMsg?.tags?.let {
            tags.addAll(it)
        }
        // With no friend tags, a zodiac tag is built from element 2 of the zodiac items. A missing
        // or negative zodiacIndex returns and no tags are shown.
        if (tags.isEmpty()) {
            (friendMsg?.zodiacIndex ?: -1).let {
                if (it >= 0) {
                    tags.add(
                        TagItem(
                            tag_id = "tag_zodiac",
                            tag_name = AppUtils.getZodiacItems(it)[2] as String
                        )
                    )
                } else {
                    return
                }
            }
        }
        // A tag counts as shared when the current user has one with the same tag_id.
        tags.forEach { friendTag ->
            LoginModel.currentUser.tags?.forEach { tag ->
                if (friendTag.tag_id == tag.tag_id) {
                    friendTag.isSameTome = true
                }
            }
        }

        val processedTags = arrayListOf<TagItem>()
        tags.forEach {
            if (it.isSameTome) {
                processedTags.add(it)
            }
        }

        // With two or more shared tags, the first two by name are shown.
        if (processedTags.size >= 2) {
            val sortedTags = processedTags.sortedBy { it.tag_name }
            val filteredTags = sortedTags.subList(0, min(2, sortedTags.size))
            showTags(filteredTags)
        } else {
            // Otherwise tags are deduplicated by tag_id, keeping the first one seen. They are
            // sorted shared first, then the zodiac tag, since false sorts before true. For
            // example, shared A with unshared B and zodiac Z gives A, Z, B, and A and Z are shown.
            val uniqueTags = arrayListOf<TagItem>()
            val tagIds = hashSetOf<String?>()
            tags.forEach { tag ->
                if (tagIds.add(tag.tag_id)) {
                    uniqueTags.add(tag)
                }
            }

            val sortedTags = uniqueTags.sortedWith(
                compareBy<TagItem>({ !it.isSameTome }, { it.tag_id != "tag_zodiac" })
            )

            showTags(sortedTags.subList(0, min(2, sortedTags.size)))
        }

    }

    /**
     * Every name is measured with tvTag1's paint. When the total reaches the width limit, a single
     * tag is dropped; of two tags, only the first is shown, and only if it fits on its own.
     */
    fun showTags(subList: List<TagItem>) {
        if (subList.isEmpty()) {
            return
        }

        // Tags share roughly half of the screen width
        val definePxWidth = ScreenUtils2.screenWidth() * 0.514
        var actualSize = 0F
        subList.forEach {
            actualSize += (binding as GetNewFriend3Binding).tvTag1.paint.measureText(it.tag_name.orEmpty())
        }

        if (actualSize >= definePxWidth) {
            if (subList.size == 1) {
                return
            }
            if ((binding as GetNewFriend3Binding).tvTag1.paint.measureText(
                    subList.first().tag_name.orEmpty()
                ) < definePxWidth
            ) {
                (binding as GetNewFriend3Binding).tvTag1.text = subList.first().tag_name.orEmpty()
                (binding as GetNewFriend3Binding).tvTag1.visibility = View.VISIBLE
            }
        } else {
            (binding as GetNewFriend3Binding).tvTag1.text = subList.first().tag_name.orEmpty()
            (binding as GetNewFriend3Binding).tvTag1.visibility = View.VISIBLE

            if (subList.size == 2) {
                (binding as GetNewFriend3Binding).tvTag2.text = subList.last().tag_name.orEmpty()
                (binding as GetNewFriend3Binding).tvTag2.visibility = View.VISIBLE
            }
        }

    }

    fun showOnlineStatus(animationEnd: () -> Unit) {
        val height = (binding as GetNewFriend3Binding).pagView.height
        // The online label sits 13% of the PAG height from the top and 27.46% of the screen width
        // from the start.
        val marginTop = (height * 0.13).toInt()
        val marginStart = (ScreenUtils2.screenWidth() * 0.2746).toInt()
        val tvOnline = (binding as GetNewFriend3Binding).tvOnline
        tvOnline.layoutParams = (tvOnline.layoutParams as ConstraintLayout.LayoutParams).apply {
            this@apply.marginStart = marginStart
            this@apply.bottomMargin = 0
            this@apply.topMargin = marginTop
        }
        // With a status, the group fades in over 200ms before the callback runs; without one, the
        // callback runs at once, so the bubble still appears.
        if (!friendMsg?.onlineStatus.isNullOrEmpty()) {
            (binding as GetNewFriend3Binding).onlineGroup.alpha = 0F
            (binding as GetNewFriend3Binding).onlineGroup.visibility = View.VISIBLE
            (binding as GetNewFriend3Binding).onlineGroup.animate().alpha(1F).setDuration(200).withEndAction {
                animationEnd()
            }.start()

        } else {
            animationEnd()
        }
    }

    override fun onTransitionCreate() {

    }

    companion object {
        private const val DEFAULT_INDEX = 0

        /**
         * Moves the layout to the given start and bottom margins and clears its top margin.
         */
        fun setBubbleMargins(layout: LinearLayout, startMarginPx: Int, bottomMarginPx: Int) {
            val layoutParams = layout.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginStart = startMarginPx
            layoutParams.bottomMargin = bottomMarginPx
            layoutParams.topMargin = 0
            layout.layoutParams = layoutParams
        }


    }
    /**
     * Binds each item's view to the EmojiBean's selection state and name. A selected item replays
     * its animation on every rebind, including the one after ivInput renames it.
     */
    inner class EmojiAdapter(layoutResId: Int, data: MutableList<EmojiBean>?) : BaseQuickAdapter<EmojiBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: EmojiBean) {
            val binding = FrameContainerBinding.bind(holder.itemView)
            // The click listener reads this position back to find the tapped item.
            holder.itemView.tag = holder.absoluteAdapterPosition
            binding.ivBg.isSelected = item.isSelected
            binding.tvName.text = item.name
            if (item.isSelected) {
                ViewAnimator.animate(holder.itemView)
            }
        }
    }

}
