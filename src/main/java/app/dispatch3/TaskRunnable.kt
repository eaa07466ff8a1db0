package app.dispatch3

import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Log
import android.util.LongSparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.ImageView

import androidx.fragment.app.d_2
import androidx.fragment.app.s0_2
import androidx.room.r_2

import party.bomb.BombNumberBoard

import callbacks.CallbackRegistry

import capture.ViewCaptureUtils

import ui.request.CardStackAdapter
import ui.request.IgnoreExceptionLambda
import ui.request.SaveGuideBitmapLambda

import com.applovin.impl.sdk.i_2
import com.applovin.impl.sdk.j_2
import com.applovin.impl.sdk.k_2
import com.applovin.impl.sdk.q_2
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinBidTokenCollectionListener
import com.appsflyer.internal.AFi1jSDK
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.perf.util.Timer
import com.inmobi.media.n7_2
import com.inmobi.media.n9_2
import com.inmobi.media.o9_2
import com.inmobi.media.w3_2
import com.inmobi.media.x9_2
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

import deferred.DeferredValue
import deferred.ValueProvider

import app.base.ext.ScreenUtils as DensityUtils

import app.chat.ui.FollowBackReminderAction

import app.chat.popup.ActionClickListener
import app.chat.popup.DismissCallbackListener
import app.chat.popup.FollowBackPopup

import app.landenor.ClickDispatchListener as MaskClickListener

import io.rong.imkit.notification.RongNotificationManager
import io.rong.imlib.model.Message

import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.Collections

import kotlin.jvm.internal.Ref

import unnamed.MiscUtils

import perfreading.ReadingCollector

import processing.TaskProcessor

import processingmodel.TaskItem

import provision.LoginState

import app.base.ext.ScreenUtils

import serialization.SerializableSink

/**
 * Runnable that performs one of several deferred actions, chosen by [position],
 * on [target] with [argument].
 */
class TaskRunnable(val position: Int, val target: Any, val argument: Any) : Runnable {

    /**
     * Each position pairs with fixed types for target and argument; a mismatch throws
     * ClassCastException at the cast, and any position outside 0 to 28 falls through to the else
     * branch.
     */
    override fun run() {
        when (position) {
            0 -> SparseArrayHost.Callbacks.deliver(target as SparseArrayHost, argument as LongSparseArray<*>)
            1 -> {
                target as s0_2.c_2
                argument as d_2.g_2
                // Level 2 is Log.VERBOSE, so the message is built only when verbose logging is
                // enabled for this tag.
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager", "Transition for operation $target has completed")
                }
                target.c(argument)
            }
            2 -> {
                target as r_2
                Collections.emptyList<Any>()
                // Always fails once the target type has been checked.
                throw NullPointerException()
            }
            3 -> i_2.d(target as i_2, argument as Activity)
            4 -> j_2.n(target as j_2, argument as String)
            5 -> k_2.a(target as k_2, argument as AppLovinBidTokenCollectionListener)
            6 -> q_2.e(target as q_2, argument as List<*>)
            7 -> AppLovinAdapterAdViewListener.a(target as AppLovinAdapterAdViewListener, argument as AppLovinAd)
            8 -> AFi1jSDK.a(target as AFi1jSDK, argument as Context)
            9 -> {
                target as CallbackRegistry.SuccessCallback
                target.onSuccess()
            }
            10 -> {
                target as JobInfoSchedulerService
                argument as JobParameters
                // false means the job is finished and is not asked to be rescheduled.
                target.jobFinished(argument, false)
            }
            11 -> {
                target as LoginState
                argument as ValueProvider
                // provide() is allowed only while delegate is still EMPTY, so a second call fails
                // here before any state changes.
                if (target.delegate !== LoginState.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The pending handler is read and cleared and the delegate set under one lock on
                // target, so the handler is taken only once; onReady runs after the lock is
                // released.
                val handler: DeferredValue.ReadyHandler = synchronized(target) {
                    val pending = target.handler
                    target.handler = null
                    target.delegate = argument
                    pending
                }
                handler.onReady(argument)
            }
            12 -> {
                target as com.google.firebase.messaging.j_2
                argument as Intent
                com.google.firebase.messaging.j_2.a(argument)
            }
            13 -> {
                target as ReadingCollector
                argument as Timer
                val reading = target.collectReading(argument)
                // A null reading is dropped instead of being added to readings.
                if (reading != null) {
                    target.readings.add(reading)
                }
            }
            14 -> com.inmobi.ads.controllers.a_2.a(target as Context, argument as com.inmobi.ads.controllers.a_2)
            15 -> com.inmobi.ads.controllers.a_2.k.b(target as com.inmobi.ads.controllers.a_2, argument as WeakReference<*>)
            16 -> com.inmobi.ads.controllers.e_2.r(target as com.inmobi.ads.controllers.e_2, argument as ByteArray)
            17 -> n7_2.a(target as n7_2, argument as Context)
            18 -> w3_2.a(target as WindowInsets, argument as Context)
            19 -> x9_2.a(target as n9_2, argument as o9_2)
            20 -> {
                target as OfoConversationActivity
                argument as UserInfo
                // The whole reminder is skipped unless one of the two channels applies and
                // displayState is not 2.
                if ((OfoApp.AppHelper.isPrimaryChannel() || OfoApp.AppHelper.isSecondaryChannel()) &&
                        OfoConversationActivity.displayState != 2) {
                    // The popup appears only when the other user follows this one but is not
                    // followed back; in every other case an existing popup is dismissed.
                    if (argument.be_followed && !argument.followed) {
                        // The popup and its click listener are built once and then reused, so
                        // later calls only update the text and show it again.
                        if (target.popupWindow == null) {
                            val popup = FollowBackPopup(target)
                            val reminder = FollowBackReminderAction(target, argument)
                            popup.binding.actionButton.setOnClickListener(ActionClickListener(reminder, 0))
                            target.popupWindow = popup
                        }
                        // Returning while the popup is showing avoids a second show, a second
                        // delayed callback and a second impression event.
                        if (target.popupWindow!!.isShowing) return
                        if (argument.isGirl()) {
                            (target.popupWindow as FollowBackPopup).binding.messageText.setText(R.string.conversation_she_following_you)
                        } else {
                            (target.popupWindow as FollowBackPopup).binding.messageText.setText(R.string.conversation_he_following_you)
                        }
                        // A failure to show is swallowed, but the delayed callback, dismiss
                        // listener and impression event below still run.
                        try {
                            val binding = target.getBinding() as ChatViewBinding
                            (target.popupWindow as FollowBackPopup).showAtAnchor(binding.toolbar, 2, 0, 0, ScreenUtils.dpToPx(target, 12.0f))
                        } catch (e: Exception) {
                        }
                        val followBackPopup = target.popupWindow as FollowBackPopup
                        // backCallback runs 10000 ms, or 10 seconds, after showing.
                        followBackPopup.mainHandler.postDelayed(followBackPopup.backCallback, 10000L)
                        followBackPopup.setOnDismissListener(DismissCallbackListener(followBackPopup))
                        val event = MiscUtils.buildRequest("impr", "virtual_im", "follow_back_reminder", "party")
                        event.putString("other_user_id", argument.user_id)
                        event.track()
                        return
                    }
                    target.dismissPopup()
                }
            }
            21 -> {
                target as Ref.ObjectRef<*>
                argument as CardStackAdapter
                val current = ActivityHolder.getCurrentBaseActivity()
                // The capture runs only while a current base activity exists; element must hold a
                // View or the cast fails.
                current?.let { activity ->
                    val tempView = target.element as View
                    ViewCaptureUtils.captureViewBitmap(tempView, activity.window!!, SaveGuideBitmapLambda(argument), IgnoreExceptionLambda.INSTANCE)
                }
            }
            22 -> {
                target as FirebaseMsgBean
                argument as NotificationDialog.Listener
                NotificationRegistry.handleMessage(target, argument)
            }
            23 -> {
                target as PartyGuideSession
                argument as NewComersBenefitInfo
                val guide = WelcomeGuide()
                val avatar: View = target.binding.avatar
                val activity = ActivityUtils.getActivityByContext(avatar.context)
                // With no Activity behind the avatar's context, nothing is added and no impression
                // is tracked.
                if (activity != null) {
                    val group = activity.window.decorView as ViewGroup
                    val maskView = MaskView(activity)
                    // -16777216 is 0xFF000000, opaque black in ARGB.
                    maskView.fullingColor = -16777216
                    // 179 of 255 gives the mask about 70 percent opacity.
                    maskView.fullingAlpha = 179
                    maskView.setHighTargetCorner(ScreenUtils.dpToPx(OfoApp.AppHelper.appContext(), 100.0f))
                    maskView.setHighTargetGraphStyle(0)
                    val groupLocation = IntArray(2)
                    group.getLocationInWindow(groupLocation)
                    val groupLeft = groupLocation[0]
                    val groupTop = groupLocation[1]
                    val avatarLocation = IntArray(2)
                    avatar.getLocationInWindow(avatarLocation)
                    // Highlight area: the avatar bounds grown by 9dp on every side, relative to the decor view.
                    val rect = Rect()
                    // Example: an avatar at (100, 200) in the window, 80 by 80 px, with 9dp = 18
                    // px at density 2, gives (82, 182, 198, 298).
                    rect.set(
                        avatarLocation[0] - DensityUtils.dpToPx(9.0f),
                        avatarLocation[1] - DensityUtils.dpToPx(9.0f),
                        avatarLocation[0] + avatar.measuredWidth + DensityUtils.dpToPx(9.0f),
                        avatarLocation[1] + avatar.measuredHeight + DensityUtils.dpToPx(9.0f)
                    )
                    // Converts window coordinates to coordinates relative to the decor view; with
                    // the decor at (0, 0) the rect stays the same.
                    rect.offset(-groupLeft, -groupTop)
                    maskView.targetRect = rect
                    val inflater = LayoutInflater.from(activity)
                    val content = WelcomeGuideContent(group, maskView, guide, argument).createView(inflater)
                    val params = MaskView.LayoutParams(-2, -2)
                    params.offsetX = DensityUtils.dpToPx(-2.0f)
                    params.offsetY = DensityUtils.dpToPx(-1.5f)
                    params.anchor = 4
                    params.gravity = 32
                    content.layoutParams = params
                    maskView.addView(content)
                    maskView.setOnClickListener(MaskClickListener(group, maskView, guide, argument, 2))
                    // The mask is added last, after its target rect, content and click listener
                    // are set.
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
                // Timers are released before showPlayView, so the new play view starts without the
                // previous timers.
                target.binding.root.visibility = View.VISIBLE
                target.releaseTimers()
                target.showPlayView(argument)
            }
            25 -> (target as TaskProcessor).process(argument as TaskItem)
            26 -> com.vungle.ads.l0_2.d.a(target as ImageView, argument as Bitmap)
            27 -> SerializableSink.accept(target as SerializableSink, argument as Serializable)
            28 -> com.vungle.ads.internal.util.a_2.b(target as Context, argument as com.vungle.ads.internal.util.a_2)
            else -> RongNotificationManager.b(target as RongNotificationManager, argument as Message)
        }
    }
}
