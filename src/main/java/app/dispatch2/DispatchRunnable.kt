package app.dispatch2

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Trace
import android.view.View
import android.view.animation.LinearInterpolator

import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.eu_2
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.appsflyer.AFLogger
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.firebase.perf.metrics.AppStartTrace
import com.inmobi.ads.controllers.a_2
import com.inmobi.media.ie
import com.inmobi.media.n6_2
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.inmobi.unifiedId.InMobiUnifiedIdService
import com.sylabex.bill.RechargeDialogFragment
import com.sylabex.multiple.OfoBridge
import com.sylabex.ofo.business.chat.OfoConversationListFragment
import com.sylabex.ofo.business.chat.views.ProfileCardView
import com.sylabex.ofo.business.home.report.ReportActivity
import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity2
import com.sylabex.party.findmyone.FindMyOneHomeActivity

import app.chat.ui.EditAliasDialog
import app.recharge.MonthEndRechargeDialog
import app.recharge.MonthFirstRechargeDialog
import app.ui.binding.FriendsListBinding
import app.ui.binding.HorizontalListBinding
import app.ui.binding.RoomPageBinding
import app.ui.binding.ToolbarPageBinding
import app.userlist.ContactListFragment
import app.party.avatar.UnderAvatarAnimDialog
import app.party.envelope.LoverEnvelopeDialog
import app.base.ext.ScreenUtils as DensityUtils
import app.util.PartyMessageHelper
import app.inject.LoopAnimatorListener as StartOnEndListener
import app.inject.BubbleEndListener as NextStepOnEndListener
import sydatix.PartyMatchDialog
import metrics.ProcessState
import metrics.StartupMetric

/** Runs one of several posted actions on [target], selected by [kind]. */
class DispatchRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {

    /**
     * Any kind not matched below, including 7, takes the PartyMatchDialog branch. target must have
     * the type its kind expects, or the cast throws ClassCastException.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val delegate = target as androidx.compose.ui.platform.c_2
                // Each section is ended in finally, so an exception still closes it and begin/end
                // calls stay balanced on this thread.
                Trace.beginSection("measureAndLayout")
                try {
                    delegate.d.a(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    delegate.n()
                } finally {
                    Trace.endSection()
                }
                // J is cleared only after both steps return; an exception leaves it unchanged.
                delegate.J = false
            }
            1 -> (target as androidx.emoji2.text.g_2.b_2).c()
            // The safe call skips the invocation when the held function is null.
            2 -> ((target as kotlin.jvm.internal.j0_2<*>).b as Function0<*>?)?.invoke()
            3 -> AppLovinFullscreenActivity.a(target as AppLovinFullscreenActivity)
            4 -> MaxAdViewImpl.i(target as MaxAdViewImpl)
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = target as (Any?) -> Unit
                AFLogger.c(callback)
            }
            6 -> (target as CarouselLayoutManager).C()
            8 -> {
                // Each subtrace starts at the b of the timer its duration is measured from, so the
                // three chain h to i, i to j and j to k, covering the parent's h to k span.
                val trace = target as AppStartTrace
                val builder = StartupMetric.newBuilder()
                builder.setName("_as")
                builder.setStartTime(trace.h.b)
                builder.setDuration(trace.h.d(trace.k))
                // Capacity 3 matches the three subtraces added below.
                val subtraces = ArrayList<StartupMetric>(3)
                val firstSubtrace = StartupMetric.newBuilder()
                firstSubtrace.setName("_astui")
                firstSubtrace.setStartTime(trace.h.b)
                firstSubtrace.setDuration(trace.h.d(trace.i))
                subtraces.add(firstSubtrace.build() as StartupMetric)
                val secondSubtrace = StartupMetric.newBuilder()
                secondSubtrace.setName("_astfd")
                secondSubtrace.setStartTime(trace.i.b)
                secondSubtrace.setDuration(trace.i.d(trace.j))
                subtraces.add(secondSubtrace.build() as StartupMetric)
                val thirdSubtrace = StartupMetric.newBuilder()
                thirdSubtrace.setName("_asti")
                thirdSubtrace.setStartTime(trace.j.b)
                thirdSubtrace.setDuration(trace.j.d(trace.k))
                subtraces.add(thirdSubtrace.build() as StartupMetric)
                builder.addSubtraces(subtraces)
                builder.addSessions(trace.l.c())
                val metric = builder.build()
                val state = ProcessState.FOREGROUND_BACKGROUND
                val transport = trace.c
                // Sending goes to transport.k's executor, so this runnable returns without waiting
                // for it.
                transport.k.execute(eu_2(transport, metric, state, 11))
            }
            9 -> a_2.f.a(target as a_2)
            10 -> com.inmobi.media.c1_2.b(target as com.inmobi.media.g_2)
            11 -> ie.d(target as Context)
            12 -> n6_2.c(target as n6_2)
            13 -> com.inmobi.media.p1_2.d(target as com.inmobi.media.p1_2)
            14 -> InMobiUnifiedIdService.b(target as InMobiUnifiedIdInterface)
            15 -> {
                val dialog = target as MonthEndRechargeDialog
                val invalidId = MonthEndRechargeDialog.INVALID_ID
                val binding = dialog.binding
                // The height is read when this runs; before layout it is 0.
                val end = binding.ivBg.height.toFloat()
                // Vertical gradient from y 0 to the bottom of ivBg; CLAMP repeats the end colors
                // outside that range.
                val linearGradient =
                    LinearGradient(
                        0f,
                        0f,
                        0f,
                        end,
                        Color.parseColor("#FFFFFFFF"),
                        Color.parseColor("#FFFFF153"),
                        Shader.TileMode.CLAMP
                    )
                binding.ivBg.getPaint().setShader(linearGradient)
                // postInvalidate may be called from any thread, unlike invalidate.
                binding.ivBg.postInvalidate()
            }
            16 -> (target as MonthFirstRechargeDialog).startEntryAnimation()
            17 -> {
                val dialog = target as RechargeDialogFragment
                val default = RechargeDialogFragment.DEFAULT_POSITION
                val floatingHelper = dialog.limitTimeFloatView
                // Without limitTimeFloatView nothing is done.
                if (floatingHelper != null) {
                    val binding = dialog.binding
                    floatingHelper.setContainerHeight(binding.rootLayout.height)
                }
            }
            18 -> OfoBridge.showWebBottomDialog(target as String)
            19 -> {
                val editAliasDialog = target as EditAliasDialog
                val styleFlag = EditAliasDialog.styleFlag
                editAliasDialog.binding.input.requestFocus()
                com.blankj.utilcode.util.KeyboardUtils.showSoftInput(editAliasDialog.binding.input)
            }
            20 -> (target as OfoConversationListFragment).showPartyCardGuide()
            21 -> {
                val view = target as ProfileCardView
                val none = ProfileCardView.NONE
                val binding = view.binding
                // GONE also removes both layouts from layout, not only from drawing.
                binding.firstRelativeLayout.setVisibility(View.GONE)
                binding.secondRelativeLayout.setVisibility(View.GONE)
            }
            22 -> {
                // edReason is made focusable in both modes first, because requestFocus returns
                // false for a view that is not focusable.
                val activity = target as ReportActivity
                val invalidIndex = ReportActivity.INVALID_INDEX
                (activity.getBinding() as ToolbarPageBinding).nsvReason.f(130)
                (activity.getBinding() as ToolbarPageBinding).edReason.setFocusable(true)
                (activity.getBinding() as ToolbarPageBinding).edReason.setFocusableInTouchMode(true)
                (activity.getBinding() as ToolbarPageBinding).edReason.requestFocus()
            }
            23 -> {
                val activity = target as GetNewFriendActivity2
                val INVALID_INDEX = GetNewFriendActivity2.INITIAL_INDEX
                // Three steps in opposite directions for frameBottom and frameLeft: 150 ms to +10
                // dp and -10 dp with alpha 0.5 to 1, then 100 ms to -10 dp and +10 dp, then 100 ms
                // from +5 dp and -5 dp back to 0, 350 ms in all. An ObjectAnimator given one value
                // animates from the property's current value.
                val ofDuration =
                    ObjectAnimator.ofPropertyValuesHolder(
                        (activity.getBinding() as RoomPageBinding).frameBottom,
                        *arrayOf(
                            PropertyValuesHolder.ofFloat(
                                "translationX",
                                *floatArrayOf(DensityUtils.dpToPx(10.0f).toFloat())
                            ),
                            PropertyValuesHolder.ofFloat("translationY", *floatArrayOf(0.0f)),
                            PropertyValuesHolder.ofFloat("alpha", *floatArrayOf(0.5f, 1.0f))
                        )
                    )
                val ofDuration2 =
                    ObjectAnimator.ofPropertyValuesHolder(
                        (activity.getBinding() as RoomPageBinding).frameLeft,
                        *arrayOf(
                            PropertyValuesHolder.ofFloat(
                                "translationX",
                                *floatArrayOf(-DensityUtils.dpToPx(10.0f).toFloat())
                            ),
                            PropertyValuesHolder.ofFloat("translationY", *floatArrayOf(0.0f)),
                            PropertyValuesHolder.ofFloat("alpha", *floatArrayOf(0.5f, 1.0f))
                        )
                    )
                val animatorSet = AnimatorSet()
                // The set's duration overrides each child animator's own duration.
                animatorSet.setDuration(150L)
                animatorSet.playTogether(ofDuration, ofDuration2)
                animatorSet.setInterpolator(LinearInterpolator())
                animatorSet.start()
                val ofDuration3 =
                    ObjectAnimator.ofFloat(
                        (activity.getBinding() as RoomPageBinding).frameBottom,
                        "translationX",
                        *floatArrayOf(-DensityUtils.dpToPx(10.0f).toFloat())
                    )
                val ofDuration4 =
                    ObjectAnimator.ofFloat(
                        (activity.getBinding() as RoomPageBinding).frameLeft,
                        "translationX",
                        *floatArrayOf(DensityUtils.dpToPx(10.0f).toFloat())
                    )
                // animatorSet2 and animatorSet3 are not started here; each is handed to the end
                // listener of the set before it.
                val animatorSet2 = AnimatorSet()
                animatorSet2.setDuration(100L)
                animatorSet2.playTogether(ofDuration3, ofDuration4)
                animatorSet2.setInterpolator(LinearInterpolator())
                // Adding the listener right after start() still catches the end, which comes on a
                // later frame.
                animatorSet.addListener(StartOnEndListener(animatorSet2))
                val ofDuration5 =
                    ObjectAnimator.ofFloat(
                        (activity.getBinding() as RoomPageBinding).frameBottom,
                        "translationX",
                        *floatArrayOf(DensityUtils.dpToPx(5.0f).toFloat(), 0.0f)
                    )
                val ofDuration6 =
                    ObjectAnimator.ofFloat(
                        (activity.getBinding() as RoomPageBinding).frameLeft,
                        "translationX",
                        *floatArrayOf(-DensityUtils.dpToPx(5.0f).toFloat(), 0.0f)
                    )
                val animatorSet3 = AnimatorSet()
                animatorSet3.setDuration(100L)
                animatorSet3.playTogether(ofDuration5, ofDuration6)
                animatorSet3.setInterpolator(LinearInterpolator())
                animatorSet2.addListener(NextStepOnEndListener(animatorSet3, activity))
            }
            24 -> {
                val START_PAGE = (target as ContactListFragment).binding
                (START_PAGE as FriendsListBinding).friendList.j()
            }
            25 -> (target as HorizontalListBinding).horizontalList.c()
            26 -> {
                val dialog = target as UnderAvatarAnimDialog
                val zero = UnderAvatarAnimDialog.ZERO
                val avatarEffect = dialog.avatarAnim
                if (avatarEffect != null) {
                    // avatarAnim is cleared after reporting, so a second run sends no further end
                    // event for the same effect.
                    PartyMessageHelper.sendAvatarAnimEnd(-1, avatarEffect)
                    dialog.avatarAnim = null
                }
            }
            27 -> (target as FindMyOneHomeActivity).showLoading()
            28 -> LoverEnvelopeDialog.showEnvelopeCard(target as LoverEnvelopeDialog)
            else -> {
                val dialog = target as PartyMatchDialog
                // queueActive is already false while joinRoom() runs.
                dialog.queueActive = false
                dialog.joinRoom()
            }
        }
    }
}
