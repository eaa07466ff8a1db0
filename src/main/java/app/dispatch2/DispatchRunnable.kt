/*
 * Performs one posted UI step on a target object; kind chooses the step, and the step decides what
 * type target must be. run casts target to the type for its kind and calls into it, so a kind
 * paired with the wrong target throws ClassCastException. The steps range from gradient text,
 * focus with keyboard, and hidden views to a three-stage shake animation. Any kind not listed,
 * such as 24 or 25, falls to the last branch.
 */
package app.dispatch2

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import android.view.animation.LinearInterpolator

import com.sylabex.bill.RechargeDialogFragment
import com.sylabex.ofo.business.chat.OfoConversationListFragment
import com.sylabex.ofo.business.chat.views.ProfileCardView
import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity2
import com.sylabex.party.findmyone.FindMyOneHomeActivity

import app.chat.ui.EditAliasDialog
import app.recharge.MonthEndRechargeDialog
import app.recharge.MonthFirstRechargeDialog
import app.ui.binding.RoomPageBinding
import app.party.avatar.UnderAvatarAnimDialog
import app.base.ext.ScreenUtils as DensityUtils
import app.util.PartyMessageHelper
import app.inject.LoopAnimatorListener as StartOnEndListener
import app.inject.BubbleEndListener as NextStepOnEndListener
import sydatix.PartyMatchDialog
import com.sylabex.multiple.OfoBridge
import com.sylabex.ofo.business.home.report.ReportActivity
import app.party.envelope.LoverEnvelopeDialog

/** Runs one of several posted actions on [target], selected by [kind]. */
class DispatchRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            15 -> {
                val dialog = target as MonthEndRechargeDialog
                val invalidId = MonthEndRechargeDialog.INVALID_ID
                val binding = dialog.binding
                // Height is read when the runnable runs, so the gradient spans tvDesc3 as
                // currently laid out; before layout this is 0 and the gradient has no length.
                val end = binding.tvDesc3.height.toFloat()
                // Vertical gradient from y 0 to the bottom of tvDesc3; CLAMP repeats the end colors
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
                binding.tvDesc3.getPaint().setShader(linearGradient)
                // The paint changed without the view knowing, so a redraw is requested;
                // postInvalidate also works off the UI thread.
                binding.tvDesc3.postInvalidate()
            }
            16 -> (target as MonthFirstRechargeDialog).startEntryAnimation()
            17 -> {
                val dialog = target as RechargeDialogFragment
                val default = RechargeDialogFragment.DEFAULT_POSITION
                val floatingHelper = dialog.limitTimeFloatView
                // Nothing happens when no floating view is attached; otherwise it gets the root
                // layout's current height.
                if (floatingHelper != null) {
                    val binding = dialog.binding
                    floatingHelper.setContainerHeight(binding.rootLayout.height)
                }
            }
            19 -> {
                val editAliasDialog = target as EditAliasDialog
                val styleFlag = EditAliasDialog.styleFlag
                // The field takes focus before the keyboard is requested, so the keyboard opens
                // for this input.
                editAliasDialog.binding.input.requestFocus()
                com.blankj.utilcode.util.KeyboardUtils.showSoftInput(editAliasDialog.binding.input)
            }
            20 -> (target as OfoConversationListFragment).showPartyCardGuide()
            21 -> {
                val view = target as ProfileCardView
                val none = ProfileCardView.NONE
                val binding = view.binding
                // Both layouts use GONE rather than INVISIBLE, so they also stop taking up space.
                binding.firstRelativeLayout.setVisibility(View.GONE)
                binding.secondRelativeLayout.setVisibility(View.GONE)
            }
            23 -> {
                val activity = target as GetNewFriendActivity2
                val INVALID_INDEX = GetNewFriendActivity2.INITIAL_INDEX
                // Stage one, 150 ms: frameBottom moves to +10 dp and frameLeft to -10 dp on X, Y
                // goes to 0, and alpha rises from 0.5 to 1; single-value holders animate from the
                // current value.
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
                // Only this first set is started here; the later two sets are handed to listeners
                // on the set before them.
                val animatorSet = AnimatorSet()
                animatorSet.setDuration(150L)
                animatorSet.playTogether(ofDuration, ofDuration2)
                animatorSet.setInterpolator(LinearInterpolator())
                animatorSet.start()
                // Stage two, 100 ms, swings the other way: frameBottom to -10 dp and frameLeft to
                // +10 dp.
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
                val animatorSet2 = AnimatorSet()
                animatorSet2.setDuration(100L)
                animatorSet2.playTogether(ofDuration3, ofDuration4)
                animatorSet2.setInterpolator(LinearInterpolator())
                animatorSet.addListener(StartOnEndListener(animatorSet2))
                // Stage three, 100 ms, starts each frame 5 dp out on its own side and settles both
                // at 0.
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
            26 -> {
                val dialog = target as UnderAvatarAnimDialog
                val zero = UnderAvatarAnimDialog.ZERO
                val avatarEffect = dialog.avatarAnim
                // The end message is sent only once, because clearing avatarAnim makes a repeated
                // run do nothing.
                if (avatarEffect != null) {
                    PartyMessageHelper.sendAvatarAnimEnd(-1, avatarEffect)
                    dialog.avatarAnim = null
                }
            }
            27 -> (target as FindMyOneHomeActivity).showLoading()
            // For this kind, target is the String passed to the bridge.
            18 -> OfoBridge.runOpenWebBottomDialog(target as String)
            22 -> {
                // The remark box is made focusable first, because requestFocus returns false for
                // a view that is not focusable.
                val activity = target as ReportActivity
                // 130 is View.FOCUS_DOWN: the reason list scrolls to its end, where the remark is.
                activity.binding.scrollView.fullScroll(130)
                activity.binding.searchEdit.setFocusable(true)
                activity.binding.searchEdit.setFocusableInTouchMode(true)
                activity.binding.searchEdit.requestFocus()
            }
            28 -> (target as LoverEnvelopeDialog).showEnvelopeCard()
            else -> {
                // queueActive is cleared before joinRoom runs.
                val dialog = target as PartyMatchDialog
                dialog.queueActive = false
                dialog.joinRoom()
            }
        }
    }
}
