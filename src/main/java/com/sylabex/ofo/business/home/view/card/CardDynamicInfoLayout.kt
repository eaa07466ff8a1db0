/*
 * Shows the extra profile details under each photo of a swipe card: a one-line bio, a single
 * wrapping row of tags, and an entry view for a party. bindUserInfo must run first. It matches
 * each photo position to one of the shared default card configurations and stores that map in
 * photoCardIndexes, along with userInfo. bindCardAt then reads the map for one photo and collects
 * the bio, interest and global-info sections of the chosen configuration. From those sections it
 * rebuilds the bio line and tag row using the user's data. Child views are created lazily and
 * reused across binds, so every bind resets visibility and clears the tag row before filling it.
 */
package com.sylabex.ofo.business.home.view.card

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.CollectionTextHelpers
import androidx.core.content.ContextCompat
import app.ui2.loadImageSimple
import app.util3.MmkvStore
import card.swipe.CardClickListener
import card.swipe.CardIndexComparator
import card.swipe.FunctionComparator
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.home.entity.HomeCardBaseBean
import com.sylabex.ofo.business.home.entity.HomeCardBioBean
import com.sylabex.ofo.business.home.entity.HomeCardGlobalInfoBean
import com.sylabex.ofo.business.home.entity.HomeCardInterestBean
import com.sylabex.ofo.business.home.view.FlexBoxLayoutMaxLines
import com.sylabex.ofo.business.login.LoginModel as UserUtils
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.user.entity.TagItem
import density.dpToPx
import app.base.ext.ScreenUtils
import helper.ComposeNodeHelper
import ui.request.CardStackAdapter

class CardDynamicInfoLayout(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    companion object {
        /**
         * Child position where the party entry is inserted in the tag row, which puts it ahead of
         * every tag.
         */
        const val DEFAULT_INDEX = 0

        /**
         * Builds a single-line pill TextView with Flexbox margins, ready for addToLayout. The
         * optional icon is placed on the left side of the text, not on top, and is tinted only
         * when topIconTint is given.
         */
        fun createTagView(
            layout: CardDynamicInfoLayout, str: String?, textSize: Float = 12f, textColor: Int = Color.WHITE,
            background: Int = R.drawable.bg_cc343433_r15, topIconId: Int? = null, topIconTint: Int? = null
        ): TextView {
            val drawableMargin = 4f.dpToPx()

            // The margins separate pills horizontally and vertically. addToLayout later forces
            // this params object's height to 26dp.
            val lp = FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT).apply {
                marginEnd = 6f.dpToPx()
                topMargin = 8f.dpToPx()
            }

            return TextView(layout.context).apply {
                this.textSize = textSize
                setTextColor(textColor)
                setPadding(10f.dpToPx(), 5f.dpToPx(), 10f.dpToPx(), 5f.dpToPx())
                // ContextCompat.getDrawable returns a new drawable from the resource on each call,
                // so every pill gets its own background instance.
                setBackground(ContextCompat.getDrawable(context, background))
                includeFontPadding = false
                gravity = Gravity.CENTER_VERTICAL
                textAlignment = View.TEXT_ALIGNMENT_GRAVITY
                text = str
                maxLines = 1
                layoutParams = lp
                if (topIconId != null) {
                    // setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws nothing
                    // until bounds are set. That is why the bounds are set to the intrinsic size
                    // here.
                    val drawable = ContextCompat.getDrawable(context, topIconId)?.apply {
                        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                        if (topIconTint != null) {
                            setTint(topIconTint)
                        }
                    }
                    setCompoundDrawables(drawable, null, null, null)
                    compoundDrawablePadding = drawableMargin
                }
            }
        }
    }

    /**
     * Set only by bindUserInfo. bindCardAt reads it only after its early return, and that return
     * always fires while photoCardIndexes is still empty.
     */
    lateinit var userInfo: UserInfo
    /**
     * One entry per photo. Each entry is either an index into the default card list or -1, meaning
     * no card, in which case bindCardAt hides the whole layout.
     */
    var photoCardIndexes = IntArray(0)

    /**
     * These three child views start as null and are created on first use. They are then kept and
     * reused across later binds.
     */
    var bioView: TextView? = null
    var tagsLayout: FlexBoxLayoutMaxLines? = null
    var partyView: CardPartyEntryView? = null

    /**
     * Fills photoCardIndexes by running a forward search over the default cards for each photo.
     * Example: three photos and cards [bio-only, interest with same, global]. The user has no bio
     * but shares a tag with the current user. Photo 0 skips card 0 and matches card 1. Photo 1
     * starts at card 1 and matches it. Photo 2 matches the global card. The result is [1, 1, 2].
     */
    fun bindUserInfo(mUserInfo: UserInfo) {
        this.userInfo = mUserInfo
        // Every slot starts at -1. A slot stays -1 if no card matches, or if the default list or
        // the photo list is empty.
        val indexes = IntArray(mUserInfo.photos.size) { -1 }
        this.photoCardIndexes = indexes

        val allDefaultCards = CardStackAdapter.DefaultCards.getCards()
        if (mUserInfo.photos.isNotEmpty() && allDefaultCards.isNotEmpty()) {
            // Each photo takes the first default card, from its own position on, that this user has content for
            for (i in 0 until mUserInfo.photos.size) {
                var j = i
                while (j < allDefaultCards.size) {
                    val info = allDefaultCards[j]!!
                    val interest = info.interest
                    // A bio section matches only when this user actually has bio text.
                    var matched = info.bio != null && mUserInfo.bio.isNotEmpty()
                    if (!matched && interest != null && !mUserInfo.tags.isNullOrEmpty()) {
                        // When all is set, a card with an interest section matches as soon as the
                        // user has any tag.
                        if (interest.all) {
                            matched = true
                        } else {
                            // Counts this user's tags that also appear in the current user's tags.
                            // Equality uses the tag objects' equals method.
                            var sameCount = 0
                            tagLoop@ for (tag1 in mUserInfo.tags!!) {
                                // When the current user has no tags, nothing is ever counted, so
                                // sameCount stays 0.
                                val currentTags = UserUtils.currentUser.tags ?: continue
                                for (tag2 in currentTags) {
                                    if (tag1 == tag2) {
                                        // In same mode, a single shared tag is enough. The search
                                        // stops there and sameCount stops counting.
                                        if (interest.same) {
                                            matched = true
                                            break@tagLoop
                                        }
                                        ++sameCount
                                    }
                                }
                            }
                            // Outside same mode, the card matches when at least one tag is not
                            // shared. Example: four tags with two shared gives 2 < 4, which
                            // matches. If all four are shared, it does not match.
                            if (!matched && !interest.same && sameCount < mUserInfo.tags!!.size) {
                                matched = true
                            }
                        }
                    }
                    // A global-info section always matches, whatever the user's data. So any card
                    // that has one stops the search.
                    if (!matched && info.global_info != null) {
                        matched = true
                    }
                    if (matched) {
                        indexes[i] = j
                        break
                    }

                    ++j
                }
                // The search ran past the end without a match, which includes a photo position
                // beyond the card count. The photo then reuses the previous photo's card. Photo 0
                // has no previous slot and stays -1.
                if (j >= allDefaultCards.size && i >= 1) {
                    indexes[i] = indexes[i - 1]
                }
            }
        }
    }

    /**
     * Creates the tag row once and appends it after the children already present. bindCardAt later
     * inserts bioView at index 0, so the bio always sits above the row.
     */
    fun ensureTagsLayout() {
        if (this.tagsLayout == null) {
            this.tagsLayout = FlexBoxLayoutMaxLines(context).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
                justifyContent = JustifyContent.FLEX_START
                // Limits the row to one visible line. Tags that wrap past it are left out of the
                // display, though they still count as children.
                setMaxLine(1)
                allowContentTruncation = false
            }
            this.addView(
                tagsLayout, LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = 2f.dpToPx()
                })
        }
    }

    /**
     * Adds a view to the tag row. It uses the given params, or else the view's own params, and
     * forces their height to 26dp. When index is null the view is appended. When tagsLayout has
     * not been created, the call adds nothing.
     */
    fun addToLayout(v: View?, index: Int?, lp: FlexboxLayout.LayoutParams?) {
        var localLp: ViewGroup.LayoutParams? = lp ?: v?.layoutParams
        localLp?.height = 26f.dpToPx()
        // This sets the gravity of the outer LinearLayout, not of the tag row.
        if (localLp != null) {
            gravity = Gravity.CENTER_VERTICAL
        }
        if (index != null) {
            tagsLayout?.addView(v, index, localLp)
        } else {
            tagsLayout?.addView(v, localLp)
        }
    }

    /**
     * Rebuilds the bio, tag row and party entry for the photo at index. The bio is handled first
     * and the tag row is cleared next. After that come global-info tags in inner_sort order, then
     * interest tags appended after them, and finally the party entry inserted at the front. The
     * row is shown only if something ended up in it.
     */
    fun bindCardAt(index: Int, cover: String?) {
        // An out-of-range photo index, or a photo with no matched card, hides the whole layout.
        // Nothing else is touched.
        if (index >= photoCardIndexes.size || photoCardIndexes[index] == -1) {
            this.visibility = View.GONE
            return
        }
        this.visibility = View.VISIBLE
        val idx = photoCardIndexes[index]
        val allDefaultCards = CardStackAdapter.DefaultCards.getCards()
        // Collects only the non-null sections of the chosen card and sorts them with the card
        // index comparator. The passes below filter by type, so the sort has no effect on which
        // views are built.
        val arr = if (idx >= allDefaultCards.size) null else allDefaultCards[idx]!!.run {
            arrayListOf<HomeCardBaseBean>().apply {
                bio?.let { add(it) }
                interest?.let { add(it) }
                global_info?.let { add(it) }
                this.sortWith(FunctionComparator(CardIndexComparator))
            }
        }

        var handledBio = false
        // return@forEach only skips to the next element, so every bio section in the list is
        // handled. Each one sets bioView from the same user bio.
        arr?.forEach {
            if (it is HomeCardBioBean) {
                if (userInfo.bio.isNotEmpty()) {
                    handledBio = true
                    val bio = userInfo.bio
                    val lp = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        topMargin = 4f.dpToPx()
                    }
                    if (bioView == null) {
                        bioView = TextView(context)
                        // Inserted at index 0 so the bio sits above the tag row, even if the row
                        // was created earlier.
                        this@CardDynamicInfoLayout.addView(bioView, 0)
                    }
                    val layout = bioView!!
                    layout.apply {
                        text = bio
                        maxLines = 1
                        ellipsize = TextUtils.TruncateAt.END
                        setTextColor(Color.parseColor("#ccffffff"))
                        textSize = 16f
                        layoutParams = lp
                    }
                    bioView?.visibility = View.VISIBLE
                } else {
                    bioView?.visibility = View.GONE
                }
                return@forEach
            }
        }
        // Hides a bioView kept from an earlier bind when this card has no bio section.
        if (!handledBio) {
            bioView?.visibility = View.GONE
        }
        // Clears tags left from the previous photo, including a party entry placed there before.
        tagsLayout?.removeAllViews()

        arr?.forEach {
            if (it is HomeCardGlobalInfoBean) {

                // 初始化tagsLayout
                ensureTagsLayout()
                // The row is cleared here as well. Interest tags added later are appended after
                // these, and the party entry is then inserted at the front.
                tagsLayout?.removeAllViews()
                tagsLayout?.visibility = View.VISIBLE
                // Keys are handled in the order the card lists them. Unknown keys are ignored.
                it.inner_sort.forEach {
                    when (it) {
                        "position" -> {
                            val countryCityText = userInfo.getCountryCityLookText()
                            // The location tag appears only when cover is null or empty and the
                            // user has location text.
                            if (countryCityText.isNotEmpty() && cover.isNullOrEmpty()) {
                                addToLayout(
                                    createTagView(
                                        layout = this,
                                        str = countryCityText,
                                        topIconId = R.mipmap.home_user_location_2
                                    ),
                                    null,
                                    null
                                )
                            }
                        }
                        "zodiac" -> {
                            //    zodiac
                            val zodiacIndex = userInfo.zodiac_index
                            // Indices outside 0..11 produce no zodiac tag. Inside the range, 11 is
                            // the only value that reaches the else branch.
                            val zodiacView = if (zodiacIndex in 0..11) {
                                // [0] is the icon, [2] is the name
                                val zodiacInfo = arrayListOf<Any>()
                                when (zodiacIndex) {
                                    0 -> {
                                        CollectionTextHelpers.addPair(R.drawable.zodiac_aquarius_small, zodiacInfo, R.mipmap.zodiac_aquarius)
                                        ComposeNodeHelper.addStringRes(R.string.aquarius, zodiacInfo)
                                    }
                                    1 -> {
                                        CollectionTextHelpers.addPair(R.drawable.zodiac_pisces_small, zodiacInfo, R.mipmap.zodiac_pisces)
                                        ComposeNodeHelper.addStringRes(R.string.pisces, zodiacInfo)
                                    }
                                    2 -> {
                                        CollectionTextHelpers.addPair(R.drawable.zodiac_aries_small, zodiacInfo, R.mipmap.zodiac_aries)
                                        ComposeNodeHelper.addStringRes(R.string.aries, zodiacInfo)
                                    }
                                    3 -> {
                                        CollectionTextHelpers.addPair(R.drawable.zodiac_taurus_small, zodiacInfo, R.mipmap.zodiac_taurus)
                                        ComposeNodeHelper.addStringRes(R.string.taurus, zodiacInfo)
                                    }
                                    4 -> {
                                        CollectionTextHelpers.addPair(R.drawable.zodiac_gemini_small, zodiacInfo, R.mipmap.zodiac_gemini)
                                        ComposeNodeHelper.addStringRes(R.string.gemini, zodiacInfo)
                                    }
                                    5 -> {
                                        CollectionTextHelpers.addPair(R.drawable.zodiac_cancer_small, zodiacInfo, R.mipmap.zodiac_cancer)
                                        ComposeNodeHelper.addStringRes(R.string.cancer, zodiacInfo)
                                    }
                                    6 -> {
                                        CollectionTextHelpers.addPair(R.drawable.zodiac_leo_small, zodiacInfo, R.mipmap.zodiac_leo)
                                        ComposeNodeHelper.addStringRes(R.string.leo, zodiacInfo)
                                    }
                                    7 -> {
                                        CollectionTextHelpers.addPair(R.drawable.zodiac_virgo_small, zodiacInfo, R.mipmap.zodiac_virgo)
                                        ComposeNodeHelper.addStringRes(R.string.virgo, zodiacInfo)
                                    }
                                    8 -> {
                                        CollectionTextHelpers.addPair(R.drawable.zodiac_libra_small, zodiacInfo, R.mipmap.zodiac_libra)
                                        ComposeNodeHelper.addStringRes(R.string.libra, zodiacInfo)
                                    }
                                    9 -> {
                                        CollectionTextHelpers.addPair(R.drawable.zodiac_scorpio_small, zodiacInfo, R.mipmap.zodiac_scorpio)
                                        ComposeNodeHelper.addStringRes(R.string.scorpio, zodiacInfo)
                                    }
                                    10 -> {
                                        CollectionTextHelpers.addPair(
                                            R.drawable.zodiac_sagittarius_small, zodiacInfo,
                                            R.mipmap.zodiac_sagittarius
                                        )
                                        ComposeNodeHelper.addStringRes(R.string.sagittarius, zodiacInfo)
                                    }
                                    else -> {
                                        CollectionTextHelpers.addPair(R.drawable.zodiac_capricorn_small, zodiacInfo, R.mipmap.zodiac_capricorn)
                                        ComposeNodeHelper.addStringRes(R.string.capricorn, zodiacInfo)
                                    }
                                }
                                // The casts require the helpers to leave an Int at [0] and a
                                // String at [2]. Any other layout throws ClassCastException at
                                // this point.
                                createTagView(
                                    this, zodiacInfo[2] as String, topIconId = zodiacInfo[0] as Int,
                                    topIconTint = Color.parseColor("#ffffff")
                                )
                            } else {
                                null
                            }
                            if (zodiacView != null) {
                                addToLayout(zodiacView, null, null)
                            }
                        }
                        "relationship_global" -> {
                            // A relationship tag is added only when the goal exists and its
                            // translation is non-empty.
                            if (userInfo.relationship_goal != null &&
                                !userInfo.relationship_goal?.translation.isNullOrEmpty()
                            ) {
                                addToLayout(
                                    createTagView(
                                        layout = this, str = userInfo.relationship_goal!!.translation
                                    ),
                                    null,
                                    null
                                )
                            }
                        }
                    }
                }
            }
        }

        // Only the first interest section is used. Its tags go after any global-info tags, because
        // this pass does not clear the row.
        arr?.firstOrNull { it is HomeCardInterestBean }?.let { interestBean ->
            val interestItem = interestBean as HomeCardInterestBean
            if (!userInfo.tags.isNullOrEmpty()) {
                val normalTags = userInfo.tags!!
                val allTag = interestItem.all
                val sameTag = interestItem.same
                // 初始化tagsLayout
                ensureTagsLayout()
                val tempArr = arrayListOf<TagItem>()
                // Example in all mode: tags [a, b, c], of which a and c are shared. Each shared
                // tag is inserted at the front, so the list becomes [c, a, b]. Shared tags
                // therefore appear in reverse order, ahead of all unshared ones.
                normalTags.forEach {
                    val isSame = UserUtils.currentUser.tags?.any { its -> its == it } ?: false
                    if (allTag) {
                        if (isSame) {
                            tempArr.add(
                                0, TagItem(tag_name = it.tag_name, isSameTome = true)
                            )
                        } else {
                            tempArr.add(
                                TagItem(tag_name = it.tag_name)
                            )
                        }
                    } else if (sameTag) {
                        // Same mode keeps only the shared tags, in their original order.
                        if (isSame) {
                            tempArr.add(
                                TagItem(tag_name = it.tag_name, isSameTome = true)
                            )
                        }
                    } else {
                        // When neither flag is set, only tags the current user lacks are shown.
                        if (!isSame) {
                            tempArr.add(
                                TagItem(tag_name = it.tag_name)
                            )
                        }
                    }
                }
                // Shared tags get the main text color and the same-tag background. All other tags
                // use white text on the default pill background.
                tempArr.forEach {
                    addToLayout(
                        CardDynamicInfoLayout.createTagView(
                            this, it.tag_name ?: "",
                            12f,
                            ContextCompat.getColor(context, (if (it.isSameTome) R.color.text_main else R.color.white)),
                            background = (if (it.isSameTome) R.drawable.home_same_tag_bg_2 else R.drawable.bg_cc343433_r15),
                        ),
                        null, null
                    )
                }
            }
        }

        with(userInfo) {
            // The entry needs both a virtual avatar and a party. Without them the kept view is
            // only hidden, and it was already removed from the row by the clear above.
            if (this.virtual_avatar.isNullOrEmpty() || new_party.isNullOrEmpty()) {
                partyView?.apply {
                    this.visibility = View.GONE
                }
            } else {
                ensureTagsLayout()
                // Inflated once with no parent, then reused on every later bind.
                if (partyView == null) {
                    partyView = LayoutInflater.from(context)
                        .inflate(R.layout.ofo_card_party_entry, null, false) as CardPartyEntryView
                }
                // The view must be detached before it is added again. Adding a view that still has
                // a parent throws IllegalStateException.
                if (partyView?.parent != null) {
                    (partyView?.parent as ViewGroup).removeView(partyView)
                }
                partyView?.let { party ->
                    val root = party.binding.root
                    // Clears any listener from an earlier bind, so a hidden entry is not left
                    // clickable.
                    root.setOnClickListener(null)
                    if (!this.virtual_avatar.isNullOrEmpty() && !new_party.isNullOrEmpty()) {
                        root.visibility = View.VISIBLE
                        if (!new_party.isNullOrEmpty()) {
                            party.binding.ivAvatar.loadImageSimple(this.virtual_avatar)
                            (party.binding.ivAnim.drawable as? AnimationDrawable)?.start()
                            // The shared flag is written once, the first time an entry is shown,
                            // and stays true from then on.
                            if (!MmkvStore.getBoolean("click_to_room_chat_shown_already", false)) {
                                MmkvStore.putBoolean("click_to_room_chat_shown_already", true)
                            }
                            // Inside with(userInfo), this refers to the UserInfo, so the listener
                            // receives the user being shown.
                            root.setOnClickListener(CardClickListener(this, 0))
                        }
                    } else {
                        root.visibility = View.GONE
                    }
                }
                // Inserted at DEFAULT_INDEX so it comes before every tag. addToLayout overrides
                // this 26dp width's companion height to 26dp as well.
                addToLayout(partyView, DEFAULT_INDEX, FlexboxLayout.LayoutParams(26f.dpToPx(), FlexboxLayout.LayoutParams.WRAP_CONTENT).apply {
                    marginEnd = ScreenUtils.dp2px(OfoApp.instance, 6f)
                    topMargin = 8f.dpToPx()
                })
            }
        }

        // The row is hidden when no pass added anything. That can happen when none of the user's
        // data matched the card's sections.
        tagsLayout?.let {
            it.visibility = if (it.childCount > 0) View.VISIBLE else View.GONE
        }
    }
}
