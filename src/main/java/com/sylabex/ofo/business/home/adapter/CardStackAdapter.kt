/*
 * Binds the home card stack, a multi-type list that mixes user cards, party-room cards, boost
 * guidance cards and native ad cards; init maps each item type to a layout. Data enters through
 * setList or addData, which run the HomeFragment card filter when the host is a HomeFragment, and
 * both then call insertNativeAds to splice ads from the shared OfoAdManager pool in at a
 * configured first position and gap. The pool's onAdLoaded hook is installed in init, posts more
 * insertion attempts, and is detached on the fragment's ON_DESTROY. For user cards, convert builds
 * a nested ViewPager2 of photo fragments and works out, for each photo, which HomeCardRules entry
 * drives its info panel. Page-change callbacks live in pageChangeCallbacks until onViewRecycled
 * unregisters them, and inserted ads are kept in adsByPosition so setList can destroy them before
 * replacing the data.
 */
package com.sylabex.ofo.business.home.adapter

import com.blankj.utilcode.util.ActivityUtils
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import ads.OfoAdManager
import bundle.BundleUtil
import callback.CardStackCallback
import click.CardDetailClickListener
import collections.CollectionUtils
import collections.ListUtils
import com.applovin.impl.vt_2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.sylabex.OfoApp
import com.sylabex.ActivityHolder as TopActivityHolder
import com.sylabex.app.R
import com.sylabex.bill.BillManager
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.home.entity.HomeAdItem
import com.sylabex.ofo.business.home.entity.HomeBoostItem
import com.sylabex.ofo.business.home.entity.HomeCardBioBean
import com.sylabex.ofo.business.home.entity.HomeCardEntity
import com.sylabex.ofo.business.home.entity.HomeCardGlobalInfoBean
import com.sylabex.ofo.business.home.entity.HomeCardInterestBean
import com.sylabex.ofo.business.login.LoginModel as UserManager
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.EvbeRo
import com.sylabex.ui.cardstackview.CardStackView
import com.sylabex.ui.common.CircleIndicator2
import config.AppConfigManager
import config.FeatureFlags
import databinding.HomeAdBinding
import databinding.OfoCardItemPartyRoomBinding
import databinding.OfoNewCardGuideBinding
import app.base.ext.ScreenUtils as DensityUtil
import effect.ViewEffects
import entity.CardItem
import executor.UiExecutor
import home.CardPhotoFragment
import app.home.HomeFragment
import imageload.ImageLoader
import listener.CardClickListener
import listener.DynamicInfoPageCallback
import listener.IndicatorPageCallback
import partycard.PartyCardHelper
import evbero.RoomCardClickListener
import quickadapter.MultiTypeQuickAdapter
import screen.ScreenUtil
import time.TimeUtil
import app.util3.LogHelper as LogUtil
import util.SpUtil

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap

import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * enableAds gates both ad insertion and the first-card guide in convert; cardStackView is used
 * only to read the current top position while placing ads.
 */
class CardStackAdapter(
    val fragment: Fragment,
    val cardStackView: CardStackView,
    val enableAds: Boolean,
) :
    MultiTypeQuickAdapter() {
    var listener: OnCardActionListener? = null
    var cardStackCallback: CardStackCallback? = null
    /**
     * Read once from SharedPreferences when the adapter is built, defaulting to true. Only the
     * older guide path in convert clears it, and only in memory.
     */
    var showFirstGuide = SpUtil.getBoolean("ofo_first_guide", true)

    /**
     * Maps each bound photo pager to the callback registered on it in convert, so onViewRecycled
     * can unregister exactly that callback.
     */
    val pageChangeCallbacks = HashMap<ViewPager2, ViewPager2.OnPageChangeCallback>()
    /**
     * Its queued callbacks and messages are all removed when the fragment reaches ON_DESTROY.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Keyed by the data index an ad was inserted at. setList walks it to destroy every ad before
     * the list is replaced.
     */
    val adsByPosition = SparseArray<NativeAd>()
    /**
     * Inserts pooled native ads into data. It starts at firstAdPosition, or gap slots after the
     * last ad already present, and steps forward until the pool runs dry or the list end is
     * passed.
     */
    fun insertNativeAds() {
        if (!enableAds) return
        // Subscriber suppression applies only when the user is not a first-time diamond buyer and
        // the rule's limit_day is positive. If limit_ad_type includes "nativeAd" and the last
        // deposit is newer than limit_day days, no ads are inserted. For example, limit_day 3
        // gives 3 * 24 * 3600 = 259200 seconds.
        val subscriberAdRule = AppConfigManager.getConfig().subscriber_ad_rule
        if (!BillManager.billInfo.is_first_charge_diamonds && subscriberAdRule != null
            && subscriberAdRule.limit_day > 0
        ) {
            val limitAdType = subscriberAdRule.limit_ad_type
            if (limitAdType != null && limitAdType.contains("nativeAd")
                && TimeUtil.currentSeconds() - BillManager.billInfo.last_deposit_time < subscriberAdRule.limit_day * 24 * 3600L
            ) {
                return
            }
        }
        // Three switches must all be on: the remote config ad flag, the home native ad rule, and
        // the feature flag, which defaults to false.
        if (AppConfigManager.getConfig().enable_ad
            && AppConfigManager.getConfig().ad_rule.enableHomeNativeAd
            && FeatureFlags.getBoolean("enable_home_native_ad", false)

        ) {
            // An empty list gets no ads, so ads never stand alone.
            if (data.isEmpty()) return
            val gap = adGap
            // Both values come from the companion object, which reads them from config once. A
            // negative first position or a non-positive gap aborts with a debug log.
            if (firstAdPosition < 0 || gap <= 0) {
                LogUtil.debug(
                    CardStackAdapter::class.java.simpleName,
                    "广告加载参数有误，$firstAdPosition, $gap"
                )
                return
            }

            // Scans from the end for the newest HomeAdItem, so repeated calls after addData
            // continue the spacing instead of starting over.
            var lastAdIndex = -1
            for (i in data.indices.reversed()) {
                if (data[i] is HomeAdItem) {
                    lastAdIndex = i
                    break
                }
            }

            // With gap 5 and the last ad at index 9, the next ad goes at 9 + 1 + 5 = 15. With no
            // ad yet, it goes at firstAdPosition.
            val startPosition = if (lastAdIndex >= 0) {
                val basePosition = lastAdIndex + 1 + gap
                basePosition
            } else {
                firstAdPosition
            }

            var position = startPosition
            // The bound is <= rather than <, so an ad may be appended exactly at the end of the
            // list.
            while (position <= data.size) {
                var nativeAd: NativeAd? = null
                // The top card is re-read on every step. Positions within 2 of it are skipped so
                // that cards near the visible top do not shift under the user.
                val currentItem = cardStackView.findTopPosition()
                val skipRange = 2
                // A skipped slot advances by gap only, not gap + 1, because nothing was inserted.
                // For example, top card 4 with a candidate at 3 moves the candidate to 3 + gap.
                if (abs(currentItem - position) <= skipRange) {
                    Log.d(
                        OfoAdManager.TAG,
                        "插入广告失败，避免闪动，当前位置：$currentItem，忽略位置：$position"
                    )
                    position += gap
                    continue
                }

                // Ads are taken from the pool's queue only while OfoAdManager reports itself
                // enabled. Any exception from the pool is swallowed and leaves nativeAd null,
                // which ends the loop.
                val value = OfoAdManager.nativeAdPool.value
                try {
                    if (OfoAdManager.isEnabled()) {
                        val poolContent = value.adQueue
                        if (!poolContent.isEmpty()) {
                            nativeAd = poolContent.take()
                        }
                    }
                } catch (e: Exception) {
                    //ignored
                }
                // Each insertion grows data by one. The next slot is therefore gap + 1 further on,
                // so gap user cards sit between ads. For example, with first 3 and gap 5, ads land
                // at 3, 9, 15.
                if (nativeAd != null) { //广告存在
                    val adItem = HomeAdItem(nativeAd)
                    data.add(position, adItem)
                    // The adapter position is offset by one when a header layout exists, because
                    // data indices do not count the header.
                    notifyItemInserted(position + (if (hasHeaderLayout()) 1 else 0))
                    compatibilityDataSizeChanged(1)
                    Log.d(
                        OfoAdManager.TAG,
                        "插入广告，位置：$position，当前长度：${data.size}"
                    )
                    adsByPosition.put(position, nativeAd)
                    position += gap + 1
                    continue
                } else {
                    // An empty pool stops the whole pass. Later ads arrive through the onAdLoaded
                    // hook, which schedules another insertion run.
                    Log.d(OfoAdManager.TAG, "插入广告失败，广告为空")
                    break
                }
            }
        }
    }

    /**
     * New items go through the HomeFragment card filter before being appended. Ads are inserted
     * only after the filtered items are in place, so positions are computed on the final list.
     */
    override fun addData(newData: Collection<*>) {
        if (fragment is HomeFragment) {
            super.addData(fragment.getCardFilter().filter(CollectionUtils.toArrayList(newData), true))
        } else {
            super.addData(newData)
        }
        insertNativeAds()
    }

    /**
     * Every item is treated as a CardItem, and its itemType selects the branch. -100 is an ad,
     * -200 is a boost card, -10000 is a party room, and every other type is bound as a UserInfo
     * card.
     */
    override fun convert(holder: BaseViewHolder, item: Any) {
        val card = item as CardItem
        // Ad card: a HomeAdItem without an ad collapses its view to GONE instead of showing an
        // empty frame.
        if (card.itemType == -100) {
            val nativeAd = (card as HomeAdItem).nativeAd
            val binding = HomeAdBinding.bind(holder.itemView)
            if (nativeAd == null) {
                binding.root.visibility = View.GONE
                return
            }
            binding.root.visibility = View.VISIBLE
            binding.mediaView.setMediaContent(nativeAd.mediaContent)
            binding.mediaView.setMediaContent(nativeAd.mediaContent)
            binding.mediaView.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE)
            // The media view is registered on the NativeAdView before setNativeAd, as the Google
            // Mobile Ads native API expects assets to be registered before the ad is attached.
            binding.nativeAdView.setMediaView(binding.mediaView)
            binding.nativeAdView.setNativeAd(nativeAd)
        } else if (card.itemType == -200) {
            holder.setText(R.id.title, (item as HomeBoostItem).cardGuidance.title)
            holder.setText(R.id.desc, item.cardGuidance.description)
        } else if (card.itemType == -10000) {
            val evbeRo = item as EvbeRo
            val message = "convertEvbeRo: " + evbeRo.id
            val msg = StringBuilder()
            if (!TextUtils.isEmpty(message)) {
                msg.append(message)
            }
            val logText = msg.toString()
            if (!TextUtils.isEmpty("CardStackAdapter") && !TextUtils.isEmpty(logText)) {
                LogUtil.log(2, "CardStackAdapter", logText)
            }
            val itemBinding = OfoCardItemPartyRoomBinding.bind(holder.itemView)
            val cardView = itemBinding.roomCard
            // A locked room's card has its name, rule, tags and click handlers cleared.
            if (!evbeRo.is_locked) {
                PartyCardHelper.bindRoom(cardView, evbeRo)
                cardView.binding.roomCard.setOnClickListener(CardClickListener(10))
                cardView.binding.tvRule.text = evbeRo.party_rule
                cardView.binding.tvName.text = evbeRo.name
                // Tag chips are rebuilt from scratch on each bind, so a recycled view never keeps
                // the previous room's tags. A null tag list leaves the container empty.
                cardView.binding.flTags.removeAllViews()
                evbeRo.tag_info_list?.forEach { tagInfo ->
                    val params = FlexboxLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    params.marginEnd = DensityUtil.dp2px(10f)
                    params.bottomMargin = DensityUtil.dp2px(8f)
                    // The chip background is picked per tag by has_back_color. Margins and padding
                    // are converted from dp so chips keep the same spacing on every screen
                    // density.
                    val tagBackground = cardView.context.getDrawable(
                        if (tagInfo.has_back_color) R.drawable.bg_cc3fcf7f_r16
                        else R.drawable.bg_26ffffff_r15
                    )
                    val tagView = TextView(cardView.context)
                    tagView.textSize = 15f
                    tagView.setTextColor(Color.WHITE)
                    tagView.setPadding(
                        DensityUtil.dp2px(10f),
                        DensityUtil.dp2px(4f),
                        DensityUtil.dp2px(10f),
                        DensityUtil.dp2px(4f)
                    )
                    tagView.includeFontPadding = false
                    tagView.text = tagInfo.name
                    tagView.layoutParams = params
                    tagView.background = tagBackground
                    cardView.binding.flTags.addView(tagView)
                }
                ImageLoader.loadPag(cardView.binding.pagviewEnter, "party_room_card_online_anim.pag", 0, 6)
                // The mute icon's visibility and image follow PartyCardHelper's shared flags, so
                // all room cards show the same mute state.
                cardView.binding.ivMute.visibility =
                    if (!PartyCardHelper.showMute) View.GONE else View.VISIBLE
                cardView.binding.ivMute.setImageResource(
                    if (PartyCardHelper.isMuted) R.mipmap.party_room_card_view_mute
                    else R.mipmap.party_room_card_view_unmute
                )
                cardView.binding.ivMute.setOnClickListener(RoomCardClickListener(cardView, 3))
            } else {
                cardView.binding.roomCard.setOnClickListener(null)
                cardView.binding.tvRule.text = ""
                cardView.binding.tvName.text = ""
                cardView.binding.flTags.removeAllViews()
                cardView.binding.ivMute.setOnClickListener(null)
            }
        } else {
            // Types 0 and 1 both reach this branch. Type 1 is the abnormal-picture layout; the
            // rest is the photo card.
            val userInfo = item as UserInfo
            // Only the card at adapter position 0 can show the first-use guide, and only while ads
            // are enabled and showFirstGuide is still true.
            if (holder.adapterPosition == 0) {
                val root = holder.itemView
                if (enableAds && showFirstGuide) {
                    // The new guide stores the card root as MainActivity's guide anchor through a
                    // WeakReference. It then inflates the guide and posts its display 1000 ms
                    // later, after the card has been laid out.
                    if (FeatureFlags.getBoolean("home_guider_is_new", false)) {
                        val activity = TopActivityHolder.current()
                        if (activity != null) {
                            if (activity is MainActivity) {
                                activity.guideAnchor = WeakReference(root)
                            }

                            val binding = OfoNewCardGuideBinding.inflate(
                                LayoutInflater.from(ActivityUtils.getTopActivity())
                            )
                            val left = OfoApp.context.getString(R.string.tap_for_n_last_pic)
                            val result1 = SpannableStringBuilder(left)
                            // Bold starts at character index 7 and runs to the end of each
                            // localized string. The same offset is applied to all three hints.
                            result1.setSpan(
                                StyleSpan(Typeface.BOLD),
                                7,
                                left.length,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            binding.leftTapFor.text = result1

                            val right = OfoApp.context.getString(R.string.tap_for_n_next_pic)
                            val result2 = SpannableStringBuilder(right)
                            result2.setSpan(
                                StyleSpan(Typeface.BOLD),
                                7,
                                right.length,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            binding.rightTapFor.text = result2

                            val bottom = OfoApp.context.getString(R.string.tap_for_n_profile)
                            val result3 = SpannableStringBuilder(bottom)
                            result3.setSpan(
                                StyleSpan(Typeface.BOLD),
                                7,
                                bottom.length,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            binding.bottomTapFor.text = result3

                            root.postDelayed(vt_2(root, activity, this, binding, 3), 1000)
                        }
                    } else {
                        // The older guide clears the flag first, so later binds of position 0 do
                        // not schedule it again. It anchors on cl_root when that child exists and
                        // on the card root otherwise.
                        showFirstGuide = false
                        val rootView = Ref.ObjectRef<View>()
                        rootView.element = root
                        // 如果 root 是 ViewGroup，查找其下的 cl_root
                        if (root is ViewGroup) {
                            val clRoot = root.findViewById<View?>(R.id.cl_root)
                            if (clRoot != null) {
                                rootView.element = clRoot
                            }
                        }
                        rootView.element.postDelayed(
                            androidx.window.embedding.f_2(27, rootView, this),
                            1000
                        )
                    }
                }
            }
            // Abnormal-picture card: the tip and button text come from picturesAbnormal, with
            // local strings as fallbacks when it or its fields are null.
            if (holder.itemViewType == 1) {
                holder.setText(
                    R.id.tip,
                    userInfo.picturesAbnormal?.msg
                        ?: OfoApp.context.getString(R.string.add_a_photo_and_the_number_of_likes_received_will_increase_by_1000)
                )
                holder.setText(
                    R.id.btn,
                    userInfo.picturesAbnormal?.btn_text ?: OfoApp.context.getString(R.string.add_my_photo)
                )
                holder.getView<TextView>(R.id.btn).setOnClickListener(
                    com.applovin.impl.mediation.debugger.ui.testmode.SharedClickListener(card, 17)
                )
                holder.getView<View>(R.id.detail_layout).setOnClickListener(CardClickListener(0))
            } else {
                // A new pager adapter is attached on every bind. The holder's adapter position is
                // passed in so each photo fragment knows which card it belongs to.
                val pager2 = holder.getView<ViewPager2>(R.id.view_pager)
                pager2.adapter = MyPagerAdapter(fragment, pager2, userInfo, holder.adapterPosition)
                val adapter = pager2.adapter as MyPagerAdapter
                adapter.setPhotos(userInfo.photos)
                // Two photos keep 1 page offscreen and three to five keep 2. Any other count
                // leaves whatever limit the recycled pager already had.
                when (userInfo.photos.size) {
                    2 -> pager2.offscreenPageLimit = 1
                    3 -> pager2.offscreenPageLimit = 2
                    4 -> pager2.offscreenPageLimit = 2
                    5 -> pager2.offscreenPageLimit = 2
                    else -> {}
                }
                val indicator = holder.getView<CircleIndicator2>(R.id.indicator)
                indicator.setViewPager(pager2)
                // With one photo, the indicator is hidden but keeps its space, and its outer page
                // callback is unregistered.
                if (userInfo.photos.size == 1) {
                    indicator.visibility = View.INVISIBLE
                    indicator.unRegisterOutOnPageChangeCallback()
                } else {
                    indicator.visibility = View.VISIBLE
                    indicator.registerOutOnPageChangeCallback(IndicatorPageCallback())
                }
                val superLikeTv = holder.getView<TextView>(R.id.super_like_tv)
                val addedYou = holder.getView<TextView>(R.id.added_you)
                val newer = holder.getView<TextView>(R.id.newer)
                val recallReason = holder.getView<TextView>(R.id.recall_reason)
                addedYou.text = userInfo.added_me
                // Badge precedence: super like, then added_me, then recall reason, then the
                // newcomer badge. At most one of the four is visible.
                if (userInfo.superlike?.is_superlike == true) {
                    superLikeTv.visibility = View.VISIBLE
                    addedYou.visibility = View.GONE
                    newer.visibility = View.GONE
                    recallReason.visibility = View.GONE
                } else {
                    superLikeTv.visibility = View.GONE
                    // added_me must be non-null and non-empty to show. Its text is assigned above
                    // whether or not it is shown.
                    if (userInfo.added_me != null && userInfo.added_me?.isNotEmpty()!!) {
                        addedYou.visibility = View.VISIBLE
                        newer.visibility = View.GONE
                        recallReason.visibility = View.GONE
                    } else {
                        addedYou.visibility = View.GONE
                        if (userInfo.recall_reason != null) {
                            recallReason.visibility = View.VISIBLE
                            val drawable = GradientDrawable()
                            var colors: IntArray
                            // Each server color string is parsed in order. A null color list or
                            // any string Color.parseColor rejects replaces the whole array with
                            // two fixed fallback colors.
                            try {
                                colors = IntArray((card as UserInfo).recall_reason?.color!!.size)
                                for ((index, color) in (card as UserInfo).recall_reason?.color!!.withIndex()) {
                                    val parsedColor = Color.parseColor(color)
                                    colors[index] = parsedColor
                                }
                            } catch (e: Exception) {
                                //ignored
                                colors = intArrayOf(
                                    Color.parseColor("#ffff01af"),
                                    Color.parseColor("#ffff715d")
                                )
                            }
                            recallReason.text = userInfo.recall_reason!!.reason
                            // Two or more colors make a left-to-right gradient and exactly one
                            // becomes a solid fill. An empty list sets no color, leaving the
                            // drawable with only its corner radius.
                            if (colors.size > 1) {
                                drawable.colors = colors
                            } else if (colors.isNotEmpty()) {
                                drawable.setColor(colors[0])
                            }
                            drawable.cornerRadius =
                                ScreenUtil.dp2px(OfoApp.context, 8f)
                            drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                            recallReason.background = drawable
                            newer.visibility = View.GONE
                        } else {
                            recallReason.visibility = View.GONE
                            // Newcomer check: account age in seconds against new_comer_condition
                            // hours. For example, a condition of 24 shows the badge for accounts
                            // under 86400 seconds old.
                            newer.visibility =
                                if (AppConfigManager.getConfig()
                                        .is_show_new_comer && TimeUtil.currentSeconds() - userInfo.create_time < AppConfigManager.getConfig().new_comer_condition * 60 * 60
                                ) View.VISIBLE else View.GONE
                        }
                    }
                }
                val newOnlineStatus = holder.getView<TextView>(R.id.new_online_status)

                newOnlineStatus.text = userInfo.online_status

                // Under the home_layout flag, the badge row collapses when all four badges are
                // GONE, and the online-status label shows only for a non-empty status. Without the
                // flag, the label stays hidden.
                if (FeatureFlags.getBoolean("home_layout", false)) {
                    holder.getView<View>(R.id.tag_rl).visibility =
                        if (superLikeTv.visibility == View.GONE && addedYou.visibility == View.GONE && newer.visibility == View.GONE && recallReason.visibility == View.GONE) View.GONE else View.VISIBLE
                    if (userInfo.online_status.isNullOrEmpty()) {
                        newOnlineStatus.visibility = View.GONE
                    } else {
                        newOnlineStatus.visibility = View.VISIBLE
                    }
                } else {
                    newOnlineStatus.visibility = View.GONE
                }

                // One entry per photo holds the index of the HomeCardRules entry that drives that
                // photo's info panel. -1 means no rule.
                val pageDynamicKeys = IntArray(userInfo.photos.size)
                for (i in pageDynamicKeys.indices) {
                    pageDynamicKeys[i] = -1
                }
                // The rules getter re-reads the feature flag on every access, so it is read once
                // here into a local.
                val cardRules = HomeCardRules.cardRules
                if (userInfo.photos.isNotEmpty() && cardRules.isNotEmpty()) {
                    // Photo i searches only rules from index i onward and takes the first one that
                    // matches. For example, with the default rules, an empty bio and some tags,
                    // photo 0 skips bio and takes interest (1), photo 1 takes interest (1), and
                    // photo 2 takes global_info (2).
                    for (i in userInfo.photos.indices) {
                        var findKey = false
                        var j = i
                        while (j < cardRules.size) {
                            if (matches(cardRules[j], userInfo)) {
                                pageDynamicKeys[i] = j
                                findKey = true
                                break
                            }
                            j++
                        }
                        // When no rule from index i matches, the photo reuses the previous photo's
                        // key. A fourth photo with only three rules inherits key 2, and an
                        // unmatched photo 0 stays at -1.
                        if (!findKey) {
                            if (i >= 1) {
                                val preKey = pageDynamicKeys[i - 1]
                                pageDynamicKeys[i] = preKey
                            }
                        }
                    }
                }

                // convert the two-letter country code into its flag emoji
                val region = if (userInfo.raw_loc == UserManager.currentUser.raw_loc) {
                    ""
                } else {
                    // An empty raw_loc falls back to the fixed code "PH". No flag is shown when
                    // the user's location equals the current user's.
                    val userCountry =
                        if (userInfo.raw_loc.isNullOrEmpty()) "PH" else userInfo.raw_loc
                    if (userCountry.isNullOrEmpty()) {
                        ""
                    } else {
                        // Adding 0x1F1A5 to an uppercase ASCII letter gives its Unicode regional
                        // indicator symbol ('A' 0x41 becomes U+1F1E6). Two indicators render as a
                        // flag. This reads two code points, so it assumes a code at least two
                        // characters long.
                        val firstLetter = Character.codePointAt(userCountry, 0) + 0x1F1A5
                        val secondLetter = Character.codePointAt(userCountry, 1) + 0x1F1A5
                        String(Character.toChars(firstLetter)) + String(Character.toChars(secondLetter))
                    }
                }
                // The flag prefix, or nothing, is prepended directly to the nickname.
                holder.setText(
                    R.id.name,
                    region + userInfo.nickname
                )
                    .setText(R.id.age, userInfo.age.toString())
                val age = holder.getView<TextView>(R.id.age)
                // Certified users get the certification icon at the end of the age label. All
                // others have compound drawables cleared so a recycled view drops the icon.
                if (userInfo.certified == true) {
                    age.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0,
                        R.mipmap.home_authentication_certified, 0
                    )
                } else {
                    age.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
                val onlineStatus = holder.getView<TextView>(R.id.online_status)
                val llDynamicInfo = holder.getView<LinearLayout>(R.id.ll_dynamic_info)
                // The callback receives the per-photo rule keys and the region prefix, so it can
                // redraw the dynamic info and online status as the user swipes photos.
                val onPageChangeCallback = DynamicInfoPageCallback(
                    this,
                    llDynamicInfo,
                    onlineStatus,
                    card,
                    pageDynamicKeys,
                    region
                )
                // The callback is also recorded in pageChangeCallbacks so onViewRecycled can
                // unregister it.
                pager2.registerOnPageChangeCallback(onPageChangeCallback)
                pageChangeCallbacks[pager2] = onPageChangeCallback
                // Jumps without animation to the first photo, because the pager view may have come
                // from another card.
                pager2.setCurrentItem(0, false)
                holder.getView<View>(R.id.detail_layout).setOnClickListener(
                    CardDetailClickListener(
                        pager2,
                        holder,
                        this,
                        card,
                        1
                    )
                )

                val clParty = holder.getView<View>(R.id.cl_party)
                val clickChatTv = holder.getView<View>(R.id.click_to_room_chat_tv)
                // The party listener is cleared before any branch, so a recycled card never keeps
                // the previous user's room click.
                clParty.setOnClickListener(null)
                // The party section appears only when the user has both a virtual avatar and a
                // new_party value.
                if (userInfo.virtual_avatar.isNullOrEmpty()
                    || userInfo.new_party.isNullOrEmpty()
                ) {
                    clParty.visibility = View.GONE
                    clickChatTv.visibility = View.GONE
                } else {
                    clParty.visibility = View.VISIBLE
                    ImageLoader.loadImage(
                        holder.getView<ImageView>(R.id.iv_avatar),
                        userInfo.virtual_avatar
                    )
                    val hasRoom = !userInfo.new_party.isNullOrEmpty()
                    // The room background, room label and online dot are hidden first. The room
                    // background and label are then shown when hasRoom holds, and the online dot
                    // stays hidden.
                    holder.getView<View>(R.id.iv_avatar_bg).visibility = View.GONE
                    holder.getView<View>(R.id.room_tv).visibility = View.GONE
                    holder.getView<View>(R.id.iv_online).visibility = View.GONE
                    clickChatTv.visibility = if (hasRoom) View.VISIBLE else View.GONE
                    if (hasRoom) {
                        holder.getView<View>(R.id.iv_avatar_bg).visibility =
                            View.VISIBLE
                        holder.getView<View>(R.id.room_tv).visibility = View.VISIBLE
                        val anim = holder.getView<ImageView>(R.id.anim).drawable
                        if (anim is AnimationDrawable) {
                            anim.start()
                        }
                        // The chat hint is highlighted only once per install, tracked by a
                        // SharedPreferences flag that is set right after the first highlight.
                        if (!SpUtil.getBoolean("click_to_room_chat_shown_already", false)) {
                            ViewEffects.highlight(clickChatTv)
                            SpUtil.putBoolean(
                                "click_to_room_chat_shown_already",
                                true
                            )
                        }
                        clParty.setOnClickListener(
                            com.applovin.mediation.nativeAds.a_2(
                                card,
                                12
                            )
                        )
                        clickChatTv.setOnClickListener(
                            com.applovin.impl.mediation.debugger.ui.testmode.ScreenClickListener(
                                card,
                                17
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Decides whether one card rule applies to a user. bio needs a non-empty bio, interest depends
     * on tag overlap with the current user, and global_info always applies.
     */
    private fun matches(entity: HomeCardEntity, userInfo: UserInfo): Boolean {
        // When bio is set but the user's bio is empty, the check falls through to interest and
        // then to global_info.
        if (entity.bio != null && userInfo.bio.length > 0) {
            return true
        } else if (entity.interest != null) {
            //common_interests
            if (!userInfo.tags.isNullOrEmpty()) {
                if (entity.interest.all) {
                    return true
                }
                // skipSize counts matching (user tag, my tag) pairs. With interest.same, the first
                // shared tag returns true at once.
                var skipSize = 0
                userInfo.tags!!.forEach { tagItem ->
                    UserManager.currentUser.tags?.forEach { myTagItem ->
                        if (tagItem == myTagItem) {
                            if (entity.interest.same) {
                                return true
                            } else {
                                skipSize += 1
                            }
                        }
                    }
                }
                // Without same, the rule applies when the user has more tags than shared matches.
                // For example, 4 tags with 1 shared gives 4 > 1, so it applies.
                if (!entity.interest.same && userInfo.tags!!.size > skipSize) {
                    return true
                }
            }
        }
        // Any rule with global_info matches, even after failing the bio or interest checks.
        if (entity.global_info != null) {
            return true
        }
        return false
    }

    /**
     * Only photo-card holders register pager callbacks, so ad (-100) and abnormal-picture (1)
     * holders are skipped.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        val itemViewType = holder.itemViewType
        if (itemViewType != -100 && itemViewType != 1) {
            val viewPager = holder.getViewOrNull<ViewPager2>(R.id.view_pager)
            if (viewPager != null) {
                if (pageChangeCallbacks.containsKey(viewPager)) {
                    val callback = pageChangeCallbacks[viewPager]
                    if (callback != null) {
                        viewPager.unregisterOnPageChangeCallback(callback)
                    }
                }
                // The map entry is removed even when no callback was found, so the recycled pager
                // is no longer held.
                pageChangeCallbacks.remove(viewPager)
            }
        }
    }

    /**
     * The constructor's position is the card's adapter position. Inside createFragment, the
     * parameter of the same name is the photo index, and this.position refers to the card.
     */
    inner class MyPagerAdapter(
        fragment: Fragment,
        val pager: ViewPager2,
        val userInfo: UserInfo,
        val position: Int
    ) : FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int): Fragment {
            val fragment = CardPhotoFragment()
            fragment.pager = pager
            fragment.userInfo = userInfo
            // Each photo fragment gets its photo URL, the photo index, the card position, and the
            // source "home" as arguments.
            fragment.arguments = BundleUtil.bundleOf(
                Pair("data", photos[position]),
                Pair("photo_position", position),
                Pair("user_position", this.position),
                Pair("source", "home")
            )
            return fragment
        }

        override fun getItemCount(): Int {
            return photos.size
        }

        /**
         * The adapter keeps its own copy of the photo list.
         */
        val photos = ArrayList<String>()
        /**
         * Replaces every photo and notifies a full change, so getItemCount matches the new list at
         * once.
         */
        fun setPhotos(photos: List<String>) {
            this.photos.clear()
            this.photos.addAll(photos)
            notifyDataSetChanged()
        }
    }

    /**
     * A fun interface, so callers can pass a lambda receiving the user and an action string.
     */
    fun interface OnCardActionListener {
        fun onCardAction(info: UserInfo, action: String)
    }

    /**
     * Every ad recorded in adsByPosition is destroyed and the map cleared before new data goes in,
     * because the old ad items are dropped with the old list.
     */
    override fun setList(list: List<*>?) {
        for (i in 0 until adsByPosition.size()) {
            val position = adsByPosition.keyAt(i)
            val ad = adsByPosition.valueAt(i)
            ad.destroy()
        }
        adsByPosition.clear()
        // For a HomeFragment host, the list is filtered first, and then the filter's filtered,
        // duplicate and blocked counters are reset to zero for the next batch.
        if (fragment is HomeFragment) {
            super.setList(fragment.getCardFilter().filter(list as ArrayList<Any?>?, true))
            val cardFilter = fragment.getCardFilter()
            cardFilter.filteredCount = 0
            cardFilter.duplicateCount = 0
            cardFilter.blockedCount = 0
        } else {
            super.setList(list)
        }
        insertNativeAds()
    }

    /**
     * These values are read from config once, when the companion is first initialized. Later
     * config changes do not reach them.
     */
    companion object {
        val firstAdPosition = AppConfigManager.getConfig().ad_rule.home_list_ad_pos_first
        val adGap = AppConfigManager.getConfig().ad_rule.home_list_ad_gap
    }

    /**
     * Init blocks and property initializers run in textual order. The hook installed here is
     * therefore already in the pool when adLoadedHandler below captures it.
     */
    init {
        fragment.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    mainHandler.removeCallbacksAndMessages(null)
                    // The hook is reset only if it is still this adapter's, compared by identity,
                    // so a hook installed later by another adapter is left in place.
                    if (OfoAdManager.nativeAdPool.value.onAdLoaded === adLoadedHandler) {
                        OfoAdManager.nativeAdPool.value.onAdLoaded = {}
                    }
                }
            }
        })
        // Type 0 is the photo card, -10000 the party room, 1 the abnormal-picture card, -100 the
        // native ad and -200 the boost card.
        addItemType(
            0,
            R.layout.ofo_card_item_view_new
        )
        addItemType(
            -10000,
            R.layout.ofo_card_item_party_room
        )
        addItemType(
            1,
            R.layout.ofo_card_item_view_abnormal_picture
        )
        addItemType(
            -100,
            R.layout.home_ad
        )
        addItemType(
            -200,
            R.layout.boost_card_view
        )
        // Each ad loaded into the shared pool posts an insertion run on the UI executor with this
        // adapter as its token.
        OfoAdManager.nativeAdPool.value.onAdLoaded = {
            UiExecutor.post(InsertAdRunnable(this@CardStackAdapter), this@CardStackAdapter) // 添加广告
        }
    }

    /**
     * Holds the hook installed in init. The ON_DESTROY observer compares against it.
     */
    private val adLoadedHandler = OfoAdManager.nativeAdPool.value.onAdLoaded

    val lock = Any()

    /**
     * Rules for the dynamic info panel under each photo, in priority order. Their list index is
     * what the per-photo keys in convert store.
     */
    object HomeCardRules {
        val cardRules: List<HomeCardEntity>
            get() {
                var cardRules =
                    FeatureFlags.getList(
                        HomeCardEntity::class.java,
                        "home_card_show_info"
                    )
                // When the feature flag gives no rules, three defaults are used: bio (up to 5
                // lines), interest that matches any tags (up to 3 lines), and global info sorted
                // by zodiac then position.
                if (cardRules.isEmpty()) {
                    cardRules = ArrayList()
                    cardRules.add(
                        HomeCardEntity(
                            bio = HomeCardBioBean().apply {
                                index = 1
                                max_line = 5
                            }
                        )
                    )
                    cardRules.add(
                        HomeCardEntity(
                            interest = HomeCardInterestBean(all = true).apply {
                                index = 1
                                max_line = 3
                            }
                        )
                    )
                    cardRules.add(
                        HomeCardEntity(
                            global_info = HomeCardGlobalInfoBean().apply {
                                index = 1
                                inner_sort = ListUtils.listOf(
                                    "zodiac",
                                    "position"
                                )
                            }
                        )
                    )
                }
                return cardRules
            }
    }
}
