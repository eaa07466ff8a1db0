/*
 * Shows a party room's mic seats by inflating one of several seat layouts chosen by a numeric
 * mode, and binds each avatar child to the seat index given by its position. applyRoomMode
 * inflates the real layout, and refreshAvatars then pushes the mic list onto the avatars, resets
 * gift animations between seats whose occupants changed, and places couple badges over adjacent
 * linked seats. A separate preview path stacks a second layout above the real one at child 0 and
 * hides child 0 until resetTryLayout shows it again. EventBus events drive both paths, and the
 * view is registered only while attached.
 */
package com.sylabex.party.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.exifinterface.media.TrackingHelpers
import app.party.envelope.AvatarLayoutHelper
import com.sylabex.app.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.base.ext.ScreenUtils as DensityUtils
import app.base.ext.ScreenUtils as ScreenUtils2
import java.util.LinkedList
import app.party.IndexHolder
import app.party.PartyChatManager
import app.party.PartyChatManager as PartyManager
import party.PartyLoadRoomModeEvent
import app.party.PartySession

class PartyAvatarLayout(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Avatar children of the real layout in layout order, so list position is the mic index used
     * by getAvatarView and refreshAvatars.
     */
    val avatarViews = mutableListOf<BasePartyAvatarView>()
    /**
     * Avatar children of the preview layout; filled by inflateTryLayout and cleared by
     * resetTryLayout.
     */
    val tryAvatarViews = mutableListOf<BasePartyAvatarView>()
    /**
     * Gift animation children in layout order; each pairIndexMap value indexes this list.
     */
    val giftAnimViews = mutableListOf<PartyAvatarBetweenGiftAnimView>()
    /**
     * Keys are "from,to" mic indices written as text; refreshAvatars splits them on the comma and
     * findPairIndex builds the same form.
     */
    val pairIndexMap = mutableMapOf<String, Int>()
    /**
     * -1 matches no mode, so the first applyRoomMode call always inflates a layout.
     */
    var mode = -1
    /**
     * Compared with mode so that previewing the mode already shown only restores the real layout.
     */
    var tryMode = -1
    private val layoutId: Int
        get() {
            return R.layout.view_party_avatar_layout
        }
    /**
     * Must be set before refreshAvatars, refreshTryAvatar or getUserIdAt run, because they
     * dereference it with !!.
     */
    var roomState: PartySession? = null
    /**
     * For CPair(2, 3) this gives "tag_2_3"; it is kept in the badge's tag so the impression event
     * fires only when a badge shows a different pair.
     */
    private val AvatarLayoutHelper.CPair.markId
        get() = "tag_${first}_${second}"


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is paired with unregister on detach, so the subscriber methods below
        // receive events only while the view is attached.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    /**
     * Adds the preview on top of the real layout: it adds the new view, hides child 0, then drops
     * the previous preview. Example: children [real, oldPreview, newPreview] give childCount 3, so
     * index 1 is removed.
     */
    fun inflateTryLayout(layout: Int) {
        if (tryMode == mode) {
            resetTryLayout()
            return
        }
        // attachToRoot is false because the view is added below with explicit match-parent width
        // and wrap-content height.
        val view = LayoutInflater.from(context).inflate(layout, this, false) as ViewGroup
        addView(view, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        getChildAt(0)?.visibility = View.GONE;
        if (childCount > 2) {
            removeViewAt(childCount - 2)
        }
        tryAvatarViews.clear()
        (0 until view.childCount).forEach { index ->
            val viewChild = view.getChildAt(index)
            if (viewChild is BasePartyAvatarView) {
                tryAvatarViews.add(viewChild)
                // The bound index counts avatar children only, so non-avatar siblings do not shift
                // seat numbers.
                viewChild.bindUser(roomState, tryAvatarViews.size - 1)
            }
        }
    }

    /**
     * Removes the preview children above index 0 and makes the real layout visible again;
     * applyRoomMode also calls this when the mode is unchanged.
     */
    fun resetTryLayout() {
        if (childCount > 1) {
            val child = childCount
            for (i in 1 until child) {
                removeViewAt(i)
            }
            tryAvatarViews.clear()
        }
        val viewChild = getChildAt(0)
        viewChild?.visibility = View.VISIBLE
    };

    /**
     * Rebuilds the real layout from scratch, removing every child including any preview. It reads
     * mode for the pair table, so mode must be set before the call, as applyRoomMode does.
     */
    fun inflateLayoutForMode(layout: Int) {
        removeAllViews()
        val view = LayoutInflater.from(context).inflate(layout, this, false) as ViewGroup
        addView(view, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        avatarViews.clear()
        giftAnimViews.clear()
        pairIndexMap.clear()
        (0 until view.childCount).forEach { index ->
            val viewChild = view.getChildAt(index)
            if (viewChild is BasePartyAvatarView) {
                avatarViews.add(viewChild)
                viewChild.bindUser(roomState, avatarViews.size - 1)
            } else if (viewChild is PartyAvatarBetweenGiftAnimView) {
                giftAnimViews.add(viewChild)
            }
        }
        // A seat pair missing from a mode's table gets no gift animation. For mode 7, pair 0,1
        // uses giftAnimViews[0] and pair 4,5 uses giftAnimViews[1]; unknown modes reuse the mode 1
        // table.
        when (mode) {
            1 -> {
                pairIndexMap["0,1"] = 0
                pairIndexMap["1,2"] = 1
                pairIndexMap["2,3"] = 2
                pairIndexMap["3,4"] = 3
                pairIndexMap["5,6"] = 4
                pairIndexMap["6,7"] = 5
                pairIndexMap["7,8"] = 6
                pairIndexMap["8,9"] = 7
            }

            2 -> {
                pairIndexMap["1,2"] = 0
                pairIndexMap["3,4"] = 1
                pairIndexMap["5,6"] = 2
                pairIndexMap["6,7"] = 3
                pairIndexMap["7,8"] = 4
                pairIndexMap["8,9"] = 5
            }

            3 -> {
                pairIndexMap["0,1"] = 0
                pairIndexMap["2,3"] = 1

                pairIndexMap["4,5"] = 2
                pairIndexMap["6,7"] = 3
                pairIndexMap["8,9"] = 4
            }

            4 -> {
                pairIndexMap["0,1"] = 0
                pairIndexMap["1,2"] = 1
                pairIndexMap["2,3"] = 2
                pairIndexMap["3,4"] = 3
                pairIndexMap["5,6"] = 4
                pairIndexMap["6,7"] = 5
                pairIndexMap["7,8"] = 6
                pairIndexMap["8,9"] = 7
                pairIndexMap["10,11"] = 8
                pairIndexMap["11,12"] = 9
                pairIndexMap["12,13"] = 10
                pairIndexMap["13,14"] = 11
            }

            5 -> {
                pairIndexMap["0,1"] = 0
                pairIndexMap["1,2"] = 1
                pairIndexMap["2,3"] = 2
                pairIndexMap["3,4"] = 3
            }

            6 -> {
                pairIndexMap["0,1"] = 0
                pairIndexMap["1,2"] = 1
                pairIndexMap["4,5"] = 2
                pairIndexMap["7,8"] = 3
                pairIndexMap["8,9"] = 4
            }

            7 -> {
                pairIndexMap["0,1"] = 0
                pairIndexMap["4,5"] = 1
            }

            8 -> {
                pairIndexMap["0,1"] = 0
                pairIndexMap["1,2"] = 1
                pairIndexMap["3,4"] = 2
                pairIndexMap["4,5"] = 3
                pairIndexMap["6,7"] = 4
                pairIndexMap["7,8"] = 5
            }

            9 -> {
                pairIndexMap["0,1"] = 0
                pairIndexMap["2,3"] = 1
                pairIndexMap["4,5"] = 2
            }

            else -> {
                pairIndexMap["0,1"] = 0
                pairIndexMap["1,2"] = 1
                pairIndexMap["2,3"] = 2
                pairIndexMap["3,4"] = 3
                pairIndexMap["5,6"] = 4
                pairIndexMap["6,7"] = 5
                pairIndexMap["7,8"] = 6
                pairIndexMap["8,9"] = 7
            }
        }
    }

    /**
     * Lazy, so the helper is first built when refreshAvatars needs it, not when the view is
     * constructed.
     */
    private val micLoverHelperLazy = lazy {
        AvatarLayoutHelper(this)
    }
    private val micLoverHelper get() = micLoverHelperLazy.value

    /**
     * Syncs the views with the session's mic list in three steps: seat status, gift animation
     * resets, then couple badge placement.
     */
    fun refreshAvatars(
        isMicLayoutChanged: Boolean
    ) {
        val microList = roomState!!.state.micList
        roomState!!.room.micGuideIndex = -1

        microList.forEachIndexed { index, microInfo ->
            if (index >= avatarViews.size) return@forEachIndexed
            val avatarView = avatarViews[index]
            avatarView.setMicStatus(microInfo, false)
        }

        // After a layout change every gift animation and avatar is reset; otherwise only
        // animations whose seats changed.
        if (isMicLayoutChanged) {
            giftAnimViews.forEach { it.resetGift() }
            avatarViews.forEach { it.release() }
        } else {
            pairIndexMap.forEach { (pairKey, animViewIndex) ->
                val (fromIndex, toIndex) = pairKey.split(",").map { it.toInt() }
                if (fromIndex !in microList.indices || toIndex !in microList.indices) return@forEach

                val animView = getGiftAnimView(animViewIndex)
                if (animView != null) {
                    val fromMicInfo = microList[fromIndex]
                    val toMicInfo = microList[toIndex]
                    val referenceFromMicInfo = animView.fromMicStatus
                    val referenceToMicInfo = animView.toMicStatus
                    // Only animations that recorded both endpoint statuses are checked; one is
                    // reset when either seat is now empty or holds a user other than the recorded
                    // one.
                    if (referenceFromMicInfo != null && referenceToMicInfo != null) {
                        val fromUserInfo = fromMicInfo?.userInfo
                        val toUserInfo = toMicInfo?.userInfo
                        val referenceFromUserInfo = referenceFromMicInfo.userInfo
                        val referenceToUserInfo = referenceToMicInfo.userInfo
                        if (fromUserInfo == null || toUserInfo == null || fromUserInfo != referenceFromUserInfo || toUserInfo != referenceToUserInfo) {
                            animView.resetGift()
                        }
                    }
                }
            }
        }

        //寻找的情侣麦的相关配置
        val helper = micLoverHelper
        val rules = helper.layoutRules[helper.avatarLayout.mode] ?: return
        val layout = helper.avatarLayout
        // Couple data is read from the manager's current session, not from roomState.
        val rule =
            PartyChatManager.getInstance().session ?: return
        val microInfos = rule.state.micList!!
        val slots = helper.secondSlots
        slots.clear()
        // A seat and the next one form a couple when the first is occupied, has a couple_uid, and
        // the next seat's virtual_uid equals it. The pair is kept only if one rule range holds
        // both seats: range (0, 3) accepts seats 2 and 3, while ranges (0, 1) and (2, 3) reject
        // seats 1 and 2.
        microInfos.forEachIndexed { first, it ->
            val second = first + 1
            if (it.userInfo != null && !it.couple_uid.isNullOrEmpty()) {
                //保证第一个位置不为空的前提下
                val partnerMicInfo = microInfos.getOrNull(second)
                if (partnerMicInfo != null
                    && partnerMicInfo.userInfo?.virtual_uid == it.couple_uid
                ) {
                    for (item in rules) {
                        val (ruleFirst, ruleSecond) = item
                        if (first in ruleFirst..ruleSecond && second in ruleFirst..ruleSecond) {
                            slots.add(AvatarLayoutHelper.CPair(first, second))
                            break
                        }
                    }
                }
            }
        }
        //取全局的LoverView
        val loverViews: LinkedList<View?> = LinkedList(helper.firstSlots)
        helper.firstSlots.clear()
        if (slots.isNotEmpty()) {
            slots.forEach { slot ->
                val firstView = layout.getAvatarView(slot.first)
                val secondView = layout.getAvatarView(slot.second)
                if (firstView != null && secondView != null) {
                    val firstViewRect = Rect().apply { firstView.getHitRect(this) }
                    val secondViewRect = Rect().apply { secondView.getHitRect(this) }//Rect获取子View的实际大小
                    val view: View = loverViews.poll()
                        ?: ImageView(layout.context).apply { setImageResource(R.drawable.party_mic_lover) }
                    val parent = view.parent
                    // A badge is moved only when it sits under another parent; one already inside
                    // the first child keeps its place.
                    if (parent != null && parent != layout.getChildAt(0)) {
                        (parent as ViewGroup).removeView(view)
                    }
                    if (view.parent == null) {
                        val first = (layout.getChildAt(0) as? ViewGroup)
                        first?.addView(
                            view,
                            0,
                            ViewGroup.LayoutParams(DensityUtils.dpToPx(73F), DensityUtils.dpToPx(68F))
                        )
                    }
                    // INVISIBLE rather than GONE, so the badge still takes part in layout before
                    // positionBadge places it.
                    view.visibility = View.INVISIBLE
                    helper.firstSlots.add(view)
                    val id = slot.markId
                    if (view.tag != id) {
                        TrackingHelpers.trackPageEvent("impr", "party_room", "cp_sign", "party")
                        view.tag = id
                    }
                    // The mic list is read at click time, so the dialog uses the seats' current
                    // occupants; it opens only when both seats have sps.
                    view.setOnClickListener {
                        val firstMicListInfo = rule.state.micList.getOrNull(slot.first)
                        val secondMicListInfo = rule.state.micList.getOrNull(slot.second)
                        val firstSps = firstMicListInfo?.sps
                        val secondSps = secondMicListInfo?.sps
                        if (firstSps != null && secondSps != null) {
                            PartyManager.getInstance().loverShipDialog(
                                firstSps, secondSps,
                                firstMicListInfo?.couple_uid
                            )
                        }
                    }
                    if (firstViewRect.width() == 0) {
                        // Not laid out yet: position the badge once layout has run
                        layout.post {
                            AvatarLayoutHelper.positionBadge(
                                firstViewRect,
                                helper,
                                firstView,
                                secondViewRect,
                                secondView,
                                view
                            )
                        }
                    } else {
                        AvatarLayoutHelper.positionBadge(
                            firstViewRect,
                            helper,
                            firstView,
                            secondViewRect,
                            secondView,
                            view
                        )
                    }
                }
            }
        }
        // Badges not reused in this pass are removed from the first child, so one badge remains
        // per couple pair.
        while (loverViews.isNotEmpty()) {
            (layout.getChildAt(0) as? ViewGroup)?.removeView(loverViews.poll())
        }
    }

    @Subscribe
    fun onPartyLoadRoomMode(event: PartyLoadRoomModeEvent) {
        // Uses room_mode from roomState and falls back to 1 when there is no session or room.
        val roomMode = roomState?.room?.room_mode ?: 1
        applyRoomMode(roomMode)
    }

    @Subscribe
    fun onPartyTryRoomMode(event: IndexHolder) {//当前试试
        // The event's index is taken as the mode to preview.
        tryMode = event.index;
        tryRoomMode()
    }

    private fun tryRoomMode() {
        // Mirrors the mapping in applyRoomMode; mode 3 picks the small layout when the screen is
        // at most 350dp wide.
        when (tryMode) {
            1 -> inflateTryLayout(layoutId)
            2 -> inflateTryLayout(R.layout.view_party_avatar_layout2)
            3 -> {
                val screenWidthDp = DensityUtils.pxToDp(ScreenUtils2.getScreenWidth())
                if (screenWidthDp <= 350) {
                    inflateTryLayout(R.layout.view_party_avatar_layout3_small)
                } else {
                    inflateTryLayout(R.layout.view_party_avatar_layout3)
                }
            }

            4 -> inflateTryLayout(R.layout.view_party_avatar_layout4)
            5 -> inflateTryLayout(R.layout.view_party_avatar_layout5)
            6 -> inflateTryLayout(R.layout.view_party_avatar_layout6)
            7 -> inflateTryLayout(R.layout.view_party_avatar_layout7)
            8 -> inflateTryLayout(R.layout.view_party_avatar_layout8)
            9 -> inflateTryLayout(R.layout.view_party_avatar_layout9)
            else -> inflateTryLayout(layoutId)
        }
        // Also runs after a reset, when tryAvatarViews is empty and the loop ends at the first
        // entry.
        refreshTryAvatar()
    }

    private fun refreshTryAvatar() {
        val microList = roomState!!.state.micList

        microList.forEachIndexed { index, microInfo ->
            if (index >= tryAvatarViews.size) return
            val avatarView = tryAvatarViews[index]
            // Passes true where refreshAvatars passes false.
            avatarView.setMicStatus(microInfo, true)
        }
    }

    fun applyRoomMode(mode: Int) {
        // A repeated mode only removes the preview. A new mode is stored before inflating because
        // inflateLayoutForMode reads it for the pair table, and the refresh is told the layout
        // changed.
        if (this.mode == mode) {
            resetTryLayout()
            return
        }
        this.mode = mode
        when (mode) {
            1 -> inflateLayoutForMode(layoutId)
            2 -> inflateLayoutForMode(R.layout.view_party_avatar_layout2)
            3 -> {
                val screenWidthDp = DensityUtils.pxToDp(ScreenUtils2.getScreenWidth())
                if (screenWidthDp <= 350) {
                    inflateLayoutForMode(R.layout.view_party_avatar_layout3_small)
                } else {
                    inflateLayoutForMode(R.layout.view_party_avatar_layout3)
                }

            }

            4 -> inflateLayoutForMode(R.layout.view_party_avatar_layout4)
            5 -> inflateLayoutForMode(R.layout.view_party_avatar_layout5)
            6 -> inflateLayoutForMode(R.layout.view_party_avatar_layout6)
            7 -> inflateLayoutForMode(R.layout.view_party_avatar_layout7)
            8 -> inflateLayoutForMode(R.layout.view_party_avatar_layout8)
            9 -> inflateLayoutForMode(R.layout.view_party_avatar_layout9)
            else -> inflateLayoutForMode(layoutId)
        }
        refreshAvatars(isMicLayoutChanged = true)
    }

    fun getAvatarView(micIndex: Int): BasePartyAvatarView? {
        // Returns null for any index outside the avatar list.
        val result = if (micIndex in avatarViews.indices) avatarViews[micIndex] else null
        return result
    }

    fun getUserIdAt(micIndex: Int): String {
        val micList = roomState!!.state.micList
        // Returns an empty string for an index outside the mic list; roomState must be non-null.
        return if (micIndex in micList.indices) micList[micIndex].userId
        else ""
    }

    /**
     * The parameter indexes the gift animation list, the value kept in pairIndexMap, not a seat.
     */
    fun getGiftAnimView(micIndex: Int): PartyAvatarBetweenGiftAnimView? {
        return if (micIndex in giftAnimViews.indices) giftAnimViews[micIndex]
        else null
    }

    fun findPairIndex(from: Int, to: Int): Int {
        // Returns -1 when the pair is absent from the current table; order matters, so (2, 1) does
        // not find key "1,2".
        return pairIndexMap["$from,$to"] ?: -1
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
