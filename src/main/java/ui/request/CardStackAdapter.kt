/*
 * Feeds a swipeable card stack with a mixed list of user profile cards, photo-problem cards,
 * native ad cards, boost cards and party room cards, each drawn with a layout registered by item
 * type in the constructor. Data enters through setNewData or addData, which rerank the list when
 * the host is a HomeFragment. Both then call insertNativeAds, which splices ads from the
 * NativeAdPreloader queue into the list at a configured start position and gap. convert binds each
 * card. User cards get a ViewPager2 of photo fragments whose page-change callbacks are tracked per
 * pager in pageCallbacks and released in onViewRecycled. A photo preloader is created on the first
 * setNewData and advanced by preloadFrom as cards are swiped, and the fragment's ON_DESTROY clears
 * the main-thread handler and the ad-ready hook.
 */
package ui.request

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.Log
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.ads.NativeAdPreloader
import common.bundle.BundleUtils
import app.click.ActionClickListener as RoomCardClickListener
import app.chat.ui.CardClickListener
import app.evbero.cardvoice.EvbeRoCardHelper
import app.evbero.cardvoice.RoundOutlineProvider
import app.evbero.cardvoice.RoundOutlineProvider2
import app.verification.ClickHandler as DetailLayoutClickListener
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.ActivityHolder as ActivityStack
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.home.entity.HomeAdItem
import com.sylabex.ofo.business.home.entity.HomeBoostItem
import com.sylabex.ofo.business.home.entity.HomeCardBioBean
import com.sylabex.ofo.business.home.entity.HomeCardEntity
import com.sylabex.ofo.business.home.entity.HomeCardGlobalInfoBean
import com.sylabex.ofo.business.home.entity.HomeCardInterestBean
import com.sylabex.ofo.business.home.view.OfoNewCardGuideView
import com.sylabex.ofo.business.home.view.card.CardDynamicInfoLayout
import com.sylabex.ofo.business.login.LoginModel as LoginManager
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.EvbeRo
import com.sylabex.party.roomcard.EvbeRoCardView
import com.sylabex.ui.cardstackview.CardStackView
import com.sylabex.ui.common.CircleIndicator2
import app.config3.AppConfigProvider
import app.config3.AsrConfig
import app.config3.ConfigCache
import app.ui.binding.CardGuideBinding
import app.ui.binding.OfoCardGuide2Binding
import app.ui.binding.NativeAdBinding
import app.base.ext.ScreenUtils as DensityUtils
import app.party.view.ImagePreloader
import guides.GuidePopupRunnable
import app.handlers.CommonHandler
import app.home.CardDataProvider
import app.home.CardImageFragment
import app.home.CardPhotoPreloader
import app.home.HomeFragment
import adapter.ItemTyped as HomeListItem
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import app.party.envelope.ClickDispatcher as MuteClickListener
import org.libpag.PAGFile
import app.ui2.playPagFileDefault
import quickadapter.MultiTypeAdapter
import app.dispatch3.TaskRunnable as GuideTask
import app.base.ext.ScreenUtils
import app.core2.ThreadUtils
import app.core2.TimeUtils
import app.util3.LogHelper
import app.util3.MmkvStore
import androidx.viewbinding.ViewBindings

/**
 * showNativeAds gates both ad insertion and the first-card onboarding guide. cardStackView
 * supplies the top position that ad insertion keeps away from, and it is handed to every photo
 * fragment.
 */
class CardStackAdapter(
    val fragment: Fragment,
    val cardStackView: CardStackView,
    val showNativeAds: Boolean
) : MultiTypeAdapter<HomeListItem>(), CardDataProvider {

    /**
     * Holds one registered page-change callback per photo pager, so a rebind or a recycle can
     * unregister the previous callback before the pager gets another.
     */
    val pageCallbacks = HashMap<ViewPager2, ViewPager2.OnPageChangeCallback>()
    /**
     * Main-thread handler whose queued work is wiped on ON_DESTROY; convert also takes a
     * dynamic-info Runnable off it before rebinding a user card.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Ads currently spliced into data, keyed by the list index they were inserted at; setNewData
     * destroys each one and empties the array before replacing the list.
     */
    val nativeAds = SparseArray<NativeAd>()
    val lock = Any()
    /**
     * Created by the first setNewData that finds a top activity; until then preloadFrom returns
     * without doing anything.
     */
    lateinit var preloader: CardPhotoPreloader
    var bubbleView: com.cpiz.android.bubbleview.c_2? = null
    /**
     * Stored flag, true when unset, that lets the first user card schedule an onboarding guide;
     * the GuideTask path below sets it false in memory.
     */
    var firstGuide = MmkvStore.getBoolean("ofo_first_guide", true)

    /**
     * Installed as the preloader's onAdReady hook; each ready ad hands CardStackPostLambda for
     * this adapter to ThreadUtils.runOnMain, and the ad passed in is not used.
     */
    private val adReadyCallback: (NativeAd) -> Unit = { _: NativeAd ->
        ThreadUtils.runOnMain(CardStackPostLambda(this), this)
    }

    init {
        fragment.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // Only ON_DESTROY is handled: pending handler work is dropped, and the ad-ready
                // hook is cleared only while it is still this adapter's own lambda, so a hook that
                // another adapter installed later is kept.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    handler.removeCallbacksAndMessages(null)
                    val adPreloader = NativeAdPreloader.instance.value
                    if (adPreloader.onAdReady === adReadyCallback) {
                        adPreloader.onAdReady = null
                    }
                }
            }
        })
        // Item types: 0 is a user card, 1 a user card with a photo problem, -100 a native ad, -200
        // a boost card and -10000 a party room; convert branches on the same values.
        addItemType(0, R.layout.ofo_card_item_view_new2)
        addItemType(1, R.layout.ofo_card_item_view_abnormal_picture)
        addItemType(-100, R.layout.home_ad)
        addItemType(-200, R.layout.boost_card_view)
        addItemType(-10000, R.layout.ofo_card_item_party_room)
        // Set after the layouts are registered; ads that become ready later arrive through
        // adReadyCallback.
        NativeAdPreloader.instance.value.onAdReady = adReadyCallback
    }

    /**
     * Replaces the whole list. The previous ads are destroyed and forgotten first, then the new
     * list is stored, ads are inserted again and photo preloading restarts.
     */
    override fun setNewData(list: List<HomeListItem>?) {
        for (i in 0 until nativeAds.size()) {
            nativeAds.keyAt(i)
            nativeAds.valueAt(i).destroy()
        }
        nativeAds.clear()
        fragment.let {
            if (it is HomeFragment) {
                // On the home screen the incoming list, which must be an ArrayList for the cast
                // and becomes an empty one when null, is reranked by the fragment's sort helper
                // before it is stored.
                super.setNewData(it.cardDataSortHelper.rerankForBlankCase((list ?: ArrayList<HomeListItem>()) as ArrayList<HomeListItem>, true))
                val sortHelper = it.cardDataSortHelper
                val lastScore = 0
                // The sort helper's score, position and item-count trackers restart at 0 for the
                // new list; addData leaves them as they are.
                sortHelper.lastCaseScore = lastScore
                sortHelper.lastPosition = 0
                sortHelper.lastItemCount = 0
            } else {
                super.setNewData(list)
            }
        }

        insertNativeAds()
        // The preloader is built once with the current top activity and restarted on every
        // replacement; with no top activity, neither happens.
        ActivityStack.topActivity()?.let {
            if (!::preloader.isInitialized) {
                preloader = CardPhotoPreloader(it, this)
            }
            preloader.startPreloading()
        }
    }

    /**
     * Splices queued ads into data, first at AD_FIRST_POSITION and then after every AD_GAP cards.
     * When the list already holds an ad, it continues the pattern after the last one, so addData
     * does not start over. It stops at the end of the list or as soon as no ad can be taken.
     */
    fun insertNativeAds() {
        // 插入native ad
        if (showNativeAds){
            // Recent payers can be exempt. When is_first_charge_diamonds is false, limit_day is
            // positive and limit_ad_type lists nativeAd, no ads go in for limit_day days after
            // last_deposit_time; limit_day 3 gives a window of 3 × 24 × 3600 = 259200 seconds.
            if (!PaymentManager.accountInfo.is_first_charge_diamonds && AppConfigProvider.getSubscriberAdRule().limit_day > 0) {
                val limit_ad_type = AppConfigProvider.getSubscriberAdRule().limit_ad_type
                if (limit_ad_type != null && limit_ad_type.contains("nativeAd") && TimeUtils.currentSeconds() - PaymentManager.accountInfo.last_deposit_time < AppConfigProvider.getSubscriberAdRule().limit_day * 24 * 3600L) {
                    return
                }
            }
            // Three switches must all be on: the cached enable_ad flag, the ad rule's home native
            // ad flag and enable_home_native_ad. Both config lookups read false when unset.
            if (ConfigCache.getBoolean("enable_ad", false) && AppConfigProvider.getAdRule().enableHomeNativeAd && AsrConfig.getBoolean("enable_home_native_ad", false)) {
                if (data.isEmpty()) {
                    return
                }
                val adStartPos: Int = AD_FIRST_POSITION
                val adGap: Int = AD_GAP
                // A negative start or a gap of zero or less turns insertion off, which also stops
                // insertPos from looping without advancing.
                if (adStartPos >= 0 && adGap > 0) {
                    var insertPos = adStartPos
                    // position right after the last ad already in the list, or -1
                    var findIndex = data.size
                    // Scans backward from the end of the list; for 12 items whose last HomeAdItem
                    // is at index 6, it stops with findIndex 7.
                    while (true) {
                        if (findIndex <= 0) {
                            findIndex = -1
                            break
                        }
                        if (data[findIndex - 1] is HomeAdItem) {
                            break
                        }
                        findIndex--
                    }
                    // When an ad is already present, the next one goes a full gap after it: a last
                    // ad at index 6 and AD_GAP 5 give insertPos 12, leaving the five cards at 7 to
                    // 11 between the two ads.
                    if (findIndex >= 0 ) {
                        findIndex+= adGap
                        insertPos = findIndex
                    }
                    // Worked case with start 3, gap 5, 20 cards, no ads and the top card at 0: ads
                    // land at 3, 9, 15 and 21. The step of gap + 1 covers the ad just added, and
                    // the loop ends once insertPos passes the growing size, here 27 > 24, or the
                    // queue runs dry.
                    while (insertPos <= data.size) {
                        // Positions within two of the stack's top card are passed over by one gap;
                        // with the top at 8, insertPos 9 becomes 14.
                        if (Math.abs(cardStackView.getTopPosition() - insertPos) <= 2) {
                            insertPos += adGap
                            continue
                        }
                        val adPreloader = NativeAdPreloader.instance.value
                        var nativeAd: NativeAd? = null
                        // take() is only reached when canPreload() allows it and the queue is
                        // non-empty; otherwise nativeAd stays null and the null check below ends
                        // insertion.
                        try {
                            if (NativeAdPreloader.canPreload()) {
                                val queue = adPreloader.pendingAds
                                if (!queue.isEmpty()) {
                                    nativeAd = queue.take()
                                }
                            }
                        } catch (tr: Exception) {
                            // no ad available, stop inserting
                        }
                        nativeAd?.setOnPaidEventListener(CommonHandler(12))
                        if (nativeAd == null) {
                            return
                        }
                        data.add(insertPos, HomeAdItem(nativeAd))
                        // The notified position is one higher when a header layout is present,
                        // because adapter positions then run one ahead of indices in data.
                        notifyItemInserted((if (hasHeaderLayout()) 1 else 0) + insertPos)
                        this.compatibilityDataSizeChanged(1)
                        // Kept so that setNewData can destroy this ad later.
                        nativeAds.put(insertPos, nativeAd)
                        insertPos += adGap + 1
                    }
                }
            }
        }
    }

    /**
     * Called with the index of a swiped card. It moves the preloader to the next card and restarts
     * it, so swiping card 4 preloads from 5, after logging the index at verbose level. It does
     * nothing before setNewData has created the preloader.
     */
    fun preloadFrom(i: Int) {
        if (!::preloader.isInitialized) {
            return
        }
        val currentPreloader = preloader
        val messages = arrayOf("onCardSwiped: $i")
        val builder = StringBuilder()
        val first = messages[0]
        if (!TextUtils.isEmpty(first)) {
            builder.append(first)
        }
        val message = builder.toString()
        if (!TextUtils.isEmpty("CardPhotoPreloader") && !TextUtils.isEmpty(message)) {
            LogHelper.log(Log.VERBOSE, "CardPhotoPreloader", message)
        }
        currentPreloader.currentPosition = i + 1
        currentPreloader.startPreloading()
    }

    /**
     * Counts every entry in data, ads and room cards included; no header is added.
     */
    override fun getCount(): Int {
        return data.size
    }

    /**
     * AD_FIRST_POSITION and AD_GAP are read from the ad rule once, when the companion is first
     * initialised, and never change afterwards.
     */
    companion object DefaultCards {
        @JvmField
        val AD_FIRST_POSITION = AppConfigProvider.getAdRule().home_list_ad_pos_first
        @JvmField
        val AD_GAP = AppConfigProvider.getAdRule().home_list_ad_gap
        @JvmField
        var cachedCards: List<HomeCardEntity> = emptyList()

        /**
         * Builds the list of profile section layouts once. The result always holds at least the
         * combined entry, so every later call returns cachedCards until something reassigns it.
         */
        fun getCards(): List<HomeCardEntity> {
            if (cachedCards.isNotEmpty()) {
                return cachedCards
            }

            // Configured entries come from home_card_show_info. When that list is empty, three
            // single-section defaults stand in: bio up to 5 lines, all interests up to 2 lines,
            // and global info ordered position then zodiac.
            var cards: Collection<HomeCardEntity> = AsrConfig.getList(HomeCardEntity::class.java, "home_card_show_info")
            val defaultCards = ArrayList<HomeCardEntity>()
            val bioBean = HomeCardBioBean()
            bioBean.index = 1
            bioBean.max_line = 5
            val interestBean = HomeCardInterestBean()
            interestBean.all = true
            interestBean.index = 1
            interestBean.max_line = 2
            val globalInfoBean = HomeCardGlobalInfoBean()
            globalInfoBean.index = 1
            val innerSort = listOf("position", "zodiac")
            globalInfoBean.inner_sort = innerSort ?: listOf("zodiac", "position")
            if (cards.isEmpty()) {
                defaultCards.add(HomeCardEntity(bioBean, null, null))
                defaultCards.add(HomeCardEntity(null, interestBean, null))
                defaultCards.add(HomeCardEntity(null, null, globalInfoBean))
                cards = defaultCards
            }
            val result = ArrayList(cards)
            // The three beans are the same objects the defaults hold, so these indices apply to
            // those entries too; the combined entry put first orders global info 0, interests 1
            // and bio 2.
            globalInfoBean.index = 0
            interestBean.index = 1
            bioBean.index = 2
            result.add(0, HomeCardEntity(bioBean, interestBean, globalInfoBean))
            cachedCards = result
            return result
        }
    }

    /**
     * Positions outside data, including -1, return null instead of throwing.
     */
    override fun getItem(position: Int): HomeListItem? {
        return if (position < 0 || position >= data.size) {
            null
        } else {
            data[position]
        }
    }

    /**
     * On the home screen, appended items are reranked the same way as in setNewData, but the sort
     * helper's trackers are not reset. insertNativeAds then continues the ad pattern from the last
     * ad already present.
     */
    override fun addData(newData: Collection<HomeListItem>) {
        fragment.let {
            if (it is HomeFragment) {
                super.addData(it.cardDataSortHelper.rerankForBlankCase(ArrayList(newData), true))
            } else {
                super.addData(newData)
            }
        }

        insertNativeAds()
    }

    /**
     * Binds one card by item type: -100 is a native ad, -200 a boost card and -10000 a party room.
     * Any other type is a UserInfo card, where type 1 shows the photo-problem prompt and the rest
     * show the photo pager.
     */
    override fun convert(holder: BaseViewHolder, item: HomeListItem) {
        if (item.itemType == -100) {
            val ad = (item as HomeAdItem).nativeAd
            // The ad view binding is built on the first bind of an item view and cached in its
            // tag, so a recycled ad view skips the child lookups.
            var vb = holder.itemView.tag as? NativeAdBinding
            if (vb == null) {
                val itemView = holder.itemView
                // missingId moves forward as each required child is found, so the exception below
                // names the first view the layout lacks.
                var missingId = R.id.black_bottom
                if (ViewBindings.findChildViewById<ImageView>(itemView, R.id.black_bottom) != null) {
                    missingId = R.id.iv_label_advertisement
                    if (ViewBindings.findChildViewById<AppCompatTextView>(itemView, R.id.iv_label_advertisement) != null) {
                        missingId = R.id.media_view
                        val mediaView = ViewBindings.findChildViewById<MediaView>(itemView, R.id.media_view)
                        if (mediaView != null) {
                            missingId = R.id.native_ad_view
                            val nativeAdView = ViewBindings.findChildViewById<NativeAdView>(itemView, R.id.native_ad_view)
                            if (nativeAdView != null) {
                                vb = NativeAdBinding(itemView as FrameLayout, mediaView, nativeAdView)
                                holder.itemView.tag = vb
                            }
                        }
                    }
                }
                if (vb == null) {
                    throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
                }
            }
            // A HomeAdItem without an ad hides the whole item view; a later bind with an ad makes
            // it visible again.
            if (ad == null) {
                vb.root.visibility = View.GONE
                return
            }
            vb.root.visibility = View.VISIBLE
            val mediaContent = ad.mediaContent
            vb.mediaView.setMediaContent(mediaContent)
            vb.mediaView.setMediaContent(ad.mediaContent)
            vb.mediaView.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE)
            vb.nativeAdView.setMediaView(vb.mediaView)
            vb.nativeAdView.setNativeAd(ad)
        } else if (item.itemType == -200) {
            val boostItem = item as HomeBoostItem
            // Boost cards show only the guidance title and description.
            holder.setText(com.appsflyer.R.id.title, boostItem.cardGuidance.title)
            holder.setText(R.id.desc, boostItem.cardGuidance.description)
        } else if (item.itemType == -10000) {
            val evbeRo = item as EvbeRo
            val baseView = holder.itemView
            if (baseView is EvbeRoCardView) {
                // A locked room returns before the rest of the binding, with the name, rule, tags,
                // background and click handlers a recycled view showed for another room cleared.
                if (evbeRo.is_locked) {
                    baseView.binding.root.setOnClickListener(null)
                    baseView.binding.partyRule.text = ""
                    baseView.binding.roomName.text = ""
                    baseView.binding.tagLayout.removeAllViews()
                    baseView.binding.ivMute.setOnClickListener(null)
                    baseView.binding.background.visibility = View.GONE
                    baseView.binding.backgroundPag.visibility = View.GONE
                    return
                }
                // Unlocked rooms get a fresh click handler, texts and tag chips on every bind; the
                // chips are rebuilt from an emptied layout.
                baseView.binding.root.setOnClickListener(RoomCardClickListener(9))
                baseView.binding.partyRule.text = evbeRo.party_rule
                baseView.binding.roomName.text = evbeRo.name
                baseView.binding.tagLayout.removeAllViews()
                val tagInfoList = evbeRo.tag_info_list
                if (tagInfoList != null) {
                    for (info in tagInfoList) {
                        val binding = baseView.binding
                        // Each tag entry is asserted non-null, so a null element in tag_info_list
                        // throws.
                        val tagInfo = info!!
                        val params = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        params.marginEnd = DensityUtils.dp2px(10f)
                        params.bottomMargin = DensityUtils.dp2px(8f)
                        // The chip uses the highlighted shape when has_back_color is set and the
                        // dark one otherwise; a tag named exactly Official replaces either with
                        // its own shape.
                        var drawable = baseView.context.getDrawable(
                            if (tagInfo.has_back_color) R.drawable.bg_cc3fcf7f_r16 else R.drawable.bg_cc343433_r15
                        )
                        if (tagInfo.name == "Official") {
                            drawable = ContextCompat.getDrawable(baseView.context, R.drawable.shape_card_room_officiial)
                        }
                        val context = baseView.context
                        val tagView = TextView(context)
                        tagView.setTextSize(12f)
                        tagView.setTextColor(Color.WHITE)
                        tagView.setPadding(
                            DensityUtils.dp2px(10f),
                            DensityUtils.dp2px(5f),
                            DensityUtils.dp2px(10f),
                            DensityUtils.dp2px(5f)
                        )
                        tagView.text = tagInfo.name
                        tagView.background = drawable
                        tagView.includeFontPadding = false
                        // The text follows the gravity set just above it.
                        tagView.gravity = Gravity.CENTER_VERTICAL
                        tagView.textAlignment = View.TEXT_ALIGNMENT_GRAVITY
                        tagView.text = tagView.text
                        tagView.maxLines = 1
                        tagView.layoutParams = params
                        binding.tagLayout.addView(tagView)
                    }
                }
                val pagView = baseView.binding.pagView
                // The hand-tips animation is loaded from the app assets and started again on every
                // bind, with repeat count 0 and scale mode 3.
                pagView.setPath("assets://hand_tips_card.pag")
                pagView.setRepeatCount(0)
                pagView.setScaleMode(3)
                pagView.play()
                baseView.binding.pagView.visibility = View.VISIBLE
                playPagFileDefault(baseView.binding.pagviewEnter, "party_room_card_online_anim.pag")
                // Mute visibility and the mute icon come from shared EvbeRoCardHelper state rather
                // than from the room, so all room cards show the same mute state.
                baseView.binding.ivMute.visibility =
                    if (EvbeRoCardHelper.showMuteButton) View.VISIBLE else View.GONE
                val muteIcon = if (EvbeRoCardHelper.isMuted) R.drawable.party_room_card_view_mute
                else R.drawable.party_room_card_view_unmute
                baseView.binding.ivMute.setImageResource(muteIcon)
                baseView.binding.ivMute.setOnClickListener(MuteClickListener(baseView, 3))
                val backgroundPag = baseView.binding.backgroundPag
                // Both background layers are clipped to rounded outlines with a 10 dp radius,
                // converted to pixels for this view.
                val radius = ScreenUtils.dpToPxForView(baseView, 10f)
                backgroundPag.outlineProvider = RoundOutlineProvider(radius)
                backgroundPag.clipToOutline = true
                baseView.binding.background.outlineProvider = RoundOutlineProvider2(radius)
                baseView.binding.background.clipToOutline = true
                val fileCache = ImagePreloader.INSTANCE
                // When the background file is not cached yet, a download is requested and no
                // background is shown on this bind, nor one a recycled view showed for another room.
                val file = fileCache.cachedFile(evbeRo.party_background_fileid)
                if (file != null) {
                    val backgroundType = evbeRo.background_type
                    // Both layers are hidden before the type is checked. An unlisted
                    // background_type therefore shows no background, and a pag background stays
                    // hidden unless enable_home_roombackground_show is on.
                    baseView.binding.background.visibility = View.GONE
                    baseView.binding.backgroundPag.visibility = View.GONE
                    when (backgroundType) {
                        "jpg", "png", "jpeg" -> {
                            baseView.binding.background.visibility = View.VISIBLE
                            // On API 28 and later, the cached file is decoded directly and an
                            // animated result is started before display; older versions let Glide
                            // load the file.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                val drawable = ImagePreloader.decodeFile(file)
                                if (drawable is AnimatedImageDrawable) {
                                    drawable.start()
                                }
                                baseView.binding.background.setImageDrawable(drawable)
                            } else {
                                Glide.with(baseView.binding.background).load(file).into(baseView.binding.background)
                            }
                        }
                        "pag" -> {
                            if (ConfigCache.getBoolean("enable_home_roombackground_show", false)) {
                                baseView.binding.backgroundPag.visibility = View.VISIBLE
                                val pagFile = PAGFile.Load(file.absolutePath)
                                val backgroundPagView = baseView.binding.backgroundPag
                                backgroundPagView.setComposition(pagFile)
                                backgroundPagView.setRepeatCount(0)
                                backgroundPagView.setScaleMode(3)
                                backgroundPagView.play()
                            }
                        }
                    }
                } else {
                    baseView.binding.background.visibility = View.GONE
                    baseView.binding.backgroundPag.visibility = View.GONE
                    fileCache.preloadNow(evbeRo.party_background_fileid, "")
                }
                // Mic seats are set last, from room_mode and a status map built from mic_info.
                baseView.setMicMode(evbeRo.room_mode, EvbeRo.toMicStatusMap(evbeRo.mic_info))
            }
        } else {
            val userInfo2 = item as UserInfo
            val itemType = holder.itemViewType
            // Only the card at adapter position 0 can schedule an onboarding guide, and only while
            // showNativeAds and firstGuide are both true.
            if (holder.adapterPosition == 0) {
                val itemView = holder.itemView
                if (showNativeAds && firstGuide) {
                    val showCallback = DelayedResetLambda(this)
                    // new_user_swipe_education equal to 1 picks the second guide layout, shown
                    // only while MainActivity is on its home page. Otherwise home_guider_is_new
                    // picks the tap-zone guide, and with neither, a GuideTask runs on the card.
                    // Each one is posted 1000 ms after binding.
                    if (AsrConfig.getInt("new_user_swipe_education", 0) == 1) {
                        val activity = ActivityStack.topActivity()
                        if (activity is MainActivity && MainActivity.currentPage == "home") {
                            // The card is held weakly as the activity's guide anchor, so that
                            // reference alone does not keep the view from being collected.
                            activity.guideAnchorView = WeakReference(itemView)
                            val inflate = LayoutInflater.from(com.blankj.utilcode.util.ActivityUtils.getTopActivity())
                                .inflate(R.layout.ofo_card_guide_2, null, false)
                            val cardGuideBinding = OfoCardGuide2Binding.bind(inflate)
                            itemView.postDelayed(
                                GuidePopupRunnable(itemView, activity, showCallback, cardGuideBinding, 1),
                                1000L
                            )
                        }
                    } else {
                        val newGuideCallback = ResetFlagLambda(this)
                        if (AsrConfig.getBoolean("home_guider_is_new", false)) {
                            val curActivity = ActivityStack.topActivity()
                            if (curActivity != null) {
                                if (curActivity is MainActivity) {
                                    curActivity.guideAnchorView = WeakReference(itemView)
                                }
                                val inflate = LayoutInflater.from(com.blankj.utilcode.util.ActivityUtils.getTopActivity())
                                    .inflate(R.layout.ofo_new_card_guide, null, false)
                                // Same tracking as the ad binding: each view found moves missingId
                                // on, bound turns true only when every child exists, and otherwise
                                // the exception names the missing ID.
                                var missingId = R.id.bottom_tap
                                var bound = false
                                if (ViewBindings.findChildViewById<ImageView>(inflate, R.id.bottom_tap) != null) {
                                    val bottomTapFor = ViewBindings.findChildViewById<TextView>(inflate, R.id.bottom_tap_for)
                                    if (bottomTapFor != null) {
                                        missingId = R.id.divider_horizontal
                                        val dividerHorizontal = ViewBindings.findChildViewById<View>(inflate, R.id.divider_horizontal)
                                        if (dividerHorizontal != null) {
                                            missingId = R.id.divider_vertical
                                            val dividerVertical = ViewBindings.findChildViewById<View>(inflate, R.id.divider_vertical)
                                            if (dividerVertical != null) {
                                                missingId = com.appsflyer.R.id.image
                                                if (ViewBindings.findChildViewById<LitCornerImageView>(inflate, com.appsflyer.R.id.image) != null) {
                                                    missingId = R.id.left_tap
                                                    if (ViewBindings.findChildViewById<ImageView>(inflate, R.id.left_tap) != null) {
                                                        val leftTapFor = ViewBindings.findChildViewById<TextView>(inflate, R.id.left_tap_for)
                                                        if (leftTapFor != null) {
                                                            // The inflated root itself must be an
                                                            // OfoNewCardGuideView; the cast throws otherwise.
                                                            val guideView = inflate as OfoNewCardGuideView
                                                            if (ViewBindings.findChildViewById<ImageView>(inflate, R.id.right_tap) != null) {
                                                                val rightTapFor = ViewBindings.findChildViewById<TextView>(inflate, R.id.right_tap_for)
                                                                if (rightTapFor != null) {
                                                                    val guideBinding = CardGuideBinding(
                                                                        guideView,
                                                                        bottomTapFor,
                                                                        dividerHorizontal,
                                                                        dividerVertical,
                                                                        leftTapFor,
                                                                        rightTapFor
                                                                    )
                                                                    // 处理样式
                                                                    val lastPicText = androidx.exifinterface.media.TrackingHelpers.appString(R.string.tap_for_n_last_pic, "getString(...)")
                                                                    // Each of the three hints is bold from character
                                                                    // index 7 to its end, so a translated string shorter
                                                                    // than 7 characters would make setSpan throw.
                                                                    val spannableString = SpannableStringBuilder(lastPicText)
                                                                    spannableString.setSpan(
                                                                        StyleSpan(Typeface.BOLD),
                                                                        7,
                                                                        lastPicText.length,
                                                                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                                                    )
                                                                    leftTapFor.text = spannableString
                                                                    val nextPicText = OfoApp.getContext().getString(R.string.tap_for_n_next_pic)
                                                                    val spannableString2 = SpannableStringBuilder(nextPicText)
                                                                    spannableString2.setSpan(
                                                                        StyleSpan(Typeface.BOLD),
                                                                        7,
                                                                        nextPicText.length,
                                                                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                                                    )
                                                                    rightTapFor.text = spannableString2
                                                                    val profileText = OfoApp.getContext().getString(R.string.tap_for_n_profile)
                                                                    val spannableString3 = SpannableStringBuilder(profileText)
                                                                    spannableString3.setSpan(
                                                                        StyleSpan(Typeface.BOLD),
                                                                        7,
                                                                        profileText.length,
                                                                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                                                    )
                                                                    bottomTapFor.text = spannableString3
                                                                    itemView.postDelayed(
                                                                        GuidePopupRunnable(itemView, curActivity, newGuideCallback, guideBinding, 1),
                                                                        1000L
                                                                    )
                                                                    bound = true
                                                                } else {
                                                                    missingId = R.id.right_tap_for
                                                                }
                                                            } else {
                                                                missingId = R.id.right_tap
                                                            }
                                                        } else {
                                                            missingId = R.id.left_tap_for
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        missingId = R.id.bottom_tap_for
                                    }
                                }
                                if (!bound) {
                                    throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(missingId))
                                }
                            }
                        } else {
                            // Only memory is changed here, not the stored flag, so later binds of
                            // position 0 on this adapter schedule nothing more.
                            firstGuide = false
                            val target = Ref.ObjectRef<View>()
                            target.element = itemView
                            // The delayed GuideTask targets the cl_root child when the card has
                            // one, and the card view itself otherwise.
                            if (itemView is ViewGroup) {
                                val rootView = itemView.findViewById<View>(R.id.cl_root)
                                if (rootView != null) {
                                    target.element = rootView
                                }
                            }
                            target.element.postDelayed(GuideTask(21, target, this@CardStackAdapter), 1000L)
                        }
                    }
                }
            }
            // Type 1 cards take their prompt and button text from picturesAbnormal, falling back
            // to string resources when it or a field is null.
            if (itemType == 1) {
                val tipText = userInfo2.picturesAbnormal?.msg
                    ?: androidx.exifinterface.media.TrackingHelpers.appString(
                        R.string.add_a_photo_and_the_number_of_likes_received_will_increase_by_1000,
                        "getString(...)"
                    )
                holder.setText(R.id.tip, tipText)
                val btnText = userInfo2.picturesAbnormal?.btn_text
                    ?: androidx.exifinterface.media.TrackingHelpers.appString(R.string.add_my_photo, "getString(...)")
                holder.setText(R.id.btn, btnText)
                holder.getView<TextView>(R.id.btn)
                    .setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.SharedClickListener(userInfo2, 12))
                holder.getView<View>(R.id.detail_layout).setOnClickListener(
                    DetailLayoutClickListener(3)
                )
            } else {
                // A new photo adapter replaces any previous one on this possibly recycled pager on
                // every bind; the photo list is copied into it afterwards.
                val viewPager = holder.getView<ViewPager2>(R.id.view_pager)
                val position = holder.adapterPosition
                viewPager.adapter = MyPagerAdapter(fragment, viewPager, userInfo2, position, cardStackView)
                val photoPagerAdapter: MyPagerAdapter = viewPager.adapter as MyPagerAdapter
                val photos: List<String> = userInfo2.photos
                photoPagerAdapter.photoUrls.clear()
                photoPagerAdapter.photoUrls.addAll(photos)
                photoPagerAdapter.notifyDataSetChanged()
                // Pages kept alive beside the current one: 1 for two photos and 2 for three to
                // five. Any other count leaves whatever limit the pager already had.
                when (userInfo2.photos.size) {
                    2 -> viewPager.offscreenPageLimit = 1
                    3, 4 -> viewPager.offscreenPageLimit = 2
                    5 -> viewPager.offscreenPageLimit = 2
                }
                val circleIndicator2 = holder.getView<CircleIndicator2>(R.id.indicator)
                circleIndicator2.setViewPager(viewPager)
                // With a single photo the indicator is hidden and its outside page callback
                // removed; otherwise a PageChangeForwarder is registered on it.
                if (userInfo2.photos.size == 1) {
                    circleIndicator2.visibility = View.GONE
                    circleIndicator2.unRegisterOutOnPageChangeCallback()
                } else {
                    circleIndicator2.visibility = View.VISIBLE
                    // 设置卡片指示器，与图片显示联动
                    circleIndicator2.registerOutOnPageChangeCallback(PageChangeForwarder())
                }
                //超级喜欢
                val superLikeText = holder.getView<TextView>(R.id.super_like_tv)
                //对我点过喜欢
                val addedYouText = holder.getView<TextView>(R.id.added_you)
                //新人
                val newerText = holder.getView<TextView>(R.id.newer)
                //回流
                val recallReasonText = holder.getView<TextView>(R.id.recall_reason)
                // Tag precedence: added_me wins over recall_reason, which wins over the newcomer
                // tag; the super-like tag is always hidden here.
                addedYouText.text = userInfo2.added_me
                superLikeText.visibility = View.GONE
                val addedMe = userInfo2.added_me
                if (addedMe != null && addedMe.isNotEmpty()) {
                    addedYouText.visibility = View.VISIBLE
                    newerText.visibility = View.GONE //没有点过喜欢才显示新人
                    recallReasonText.visibility = View.GONE //有过喜欢回流不显示
                } else {
                    addedYouText.visibility = View.GONE //没有点过喜欢
                    if (userInfo2.recall_reason != null) {
                        recallReasonText.visibility = View.VISIBLE //有回流标签
                        // The recall tag gets a left-to-right gradient from its colour list with
                        // 13 dp corners; a single parsed colour becomes a solid fill instead.
                        val recallDrawable = GradientDrawable()
                        var colors: IntArray
                        // Any failure, such as a null or empty colour list or an unparsable colour,
                        // falls back to the fixed two-colour gradient.
                        try {
                            colors = IntArray(userInfo2.recall_reason!!.color!!.size)
                            var idx = 0
                            for (cl in userInfo2.recall_reason!!.color!!) {
                                colors[idx++] = Color.parseColor(cl)
                            }
                            check(colors.isNotEmpty())
                        } catch (ignored: Exception) {
                            colors = intArrayOf(Color.parseColor("#ffff01af"), Color.parseColor("#ffff715d"))
                        }
                        recallReasonText.text = userInfo2.recall_reason!!.reason
                        if (colors.isNotEmpty() && colors.size > 1) {
                            recallDrawable.colors = colors
                        } else {
                            recallDrawable.setColor(colors[0])
                        }
                        recallDrawable.cornerRadius = ScreenUtils.dpToPx(OfoApp.getContext(), 13f).toFloat()
                        recallDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                        recallReasonText.background = recallDrawable
                        newerText.visibility = View.GONE //有回流标签时，不显示新人标签

                    } else {
                        recallReasonText.visibility = View.GONE
                        val enableNewer =
                            ConfigCache.getBoolean("is_show_new_comer", false)
                        // The newcomer tag needs is_show_new_comer on and an account younger than
                        // new_comer_condition hours; with the default 24, create_time must fall
                        // within the last 86400 seconds.
                        val newerConditionHour =
                            ConfigCache.getInt("new_comer_condition", 24)
                        newerText.visibility =
                            if (enableNewer && (TimeUtils.currentSeconds()
                                    .minus(userInfo2.create_time) < newerConditionHour * 3600)
                            ) View.VISIBLE else View.GONE
                    }
                }
                val tagContainer = holder.getView<View>(R.id.tag_rl)
                // The tag row collapses only when all four tags are gone.
                tagContainer.visibility =
                    if (superLikeText.visibility != View.GONE || addedYouText.visibility != View.GONE
                        || newerText.visibility != View.GONE || recallReasonText.visibility != View.GONE
                    ) View.VISIBLE else View.GONE
                var locText = ""
                // A flag goes before the name only when the user's raw_loc differs from the
                // signed-in user's. An empty raw_loc is treated as PH, and a code needs at least
                // two characters. For PH, P (80) and H (72) become 127477 and 127469.
                if (userInfo2.raw_loc != LoginManager.currentUser.raw_loc) {
                    val countryCode = if (userInfo2.raw_loc.length == 0) "PH" else userInfo2.raw_loc
                    locText = if (TextUtils.isEmpty(countryCode)) "" else {
                        // country code letters shifted into regional indicator symbols form a flag
                        val first = Character.codePointAt(countryCode, 0) + 127397
                        val second = Character.codePointAt(countryCode, 1) + 127397
                        String(Character.toChars(first)) + String(Character.toChars(second))
                    }
                }

                holder.setText(R.id.name, (if (locText.isNotEmpty()) "$locText " else "") + userInfo2.nickname)
                holder.setText(R.id.age, userInfo2.age.toString())


                val certificateView = holder.getView<View>(R.id.tv_certificate_tag)
                // certified is compared with true, so null counts as not certified.
                certificateView.visibility = if (userInfo2.certified == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                val py = Ref.BooleanRef()
                certificateView.setOnTouchListener(BubbleTouchListener(this, py, certificateView))
                val onlineStatus = holder.getView<TextView>(R.id.online_status)
                val dynamicInfoLayout = holder.getView<CardDynamicInfoLayout>(R.id.ll_dynamic_info)
                dynamicInfoLayout.bindUserInfo(userInfo2)
                // Any Runnable stored as the dynamic-info layout's tag is taken off the handler
                // before a new page callback takes over the layout.
                val runnable = dynamicInfoLayout.getTag() as? Runnable
                if (runnable != null) {
                    handler.removeCallbacks(runnable)
                }
                val pageChangeCallback = CardPageChangeCallback(
                    dynamicInfoLayout,
                    this,
                    onlineStatus,
                    userInfo2,
                    locText
                )
                // The pager's previous callback is unregistered before the new one is registered
                // and stored, so a rebound pager only reports to the current user's callback.
                pageCallbacks[viewPager]?.let { viewPager.unregisterOnPageChangeCallback(it) }
                viewPager.registerOnPageChangeCallback(pageChangeCallback)
                pageCallbacks[viewPager] = pageChangeCallback
                // Every bind starts at the first photo, without animation.
                viewPager.setCurrentItem(0, false)

                //设置点击事件
                holder.getView<View>(R.id.detail_layout_touch).setOnClickListener(
                    CardClickListener(viewPager, holder, this, userInfo2, 1)
                )
            }
        }
    }

    /**
     * Ad and type 1 views return early. For other types, a pager found under view_pager loses its
     * tracked callback and its map entry, so pageCallbacks does not keep recycled pagers.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        val itemType = holder.itemViewType
        if (itemType == -100 || itemType == 1) {
            return
        }
        val viewPager = holder.getViewOrNull<ViewPager2>(R.id.view_pager)
        viewPager?.let {
            if (pageCallbacks.containsKey(it)) {
                pageCallbacks[it]?.let { it1 -> it.unregisterOnPageChangeCallback(it1) }
            }
            pageCallbacks.remove(it)
        }
    }

    /**
     * Serves one CardImageFragment per photo URL of a single user. The fragments are created on
     * demand and carry the URL, the photo index, the card's adapter position and the source home
     * in their arguments.
     */
    inner class MyPagerAdapter(
        fragment: Fragment,
        val pager: ViewPager2,
        val userInfo: UserInfo,
        val position: Int,
        cardStack: CardStackView
    ) : FragmentStateAdapter(fragment) {
        val cardStack: View = cardStack
        val photoUrls = ArrayList<String>()

        override fun getItemCount(): Int {
            return photoUrls.size
        }

        override fun createFragment(position: Int): Fragment {
            return CardImageFragment().apply {
                this.viewPager = pager
                if (this.cardStack == null) {
                    this.cardStack = pager
                }
                // Whatever the check above set, the fragment's cardStack ends as the card stack
                // view given to this adapter.
                this.cardStack = this@MyPagerAdapter.cardStack
                this.userInfo = this@MyPagerAdapter.userInfo
                this.arguments = BundleUtils.bundleOf(
                    "data" to photoUrls[position],
                    "photo_position" to position,
                    "user_position" to this@MyPagerAdapter.position,
                    "source" to "home"
                )
            }
        }
    }

    var cardDataListener: CardStackAdapter.CardDataListener? = null

    /** The card listener and the fragment's context under the names the profile opener reads. */
    val selection: CardDataListener? get() = cardDataListener

    /**
     * requireContext throws when the fragment is not attached, so reading this outside that time
     * fails.
     */
    val context: android.content.Context get() = fragment.requireContext()

    /**
     * A single-method interface, so callers can pass a lambda that receives the user and a page
     * name.
     */
    fun interface CardDataListener {
        fun onUserAction(userInfo: UserInfo, mPageName: String)
    }
}
