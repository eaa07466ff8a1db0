/*
 * Shows one user's profile detail inside a ConstraintLayout. After XML inflation it inflates a
 * separate profile layout, keeps its binding and exposes the photo pager, report button and root
 * view to callers. setBindUserInfo fills every panel from a UserInfo: the title with flag and age,
 * the photo pager with indicator and report button, tag chips, orientation and gender, bio,
 * location, online status, interest rows grouped by category, and a zodiac card. Each bind starts
 * a background pet load, which detaching cancels and reattaching restarts from the stored user.
 * setPartyEntry separately shows or hides a compose room card.
 */
package com.sylabex.ofo.business.user.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.profile.views.DetailTagView
import com.sylabex.ofo.business.profile.views.InterestsView
import com.sylabex.ofo.business.user.entity.PartyEntry
import com.sylabex.ofo.business.user.entity.TagItem
import app.profile.photo.SelectedTagAdapter
import app.config3.AsrConfig
import app.ui.binding.HomePageBinding as DetailUserInformationBinding
import app.ui.binding.DetailTagBinding as ViewDetailTagBinding
import app.ui.click.PageSelectionHandler
import app.ui.click.RoomCard
import app.ui.callbacks.registerPageSelectedListener
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ui.actions.FragmentPhotoPagerAdapter
import app.ui.actions.PhotoPagerAdapter
import app.base.ext.ScreenUtils as DensityUtils
import app.util.StringFormatter
import app.util3.AppUtils

class DetailRootLayout(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(
    context, attrs
) {

    /**
     * Set only in onFinishInflate, so calling the getters below or either setter before inflation
     * finishes throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DetailUserInformationBinding

    /**
     * The job holds the pet load for the user last bound. petUi keeps that user so the load can be
     * relaunched after the view comes back.
     */
    private var petJob: Job? = null
    private var petUi: UserInfo? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val ui = petUi
        // Relaunches only when a user was bound and the job was cancelled, which is what
        // onDetachedFromWindow does. A job that finished normally is not run again, and nothing
        // starts before the first bind.
        if (ui != null && petJob?.isCancelled == true) {
            binding.listPanel.rootView.apply {
                petJob = GlobalScope.launch {
                    loadPet(ui)
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling here marks the job as cancelled, and that flag is what lets
        // onAttachedToWindow restart the load.
        petJob?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Inflating with a null parent means the layout root's own XML layout params are dropped,
        // so explicit MATCH_PARENT params are supplied when adding it.
        val rootView = LayoutInflater.from(context).inflate(R.layout.detail_user_information, null)

        binding = DetailUserInformationBinding.bind(rootView)
        val lp = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        )
        // Index 0 places the inflated profile beneath any children this layout already declares in
        // XML.
        addView(binding.root, 0, lp)
    }

    /**
     * These getters read through the binding on every access rather than caching views.
     */
    val pager: DetailPager
        get() = binding.sortPanel.root
    val viewPager: View
        get() = binding.sortPanel.viewPager
    val detail: View
        get() = binding.root
    val report: View
        get() = binding.sortPanel.whiteReport

    fun setBindUserInfo(
        ui: UserInfo?, host: Any, hideEnable: Boolean, onReport: () -> Unit,
        onClose: () -> Unit, source: String
    ) {
        // A null user returns before touching any view, so the previously bound content stays on
        // screen.
        if (ui == null) return
        // 处理标题栏
        val title = binding.detailPanel.root
        val pet = binding.listPanel.rootView
        val viewModels = binding.tabPanel
        val own = binding.bottomPanel
        val starView = own.starView
        val interestsView = viewModels.rootView
        // Inside each apply block, unqualified names resolve against the panel receiver first and
        // then against this layout.
        title.apply {
            binding.backIcon.setOnClickListener { onClose() }
            binding.hideButton.setOnClickListener { onClose() }
            binding.superLikeIcon.visibility =
                if (ui.has_superlike || ui.is_superlike) View.VISIBLE else View.GONE
            binding.hideButton.visibility = if (hideEnable) View.VISIBLE else View.GONE
            var countryFlag = ""
            // A flag is built only when the shown user's location differs from the current user's.
            // An empty location falls back to the fixed two-letter code.
            if (ui.raw_loc != LoginModel.currentUser.raw_loc) {
                var raw_loc = ui.raw_loc
                if (raw_loc.isEmpty()) {
                    raw_loc = "PH"
                }
                // Reads code points at indexes 0 and 1, so the location must have at least two
                // characters or codePointAt throws.
                if (raw_loc.isNotEmpty()) {
                    // Country code letters shifted into the regional indicator symbols ('A' + 127397 = U+1F1E6)
                    countryFlag =
                        String(Character.toChars(Character.codePointAt(raw_loc, 0) + 127397)) +
                                String(Character.toChars(Character.codePointAt(raw_loc, 1) + 127397))
                }
            }
            // With a flag the text is flag, space, nickname. When the locations match, countryFlag
            // stays empty and only the nickname is shown.
            binding.nameText.text =
                "${if (countryFlag.isNotEmpty()) "$countryFlag " else ""}${ui.nickname}"
            binding.ageText.text = "${ui.age}"
        }
        val sort = binding.sortPanel.root
        sort.apply {
            val reportCb = onReport
            val pager = binding.viewPager
            pager.registerPageSelectedListener(PageSelectionHandler(this))
            val pos = binding.indicator
            val photos = ui.photos
            // The page indicator appears only for two or more photos. Null or single-photo lists
            // hide it.
            pos.visibility = if (photos != null && photos.size > 1) View.VISIBLE else View.GONE
            val reportIcon = binding.whiteReport
            reportIcon.setOnClickListener { reportCb() }
            // The report icon is hidden on the viewer's own profile.
            reportIcon.visibility = if (LoginModel.isCurrentUser(ui.user_id)) View.GONE else View.VISIBLE
            binding.authenticationText.apply {
                visibility = if (ui.certified == true) View.VISIBLE else View.GONE
            }
            val act = host
            // Fragment is checked first, so a host that is a Fragment always gets the
            // fragment-based adapter. Any other host type throws IllegalArgumentException.
            val cmp = when (act) {
                is Fragment -> FragmentPhotoPagerAdapter(act, pager, ui, source)
                is FragmentActivity -> PhotoPagerAdapter(act, pager, ui, source)
                else -> throw IllegalArgumentException("Host must be a Fragment or FragmentActivity")
            }
            pager.setAdapter(cmp)
            pos.setViewPager(pager)
            // A page requested through pendingItem before the adapter existed is applied once,
            // without animation. Resetting it to -1 keeps later binds from jumping back to that
            // page.
            if (pendingItem >= 0) {
                binding.viewPager.setCurrentItem(pendingItem, false)
                pendingItem = -1
            }
        }

        pet.apply {
            // Cancels any load from an earlier bind before starting one for this user, so at most
            // one tracked load runs per layout.
            petJob?.cancel()
            petUi = ui
            petJob = GlobalScope.launch {
                loadPet(ui)
            }
        }

        val tagItems: MutableList<TagItem> = ArrayList<TagItem>()
        if (ui.tags != null) {
            tagItems.addAll(ui.tags!!)
        }
        if (ui.relationship_goal != null) {
            // The relationship goal is inserted at index 0, so it leads the combined tag list
            // ahead of the user's own tags.
            tagItems.add(0,
                TagItem(ui.relationship_goal?.tag, ui.relationship_goal?.translation,
                    false, 0
                )
            )
        }
        // Only on another user's profile, each tag whose tag_id matches one of the current user's
        // tags is flagged as shared. The interest rows later use that flag to move it to the
        // front.
        if (!LoginModel.isCurrentUser(ui.user_id)) {
            for (tagItem in tagItems) {
                val currentTags = LoginModel.currentUser.tags
                if (currentTags != null) {
                    for (cUiTag in currentTags) {
                        if (tagItem.tag_id == cUiTag.tag_id) {
                            tagItem.isSameTome = true
                        }
                    }
                }
            }
        }

        val aptitudesList = ui.aptitudes
        var aptitudes = ""
        if (aptitudesList != null) {
            // With the sexual_orientation_v2 flag on (the default when unset), only the first
            // aptitude is shown, and only when gender equals prefer_meet. On the viewer's own
            // profile, show_aptitude must also be set. Both paths read index 0, so the list must
            // be non-empty.
            if (AsrConfig.getBoolean("sexual_orientation_v2", true)) {
                if (LoginModel.isCurrentUser(ui.user_id)) {
                    if (ui.show_aptitude && ui.gender != null && ui.gender == ui.prefer_meet) {
                        aptitudes = aptitudesList[0].translation
                    }
                } else if (ui.gender != null && ui.gender == ui.prefer_meet) {
                    aptitudes = aptitudesList[0].translation
                }
            } else if (ui.show_aptitude) {
                // With the flag off, all translations are joined. For example, ["A","B"] becomes
                // "A, B " with a trailing space.
                for (i in aptitudesList.indices) {
                    if (i != 0) {
                        aptitudes += ", "
                    }
                    aptitudes += aptitudesList[i].translation
                }
                aptitudes += " "
            }
        }

        val profile = binding.filterPanel.rootView
        profile.apply {
            binding.sexualOrientationTv.text = aptitudes
            // The gender label gets a 4dp start margin only when orientation text precedes it.
            // Otherwise the margin is 0 so the label sits flush.
            if (binding.sexualOrientationTv.text.isNotEmpty())
                binding.gender.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    marginStart = DensityUtils.dpToPx(4f)
                }
            else
                binding.gender.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    marginStart = 0
                }
            binding.gender.text = StringFormatter.format(
                if (ui.isGirl) R.string.female else R.string.male, null)
            // Each bind installs a fresh adapter and a wrapping left-aligned Flexbox manager, so
            // chips from a previous user are not reused.
            viewModel = SelectedTagAdapter()
            val linearLayoutManager = FlexboxLayoutManager(context)
            linearLayoutManager.flexDirection = FlexDirection.ROW
            linearLayoutManager.flexWrap = FlexWrap.WRAP
            linearLayoutManager.justifyContent = JustifyContent.FLEX_START
            binding.selectTagsRecyclerview.layoutManager = linearLayoutManager
            binding.selectTagsRecyclerview.adapter = viewModel
            val newTags: MutableList<TagItem> = ArrayList<TagItem>()
            // Tags whose type is one of InterestsView.defaultInterests are left out here; they are
            // drawn as category rows further down.
            for (tagItem in tagItems) {
                if (!InterestsView.defaultInterests.contains(tagItem.tag_type)) {
                    newTags.add(tagItem)
                }
            }
            val copyTags: MutableList<TagItem> = newTags.toMutableList()
            // A non-empty zodiac result is read as slot 1 = Int and slot 2 = String and put at the
            // front as a tag_zodiac chip. An empty result adds nothing.
            var zodiacInfo = AppUtils.getZodiacItems(ui.zodiac_index)
            if (zodiacInfo.isNotEmpty()) {
                copyTags.add(0,
                    TagItem("tag_zodiac", zodiacInfo[2] as String, false, zodiacInfo[1] as Int)
                )
            }
            val tagsRecycler = binding.selectTagsRecyclerview
            // The chip list is hidden when neither a zodiac chip nor any non-default tag exists.
            if (!copyTags.isEmpty()) {
                viewModel?.setNewData(copyTags)
                tagsRecycler.visibility = VISIBLE
            } else {
                tagsRecycler.visibility = GONE
            }
            // On the viewer's own profile, the bio is shown only when showBioEdit() allows it. On
            // other profiles it is shown whenever it is non-empty.
            if (LoginModel.currentUser.user_id == ui.user_id) {
                binding.bio.visibility =
                    if (ui.showBioEdit()) View.VISIBLE else View.GONE
                binding.bio.text = if (ui.showBioEdit()) ui.bio else ""
            } else {
                binding.bio.visibility =
                    if (ui.bio.isNotEmpty()) View.VISIBLE else View.GONE
                binding.bio.text = ui.bio ?: ""
            }

            // Any exception from the location display is printed and swallowed, so online status
            // and the interest rows below are still filled.
            try {
                showCountryCity(ui)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // A null or empty status leaves the status view's visibility as it was. Otherwise the
            // leading icon depends on ui.online.
            ui.online_status?.let {
                if (it.isNotEmpty()) {
                    binding.status.visibility = View.VISIBLE
                    binding.status.text = ui.online_status
                    if (ui.online) {
                        binding.status.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.mipmap.online_status_pre,
                            0, 0, 0
                        )
                    } else {
                        binding.status.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.detail_active,
                            0, 0, 0
                        )
                    }
                }
            }
        }
        val interestsViewLayout = interestsView.binding.interestsView
        val tv_three_interests = interestsView.findViewById<View>(R.id.interests_title)
        interestsViewLayout.apply {
            orientation = LinearLayout.VERTICAL
            // Clearing first keeps rebinding from stacking a second set of category rows under the
            // first.
            removeAllViews()
            val defaults: MutableList<TagItem> = ArrayList<TagItem>()

            for (tagItem in tagItems) {
                if (InterestsView.defaultInterests.contains(tagItem.tag_type)) {
                    defaults.add(tagItem)
                }
            }
            defaults.let {
                // mutableMapOf keeps insertion order, so categories appear in the order their
                // first tag occurs in tagItems.
                val map = mutableMapOf<String?, MutableList<TagItem>>()
                for (item in it) {
                    val type = item.tag_type
                    if (!map.containsKey(type)) {
                        map[type] = mutableListOf()
                    }
                    map[type]!!.add(item)
                }
                map.forEach { entry ->
                    val view = ViewDetailTagBinding.inflate(LayoutInflater.from(context)).rootView

                    val icon = view.binding.categoryIcon
                    val tags = view.binding.tagList
                    tags.removeAllViews()

                    val items = entry.value
                    if (items.isNotEmpty()) {
                        val category = items[0].tag_type
                        // The icon is chosen from the group's first tag type. Any category other
                        // than the four named ones gets the game icon.
                        val resId = when (category) {
                            "Movies" -> R.mipmap.interest_movies_icon
                            "Sports" -> R.mipmap.interest_sports_icon
                            "Food" -> R.mipmap.interest_food_icon
                            "Music" -> R.mipmap.interest_music_icon
                            else -> R.mipmap.interest_game_icon
                        }
                        icon.setImageResource(resId)

                        for (subItem in items) {
                            val textView = DetailTagView.create(
                                view.context, subItem,
                                tagColor = grayColor,
                            )
                            val lp = FlexboxLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(34f)
                            )
                            // Shared tags are inserted at index 0, so they lead the row in reverse
                            // order. For example, A(shared), B, C(shared) ends as C, A, B.
                            if (subItem.isSameTome) {
                                tags.addView(textView, 0, lp)
                            } else {
                                tags.addView(textView, lp)
                            }
                            // The params addView stored are read back and given 6dp end and bottom
                            // margins to space the wrapped chips.
                            val layoutParams =
                                textView.layoutParams as ViewGroup.MarginLayoutParams
                            layoutParams.setMargins(
                                0, 0, DensityUtils.dpToPx(6f), DensityUtils.dpToPx(6f)
                            )
                        }
                    }
                    addView(view)
                }
            }
        }
        // Uses the same default-interest filter as the category rows, so the interests title is
        // visible exactly when at least one row was built.
        val recentInterests = ArrayList<TagItem>()
        for (tagItem in tagItems) {
            if (InterestsView.defaultInterests.contains(tagItem.tag_type)) {
                recentInterests.add(tagItem)
            }
        }
        tv_three_interests.visibility = if (!recentInterests.isEmpty()) View.VISIBLE else View.GONE

        own.apply {
            starView.apply {

                var zodiacIndex = ui.zodiac_index
                var zodiacInfo = listOf<Any>()
                // Indexes 0 to 11 each map to a four-slot list: background, icon, name, right
                // image. Any other index yields an empty list. A new case must keep that slot
                // order, because the casts below read by position.
                when (zodiacIndex) {
                    0 -> {
                        zodiacInfo = listOf(
                            R.drawable.star_bg_level_3,
                            R.mipmap.aquaius_icon,
                            OfoApp.instance.getString(R.string.aquarius),
                            R.mipmap.aquaius_right_icon
                        )
                    }

                    1 -> {
                        zodiacInfo = listOf(
                            R.drawable.star_bg_level_1,
                            R.mipmap.pisces_icon,
                            OfoApp.instance.getString(R.string.pisces),
                            R.mipmap.pisces_right_icon
                        )
                    }

                    2 -> {
                        zodiacInfo = listOf(
                            R.drawable.star_bg_level_4,
                            R.mipmap.aries_icon,
                            OfoApp.instance.getString(R.string.aries),
                            R.mipmap.aries_right_icon
                        )
                    }

                    3 -> {
                        zodiacInfo = listOf(
                            R.drawable.star_bg_level_2,
                            R.mipmap.taurus_icon,
                            OfoApp.instance.getString(R.string.taurus),
                            R.mipmap.taurus_right_icon
                        )
                    }

                    4 -> {
                        zodiacInfo = listOf(
                            R.drawable.star_bg_level_4,
                            R.mipmap.gemini_icon,
                            OfoApp.instance.getString(R.string.gemini),
                            R.mipmap.gemini_right_icon
                        )
                    }

                    5 -> {
                        zodiacInfo = listOf(
                            R.drawable.star_bg_level_3,
                            R.mipmap.cancer_icon,
                            OfoApp.instance.getString(R.string.cancer),
                            R.mipmap.cancer_right_icon
                        )
                    }

                    6 -> {
                        zodiacInfo = listOf(
                            R.drawable.star_bg_level_2,
                            R.mipmap.leo_icon,
                            OfoApp.instance.getString(R.string.leo),
                            R.mipmap.leo_right_icon
                        )
                    }

                    7 -> {
                        zodiacInfo = listOf(
                            R.drawable.star_bg_level_2,
                            R.mipmap.virgo_icon,
                            OfoApp.instance.getString(R.string.virgo),
                            R.mipmap.virgo_right_icon
                        )
                    }

                    8 -> {
                        zodiacInfo = listOf(
                            R.drawable.star_bg_level_3,
                            R.mipmap.libra_icon,
                            OfoApp.instance.getString(R.string.libra),
                            R.mipmap.libra_right_icon
                        )
                    }

                    9 -> {
                        zodiacInfo = listOf(
                            R.drawable.star_bg_level_1,
                            R.mipmap.scorpio_icon,
                            OfoApp.instance.getString(R.string.scorpio),
                            R.mipmap.scorpio_right_icon
                        )
                    }

                    10 -> {
                        zodiacInfo = listOf(
                            R.drawable.star_bg_level_4,
                            R.mipmap.sagittarius_icon,
                            OfoApp.instance.getString(R.string.sagittarius),
                            R.mipmap.sagittarius_right_icon
                        )
                    }

                    11 -> {
                        zodiacInfo = listOf(
                            R.drawable.star_bg_level_1,
                            R.mipmap.capricorn_icon,
                            OfoApp.instance.getString(R.string.capricorn),
                            R.mipmap.capricorn_right_icon
                        )
                    }

                    else -> {
                        zodiacInfo = listOf<Any>()
                    }
                }
                // An empty list, meaning an index outside 0 to 11, hides the whole zodiac card
                // instead of leaving old values in it.
                if (zodiacInfo.isEmpty()) {
                    binding.starRoot.visibility = View.GONE
                } else {
                    binding.starRoot.visibility = View.VISIBLE
                    binding.starBackground.setImageResource(zodiacInfo[0] as Int)
                    binding.starIcon.setImageResource(zodiacInfo[1] as Int)
                    binding.starName.text = zodiacInfo[2] as String
                    binding.starRightBg.setImageResource(zodiacInfo[3] as Int)
                }
            }

        }
    }

    /** setPartyEntry under the name the profile's party observer calls. */
    fun bind(entry: PartyEntry) = setPartyEntry(entry)

    fun setPartyEntry(it: PartyEntry) {
        val newParty = it.new_party
        // The room card is composed only when new_party is non-empty and party_info is present.
        // Otherwise the compose view is hidden. Calling setContent again replaces the previous
        // card.
        if (newParty != null && newParty.isNotEmpty() && it.party_info != null) {
            binding.composeView.setContent {
                RoomCard(entry = it)
            }
            binding.composeView.visibility = VISIBLE
        } else {
            binding.composeView.visibility = View.GONE
        }
    }
}
