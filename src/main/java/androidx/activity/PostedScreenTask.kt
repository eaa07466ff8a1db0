/*
 * Runs one piece of deferred UI work, picked by the integer kind, against a target object that the
 * caller passes in along with that kind. A caller builds the task with a target and a kind and
 * posts it to a Handler or View, so it runs later on that thread; because nearly every branch
 * touches views, it has to run on the UI thread. Most branches make a single call, but kind 26
 * takes one message from a gift queue, animates it, and posts a fresh task of the same kind with a
 * 200 ms delay when that message cannot be shown and more are waiting. Some branches also read or
 * write shared state: the AvatarAnimHelper flag, an MMKV key, and the PartyChatManager session.
 */
package androidx.activity

import com.blankj.utilcode.util.KeyboardUtils
import android.content.Context
import android.view.View
import app.party.avatar.AvatarAnimEvent
import app.party.avatar.AvatarAnimHelper
import app.party.avatar.UnderAvatarAnimDialog
import com.sylabex.ofo.business.chat.OfoConversationListFragment
import com.sylabex.ofo.business.login.phone.PhoneLoginActivity
import com.sylabex.party.PartyHomeFragment
import com.sylabex.party.coverphoto.PartyEditCoverPhotoActivity
import com.sylabex.party.dialog.animation.AvatarAnim
import com.sylabex.third.floatingview.PartyChatFloatingView
import app.config3.AsrConfig
import org.greenrobot.eventbus.EventBus as EventDispatcher
import app.ui2.loadImage
import app.dialog.match.VoiceMatchFragment
import app.party.PartyChatManager
import app.recharge.LimitTimeBenefitsDialog
import app.recharge.MonthEndRechargeDialog
import app.util3.LogManager
import analytics.GAEvent
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.ext.ScreenUtils
import app.util3.MmkvStore
import com.sylabex.ofo.business.chat.views.MaskView
import com.sylabex.party.view.GiftGuideOverlay
import com.sylabex.party.view.GiftGuideStep1Binding
import com.sylabex.party.view.GiftGuideStep1Controller
import com.sylabex.party.view.MaskOverlayClickListener
import party.gift2.GiftDialog

/**
 * Posted task that runs the work selected by [kind] on [target].
 */
class PostedScreenTask(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {

    /**
     * The order of the when branches does not matter, because each kind matches exactly one
     * branch; 28 is placed before 26 and 27 only by where it appears in the code.
     */
    override fun run() {
        // Each branch casts target to its own expected type, so a mismatched pair of target and kind
        // throws ClassCastException.
        when (kind) {
            15 -> {
                val dialog = target as LimitTimeBenefitsDialog
                dialog.showContentWithAnimation()
            }
            16 -> {
                val dialog = target as MonthEndRechargeDialog
                dialog.startEntryAnimation()
            }
            17 -> {
                val fragment = target as OfoConversationListFragment
                fragment.showPartyCardGuide()
            }
            19 -> {
                val activity = target as PhoneLoginActivity
                // Focusability is set before requestFocus because requestFocus does nothing on a
                // view that cannot take focus; the keyboard is shown only after focus is in place.
                activity.binding.inputField.isFocusable = true
                activity.binding.inputField.isFocusableInTouchMode = true
                activity.binding.inputField.requestFocus()
                KeyboardUtils.showSoftInput(activity.binding.inputField)
            }
            20 -> {
                val fragment = target as VoiceMatchFragment
                fragment.binding.clapTip.root.visibility = View.GONE
            }
            // Only exceptions thrown by LogManager.init are swallowed; the cast above it sits
            // outside the try, so a wrong target still throws.
            22 -> {
                val context = target as Context
                try {
                    LogManager.init(context)
                } catch (e: Exception) {
                    // initialization failures are ignored
                }
            }
            23 -> {
                val fragment = target as PartyHomeFragment
                val fallTab = fragment.fallTab
                // A fallTab of "hot" selects page 2 when the enable_foru_tab config is on, and
                // that config is treated as on when it is absent; otherwise it selects page 1.
                // "foru" also selects page 1. Any other value, including null, leaves the pager
                // where it is.
                if ("hot" == fallTab) {
                    if (AsrConfig.getBoolean("enable_foru_tab", true)) {
                        fragment.binding.viewPager.setCurrentItem(2)
                    } else {
                        fragment.binding.viewPager.setCurrentItem(1)
                    }
                } else if ("foru" == fallTab) {
                    fragment.binding.viewPager.setCurrentItem(1)
                }
            }
            24 -> {
                val activity = target as PartyEditCoverPhotoActivity
                activity.showLoading()
            }
            25 -> {
                val adapter = target as UnderAvatarAnimDialog.AvatarAnimAdapter
                // Setting the index to -1 and then calling notifyDataSetChanged rebinds every row,
                // so no item appears selected.
                adapter.selectedIndex = -1
                adapter.notifyDataSetChanged()
            }
            28 -> {
                val avatarAnim = target as AvatarAnim
                // The flag is cleared before the event is posted, so any subscriber that reads
                // hasPendingAnim while handling the event already sees false.
                AvatarAnimHelper.hasPendingAnim = false
                EventDispatcher.getDefault().post(AvatarAnimEvent(avatarAnim, false))
            }
            26 -> {
                // Flies the next queued gift from the sender's seat to the receiver's seat.
                val layout = target as com.sylabex.party.gift.FlyMicGiftLayout
                val queue = layout.giftQueue
                if (!queue.isEmpty()) {
                    // The message is taken off the queue before any check, so it is dropped, with
                    // no retry posted, when the session or avatar layout is null or the layout is
                    // paused.
                    val msg = queue.pop()
                    if (layout.partySession != null && layout.avatarLayout != null && !layout.isPaused) {
                        val file = app.party.view.ImagePreloader.getCachedFile(msg.fileid)
                        // When no cached file exists, a preload is only requested; this flight
                        // still goes ahead and simply has no PAG animation.
                        if (file == null) {
                            app.party.view.ImagePreloader.preload(msg.fileid, "")
                        }
                        var fromIndex = layout.partySession!!.indexOfUser(msg.from)
                        val toIndex = layout.partySession!!.indexOfUser(msg.to)
                        // When both indexes are -1, neither user is seated, and a retry is posted
                        // only if more gifts are waiting. When both point to the same seat (a user
                        // gifting themselves), fromIndex is set to -1 so the flight starts from
                        // the default point instead.
                        if (fromIndex == toIndex) {
                            if (toIndex == -1) {
                                if (layout.giftQueue.isEmpty()) {
                                    return
                                }
                                layout.flyHandler.postDelayed(PostedScreenTask(layout, 26), 200L)
                                return
                            }
                            fromIndex = -1
                        }
                        // A receiver with no seat, or a seat with no view, means this message is
                        // discarded; the next one is tried after 200 ms.
                        if (toIndex == -1) {
                            if (!layout.giftQueue.isEmpty()) {
                                layout.flyHandler.postDelayed(PostedScreenTask(layout, 26), 200L)
                            }
                        } else {
                            val targetView = layout.avatarLayout!!.getAvatarView(toIndex)
                            if (targetView == null) {
                                if (!layout.giftQueue.isEmpty()) {
                                    layout.flyHandler.postDelayed(PostedScreenTask(layout, 26), 200L)
                                }
                            } else {
                                var fromView: android.view.ViewGroup? = null
                                if (fromIndex != -1) {
                                    fromView = layout.avatarLayout!!.getAvatarView(fromIndex)
                                }
                                val start = IntArray(2)
                                val end = IntArray(2)
                                // The default start point is relative to the avatar layout and
                                // sits below its center. For example, with a width of 1080, a
                                // height of 600 and 30 dp equal to 90 px, start = (540 - 90, 90 +
                                // 600) = (450, 690).
                                if (fromView == null) {
                                    start[0] = layout.avatarLayout!!.width / 2 - app.base.ext.ScreenUtils.dp2px(30.0f)
                                    val height = layout.avatarLayout!!.height
                                    start[1] = app.base.ext.ScreenUtils.dp2px(30.0f) + height
                                } else {
                                    // A seated sender uses its avatar's window position, raised by
                                    // 30 dp.
                                    fromView.getLocationInWindow(start)
                                    start[1] -= app.base.ext.ScreenUtils.dp2px(30.0f)
                                }
                                targetView.getLocationInWindow(end)
                                // The flying image starts at the sender avatar's size, or at 70 dp
                                // square when there is no sender view, and the width and height
                                // animators below grow or shrink it to the receiver's size.
                                val giftView = android.widget.ImageView(layout.context)
                                app.ui2.loadImageSimple(giftView, msg.thumbnail)
                                layout.addView(
                                    giftView,
                                    android.widget.FrameLayout.LayoutParams(
                                        fromView?.width ?: app.base.ext.ScreenUtils.dp2px(70.0f),
                                        fromView?.height ?: app.base.ext.ScreenUtils.dp2px(70.0f)
                                    )
                                )
                                // The file and the view are wrapped in Ref holders so the same
                                // mutable references can be passed to the end listener; both stay
                                // null when no cached file exists.
                                val pagFile = kotlin.jvm.internal.Ref.ObjectRef<org.libpag.PAGFile?>()
                                val pagView = kotlin.jvm.internal.Ref.ObjectRef<org.libpag.PAGImageView?>()
                                if (file != null) {
                                    pagFile.element = org.libpag.PAGFile.Load(file.absolutePath)
                                    val view = org.libpag.PAGImageView(layout.context)
                                    view.setComposition(pagFile.element)
                                    view.setRepeatCount(1)
                                    pagView.element = view
                                }
                                val animView = pagView.element
                                if (animView != null) {
                                    animView.addListener(party.gift2.PagAnimationListener(animView, layout, giftView))
                                    layout.addView(animView, android.widget.FrameLayout.LayoutParams(targetView.width, targetView.height))
                                    // The PAG view is added at the receiver's size but starts
                                    // hidden; nothing in this task makes it visible.
                                    animView.visibility = android.view.View.GONE
                                }
                                val startX = start[0]
                                val startY = start[1]
                                val startPoint = party.gift2.Point(startX, startY)
                                val endX = end[0]
                                // The end point is the receiver's window position raised by 30 dp,
                                // matching the lift applied to a seated sender's start.
                                val endY = end[1] - app.base.ext.ScreenUtils.dp2px(30.0f)
                                val endPoint = party.gift2.Point(endX, endY)
                                // The control point sits 30 dp left of the horizontal midpoint and
                                // 80 dp above the start. For example, with start (450, 690), end
                                // (800, 300) and 30 dp equal to 90 px, control = (1250 / 2 - 90,
                                // 690 - 240) = (535, 450), using integer division.
                                val controlX = (startX + endX) / 2 - app.base.ext.ScreenUtils.dp2px(30.0f)
                                val controlY = startY - app.base.ext.ScreenUtils.dp2px(80.0f)
                                val controlPoint = party.gift2.Point(controlX, controlY)
                                // The PAG view is placed at the end point before the flight
                                // starts, so it already covers the receiver when it is shown.
                                pagView.element?.x = endX.toFloat()
                                pagView.element?.y = endY.toFloat()
                                val moveAnimator = android.animation.ValueAnimator.ofObject(
                                    com.sylabex.party.gift.FlyMicGiftLayout.BezierEvaluator(controlPoint), startPoint, endPoint
                                )
                                moveAnimator.duration = 600L
                                val widthAnimator = android.animation.ValueAnimator.ofInt(
                                    fromView?.width ?: app.base.ext.ScreenUtils.dp2px(70.0f), targetView.width
                                )
                                // The layout params are reassigned, not just edited in place, so
                                // that every update triggers a relayout of the image.
                                widthAnimator.addUpdateListener { giftView.layoutParams = giftView.layoutParams.apply { width = it.animatedValue as Int } }
                                val heightAnimator = android.animation.ValueAnimator.ofInt(
                                    fromView?.height ?: app.base.ext.ScreenUtils.dp2px(70.0f), targetView.height
                                )
                                heightAnimator.addUpdateListener(party.gift2.FrameHeightUpdater(giftView))
                                moveAnimator.addUpdateListener(app.ui.listeners.ValueAnimatorListener(giftView, 2))
                                moveAnimator.addListener(party.gift2.FlyMicAnimationEndListener(layout, msg, pagFile, pagView, giftView))
                                val set = android.animation.AnimatorSet()
                                set.playTogether(moveAnimator, widthAnimator, heightAnimator)
                                // AnimatorSet.setDuration overrides each child's duration, so all
                                // three animators run for 600 ms and finish together.
                                set.duration = 600L
                                set.start()
                            }
                        }
                    }
                }
            }
            27 -> {
                // Shows the send-gift guide and remembers that it was shown.
                val giftDialog = target as GiftDialog
                val pager = giftDialog.binding.viewPager
                val bagTab = giftDialog.binding.ivHardTabBag
                // The spotlight mask is used only for the "party" page; every other showPage
                // value, including null, goes to the step-2 guide.
                if ("party" == giftDialog.showPage) {
                    val guide = GiftGuideStep1Controller()
                    val anchorView = giftDialog.binding.rlTarget
                    // When the dialog, its window or a ViewGroup decor view is missing, no guide
                    // is shown, yet the flag below is still saved.
                    val root = giftDialog.dialog?.window?.decorView as? ViewGroup
                    if (root != null) {
                        val mask = MaskView(giftDialog.requireContext())
                        mask.fullingColor = Color.BLACK
                        // An alpha of 179 out of 255 is about 70 percent opacity.
                        mask.fullingAlpha = 179
                        mask.setHighTargetCorner(ScreenUtils.dp2px(giftDialog.context, 12.0f))
                        mask.setHighTargetGraphStyle(MaskView.GRAPH_ROUND_RECT)
                        val rootLocation = IntArray(2)
                        root.getLocationInWindow(rootLocation)
                        val targetLocation = IntArray(2)
                        anchorView.getLocationInWindow(targetLocation)
                        val rect = Rect()
                        // The highlight is the anchor's window rectangle stretched 10 dp to the
                        // left, then shifted into the decor view's coordinates. For example, with
                        // the anchor at (200, 1500), size 300 by 120, the root at (0, 100) and 10
                        // dp equal to 30 px, the result is (170, 1400, 500, 1520).
                        rect.set(
                            targetLocation[0] - ScreenUtils.dp2px(10.0f),
                            targetLocation[1],
                            anchorView.measuredWidth + targetLocation[0],
                            anchorView.measuredHeight + targetLocation[1]
                        )
                        rect.offset(-rootLocation[0], -rootLocation[1])
                        mask.targetRect = rect
                        // The guide binding receives the same root, mask, controller, dialog,
                        // pager and tab as the mask's click listener, so both act on the same
                        // objects.
                        val guideView = GiftGuideStep1Binding(root, mask, guide, giftDialog, pager, bagTab)
                            .inflate2(LayoutInflater.from(giftDialog.context))
                        val params = MaskView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        params.offsetX = ScreenUtils.dp2px(-2.0f)
                        params.offsetY = 0
                        params.targetAnchor = MaskView.ANCHOR_BOTTOM
                        params.targetParentPosition = MaskView.PARENT_CENTER
                        guideView.layoutParams = params
                        mask.addView(guideView)
                        mask.setOnClickListener(MaskOverlayClickListener(root, mask, guide, giftDialog, pager, bagTab))
                        // The mask is attached last, after its rect, child and click listener are
                        // set, so it appears fully configured.
                        root.addView(mask)
                        // The impression event is sent only when the mask is actually attached.
                        val event = GAEvent("impr")
                        event.setPageName("party_room")
                        event.setPageElement("send_gift_popup")
                        event.setSource("party")
                        event.send()
                    }
                } else {
                    GiftGuideOverlay().showStep2Guide(giftDialog, pager, bagTab)
                }
                // The flag is written in both branches, including when no root was found.
                MmkvStore.putBoolean("sp_key_party_show_send_gift_guide", true)
            }
            else -> {
                // This branch handles every value of kind not listed above.
                val floatingView = target as PartyChatFloatingView
                val partyChatSession = PartyChatManager.getInstance().session
                // With no active session, nothing is updated and nothing is scheduled.
                if (partyChatSession != null) {
                    val ivAvatar = floatingView.binding.ivAvatar
                    loadImage(ivAvatar, partyChatSession.room.host.avatar)
                    floatingView.binding.tvCount.text = partyChatSession.state.count.toString()

                    // The floating view's own runnable is scheduled on its main handler 1000 ms
                    // later, only after a successful refresh.
                    floatingView.mainHandler.postDelayed(floatingView.runnable, 1000L)
                }
            }
        }
    }
}
