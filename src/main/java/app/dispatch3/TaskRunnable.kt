/*
 * Runs one of five deferred UI actions chosen by position, casting target and argument to the
 * types that branch expects. Position 20 shows or dismisses a follow-back popup in a conversation
 * screen, 21 captures a view's bitmap, 22 hands a message and listener to the notification
 * registry, 23 lays a dimming mask with a highlighted avatar and guide content over the whole
 * window, and 24 resets and reveals a bomb number board. In position 20 the popup is created once,
 * stored in the activity's popupWindow, and reused by later runs.
 */
package app.dispatch3

import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import party.bomb.BombNumberBoard

import app.ui2.captureViewBitmap

import ui.request.CardStackAdapter
import ui.request.IgnoreExceptionLambda
import ui.request.SaveGuideBitmapLambda

import com.sylabex.ActivityHolder
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.chat.views.MaskView
import com.sylabex.ofo.business.login.entity.FirebaseMsgBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.PartyHomeFragment as PartyGuideSession
import com.blankj.utilcode.util.ActivityUtils
import analytics.GAEvent as TrackEvent
import com.sylabex.party.entity.BombNumberInfo
import com.sylabex.party.entity.NewComersBenefitInfo
import com.sylabex.party.view.PartyGuideSession as WelcomeGuide
import com.sylabex.party.view.PartyHomeGuideBinding as WelcomeGuideContent

import dagger.hilt.android.flags.FragmentGetContextFix
import app.util3.NotificationDialog
import app.util3.NotificationRegistry

import app.ui.binding.ChatViewBinding

import app.base.ext.ScreenUtils as DensityUtils

import app.chat.ui.FollowBackReminderAction

import app.chat.popup.ActionClickListener
import app.chat.popup.DismissCallbackListener
import app.chat.popup.FollowBackPopup

import app.landenor.ClickDispatchListener as MaskClickListener

import kotlin.jvm.internal.Ref

import unnamed.MiscUtils

import app.base.ext.ScreenUtils


/**
 * Runnable that performs one of several deferred actions, chosen by [position],
 * on [target] with [argument].
 */
class TaskRunnable(val position: Int, val target: Any, val argument: Any) : Runnable {

    /**
     * Each position pairs with fixed types for target and argument; a mismatch throws
     * ClassCastException at the cast, and any other position does nothing.
     */
    override fun run() {
        when (position) {
            // Acts only on the primary or secondary channel while displayState is not 2. When the
            // other user follows this user but is not followed back, the popup is shown; in every
            // other case under that condition, the activity's popup is dismissed instead.
            20 -> {
                target as OfoConversationActivity
                argument as UserInfo
                if ((OfoApp.AppHelper.isPrimaryChannel() || OfoApp.AppHelper.isSecondaryChannel()) &&
                        OfoConversationActivity.displayState != 2) {
                    if (argument.be_followed && !argument.followed) {
                        // The popup and its action-button listener are built only on the first
                        // run. Later runs reuse the cached popup, so the button keeps the reminder
                        // built from the first argument.
                        if (target.popupWindow == null) {
                            val popup = FollowBackPopup(target)
                            val reminder = FollowBackReminderAction(target, argument)
                            popup.binding.actionButton.setOnClickListener(ActionClickListener(reminder, 0))
                            target.popupWindow = popup
                        }
                        // An already visible popup ends the run here, so its text is not reset and
                        // the delayed callback, dismiss listener and impression event are not
                        // added a second time.
                        if (target.popupWindow!!.isShowing) return
                        // The message wording depends on isGirl of the other user.
                        if (argument.isGirl()) {
                            (target.popupWindow as FollowBackPopup).binding.messageText.setText(R.string.conversation_she_following_you)
                        } else {
                            (target.popupWindow as FollowBackPopup).binding.messageText.setText(R.string.conversation_he_following_you)
                        }
                        // A failure to show is swallowed, and the delayed callback, dismiss
                        // listener and impression event below are then skipped.
                        try {
                            // The popup is anchored to the conversation toolbar, with a final
                            // offset of 12dp converted to pixels for this activity.
                            val binding = target.getBinding() as ChatViewBinding
                            (target.popupWindow as FollowBackPopup).showAtAnchor(binding.toolbar, 2, 0, 0, ScreenUtils.dpToPx(target, 12.0f))
                        } catch (e: Exception) {
                            return
                        }
                        val followBackPopup = target.popupWindow as FollowBackPopup
                        // The popup's backCallback runs on its main handler 10000 ms, ten seconds,
                        // after showing.
                        followBackPopup.mainHandler.postDelayed(followBackPopup.backCallback, 10000L)
                        followBackPopup.setOnDismissListener(DismissCallbackListener(followBackPopup))
                        // One impression event is sent for each successful show and carries the
                        // other user's id.
                        val event = MiscUtils.buildRequest("impr", "virtual_im", "follow_back_reminder", "party")
                        event.putString("other_user_id", argument.user_id)
                        event.track()
                        return
                    }
                    target.dismissPopup()
                }
            }
            21 -> {
                // Position 21: the ref's element must hold a View. When there is no current base
                // activity, nothing is captured. The capture uses that activity's window, passes
                // its result to SaveGuideBitmapLambda built with the adapter, and passes errors to
                // IgnoreExceptionLambda.
                target as Ref.ObjectRef<*>
                argument as CardStackAdapter
                val current = ActivityHolder.getCurrentBaseActivity()
                current?.let { activity ->
                    val tempView = target.element as View
                    tempView.captureViewBitmap(activity.window!!, SaveGuideBitmapLambda(argument), IgnoreExceptionLambda())
                }
            }
            22 -> {
                target as FirebaseMsgBean
                argument as NotificationDialog.Listener
                // Handling is left wholly to NotificationRegistry with the message and listener.
                NotificationRegistry.handleMessage(target, argument)
            }
            23 -> {
                // Position 23: if the avatar's context resolves to no activity, no mask, guide or
                // event is produced.
                target as PartyGuideSession
                argument as NewComersBenefitInfo
                val guide = WelcomeGuide()
                val avatar: View = target.binding.avatar
                val activity = ActivityUtils.getActivityByContext(avatar.context)
                if (activity != null) {
                    val group = activity.window.decorView as ViewGroup
                    val maskView = MaskView(activity)
                    maskView.fullingColor = Color.BLACK
                    maskView.fullingAlpha = 179
                    // The corner radius is 100dp measured with the application context's density.
                    maskView.setHighTargetCorner(ScreenUtils.dpToPx(OfoApp.AppHelper.appContext(), 100.0f))
                    maskView.setHighTargetGraphStyle(MaskView.GRAPH_ROUND_RECT)
                    val groupLocation = IntArray(2)
                    // Both positions are window coordinates. Subtracting the decor view's position
                    // later turns the avatar's position into coordinates inside the view that will
                    // hold the mask.
                    group.getLocationInWindow(groupLocation)
                    val groupLeft = groupLocation[0]
                    val groupTop = groupLocation[1]
                    val avatarLocation = IntArray(2)
                    avatar.getLocationInWindow(avatarLocation)
                    // Highlight area: the avatar bounds grown by 9dp on every side, relative to the decor view.
                    val rect = Rect()
                    // Example at 3 px per dp with the decor at (0,0): an avatar at (100, 300)
                    // sized 60 by 60 gives a rect of (73, 273, 187, 387). measuredWidth and
                    // measuredHeight are used, so the avatar must already be measured.
                    rect.set(
                        avatarLocation[0] - DensityUtils.dpToPx(9.0f),
                        avatarLocation[1] - DensityUtils.dpToPx(9.0f),
                        avatarLocation[0] + avatar.measuredWidth + DensityUtils.dpToPx(9.0f),
                        avatarLocation[1] + avatar.measuredHeight + DensityUtils.dpToPx(9.0f)
                    )
                    rect.offset(-groupLeft, -groupTop)
                    maskView.targetRect = rect
                    val inflater = LayoutInflater.from(activity)
                    // The guide content is inflated with the same group, mask, guide and benefit
                    // info that the click listener receives.
                    val content = WelcomeGuideContent(group, maskView, guide, argument).createView(inflater)
                    // The content sits at the mask's bottom anchor, centered on the parent,
                    // shifted by -2dp horizontally and -1.5dp vertically.
                    val params = MaskView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    params.offsetX = DensityUtils.dpToPx(-2.0f)
                    params.offsetY = DensityUtils.dpToPx(-1.5f)
                    params.anchor = MaskView.ANCHOR_BOTTOM
                    params.gravity = MaskView.PARENT_CENTER
                    content.layoutParams = params
                    maskView.addView(content)
                    // A tap anywhere on the mask goes to the click listener with the constant 2.
                    maskView.setOnClickListener(MaskClickListener(group, maskView, guide, argument, 2))
                    // The mask is added to the decor view and so covers the whole window, then a
                    // single impression event for the welcome guide is sent.
                    group.addView(maskView)
                    val event = TrackEvent("impr")
                    event.setPage("party_list")
                    event.setElement("welcome_guide")
                    event.setModule("party")
                    event.track()
                }
            }
            24 -> {
                target as BombNumberBoard
                argument as BombNumberInfo
                // The board is made visible and its timers are released before showPlayView fills
                // it from the argument.
                target.binding.root.visibility = View.VISIBLE
                target.releaseTimers()
                target.showPlayView(argument)
            }
        }
    }
}
