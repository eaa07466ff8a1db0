/*
 * Handles a click on one of two dialogs, chosen by type. Type 0 treats owner as a
 * BatchSendTipDialog and any other value treats it as a PartyProfileDialog, so owner must match
 * type or the cast throws. In the batch case, when leaving is true and the dialog sits in a
 * HomeFragment, the flash image flies toward the anchor's row while the like (or friend request)
 * button grows from zero. LikeSizeListener drives that growth and hides the flash view at the end,
 * then the click is logged and the dialog dismissed. In the party case it takes the user off the
 * mic, invites them, or shows a toast, each with its own tracking.
 */
package app.batch

import analytics.GAEvent
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import androidx.appcompat.app.EventBuilders
import androidx.fragment.app.DialogFragment
import app.config3.AsrConfig
import app.dispatch2.ToastUtils
import app.home.HomeFragment
import app.home.binding2
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.home.batch.BatchSendTipDialog
import com.sylabex.ofo.business.login.LoginModel
import app.base.ext.ScreenUtils
import party.dialog.PartyProfileDialog

/**
 * leaving means different things per branch: in the batch branch it gates the animation, in the
 * party branch it blocks the invite and the already-on-mic toast and shows a leave-mic toast
 * instead.
 */
class ActionClickListener(
    val owner: DialogFragment,
    val leaving: Boolean,
    val type: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            TYPE_BATCH -> {
                // dialog stays in scope for the tracking and dismissal below, which run whether or
                // not the animation plays.
                val dialog = owner as BatchSendTipDialog
                if (dialog.parentFragment is HomeFragment && leaving) {
                    val homeBinding = (dialog.parentFragment as HomeFragment).binding2

                    // like 的动画
                    val likeButton =
                        if (AsrConfig.getString("home_button_1", "") == "batch_friend_request") {
                            (dialog.parentFragment as HomeFragment).binding2.friendRequestButton
                        } else {
                            (dialog.parentFragment as HomeFragment).binding2.likeButton
                        }
                    // 相对于窗口的开始位置
                    val startPos = IntArray(2)
                    // 动画显示的View
                    val animatorView = homeBinding.superLikeAnimator
                    // The image is set before measuring so the start position refers to the view
                    // that will fly.
                    animatorView.setImageResource(R.mipmap.batch_flash)
                    animatorView.getLocationInWindow(startPos)
                    val startX = startPos[0]
                    val startY = startPos[1]
                    // 相对于窗口的结束位置
                    val endPos = IntArray(2)
                    homeBinding.anchorView.getLocationInWindow(endPos)
                    // endX is half the screen width, not the anchor's X; only the anchor's Y is
                    // used. Example: screen 1080 px, start (100, 1500), anchor Y 300 gives
                    // translationX 440 and translationY -1200.
                    val width = ScreenUtils.getScreenWidth(OfoApp.getAppContext()) / 2
                    val endX = width
                    val endY = endPos[1]

                    // 先把显示闪电的View显示出来
                    animatorView.visibility = View.VISIBLE
                    // 把like按钮显示出来
                    likeButton.visibility = View.VISIBLE

                    // 设置LayoutParams
                    val layoutParams = likeButton.layoutParams
                    // The button starts at zero size; reassigning layoutParams requests a new
                    // layout so LikeSizeListener can grow it from there.
                    layoutParams.height = 0
                    layoutParams.width = 0
                    likeButton.layoutParams = layoutParams

                    // 更改x
                    val animatorX = ObjectAnimator.ofFloat(
                        animatorView,
                        "translationX",
                        0f,
                        (endX - startX).toFloat()
                    )
                    // 更改Y
                    val animatorY = ObjectAnimator.ofFloat(
                        animatorView,
                        "translationY",
                        0f,
                        (endY - startY).toFloat()
                    )
                    // 变换大小
                    val imgBitmapSize = ScreenUtils.dp2px(OfoApp.getAppContext(), 48f)
                    // Runs from 0 to 48dp in pixels, for example 144 at density 3; this end value
                    // is the target the listener compares against.
                    val likeValueAnimator = ValueAnimator.ofInt(0, imgBitmapSize)
                    // Each frame resizes the button square and hides superLikeAnimator once the
                    // value reaches imgBitmapSize.
                    likeValueAnimator.addUpdateListener(LikeSizeListener(likeButton, imgBitmapSize, homeBinding))
                    // 缩放的动画
                    val animatorScaleY =
                        ObjectAnimator.ofFloat(likeButton, "scaleY", 0f, 1.0f)
                    // Scaling from 0 to 1 runs alongside the size growth, so the button both
                    // enlarges its bounds and scales up.
                    val animatorScaleX =
                        ObjectAnimator.ofFloat(likeButton, "scaleX", 0f, 1.0f)
                    val animatorSet = AnimatorSet()
                    // All five animators start at once and share the 350 ms duration set on the
                    // set.
                    animatorSet.playTogether(
                        animatorX,
                        animatorY,
                        likeValueAnimator,
                        animatorScaleY,
                        animatorScaleX
                    )
                    animatorSet.duration = 350L
                    // start returns at once, so the dismissal below happens while the animation
                    // runs; the animated views belong to the parent fragment's binding, not to
                    // this dialog.
                    animatorSet.start()
                }

                // This click is logged on every batch click, whether or not the animation ran.
                val event = GAEvent("click")
                event.setPageElement("confirm_batch_send")
                event.setPageName("home")
                event.putString("type", "cancel")
                event.setCampaign("batch_send_request")
                event.track2()
                // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss throws
                // after the state is saved.
                dialog.dismissAllowingStateLoss()
            }
            else -> {
                // Any type other than TYPE_BATCH lands here, so owner must be a
                // PartyProfileDialog.
                val dialog = owner as PartyProfileDialog
                // With no userInfo nothing happens and the dialog stays open.
                if (dialog.userInfo != null) {
                    // For the user's own profile: sync the join time with null, close, then track
                    // off_mic with host/admin flags and the other ids, empty when missing.
                    if (LoginModel.isCurrentUser(dialog.userId)) {
                        dialog.partySession.syncJoinTime(null)
                        dialog.dismiss()
                        val other = HashMap<String?, String?>()
                        other["is_host"] = dialog.partySession.isHostSelf.toString()
                        other["is_admin"] = dialog.partySession.isAdminSelf.toString()
                        other["other_virtual_uid"] = dialog.userInfo?.virtual_uid ?: ""
                        other["other_user_id"] = dialog.userInfo?.real_uid ?: ""
                        dialog.trackClick("off_mic", other)
                    } else {
                        // Not leaving and already on the mic: toast and return without dismissing.
                        if (!leaving && dialog.partySession.isOnMic(dialog.userId)) {
                            ToastUtils.showToast(
                                dialog.context,
                                dialog.getString(R.string.the_user_is_already),
                            )
                            return
                        }
                        // Reaching here while on the mic means leaving is true: hide the glow,
                        // track, and remove the user.
                        if (dialog.partySession.isOnMic(dialog.userId)) {
                            dialog.binding.glowFrame.visibility = View.GONE
                            val other = HashMap<String?, String?>()
                            other["is_host"] = dialog.partySession.isHostSelf.toString()
                            other["is_admin"] = dialog.partySession.isAdminSelf.toString()
                            other["other_virtual_uid"] = dialog.userInfo?.virtual_uid ?: ""
                            other["other_user_id"] = dialog.userInfo?.real_uid ?: ""
                            dialog.trackClick("off_mic", other)
                            dialog.partySession.removeUser(
                                dialog.userInfo!!,
                                party.dialog.EmptyStringConsumer,
                                false
                            )
                        } else {
                            // The user is not on the mic.
                            if (!leaving) {
                                // A full session gets a toast and no invite.
                                if (dialog.partySession.isFull) {
                                    ToastUtils.showToastRes(
                                        dialog.context,
                                        R.string.party_full
                                    )
                                } else {
                                    // userId is forced non-null, so a null id throws here.
                                    dialog.partySession.inviteToMic(
                                        dialog.requireContext(),
                                        dialog.userId!!,
                                        null,
                                        party.dialog.CompletionCallback()
                                    )
                                    // The invite is tracked only after inviteToMic is called,
                                    // never when the session is full.
                                    val event = EventBuilders.eventWith("party_chat", "action", "invite_mic")
                                    event.putString("other_user_id", dialog.userInfo?.real_uid)
                                    event.putString("source", "party_mini_profile")
                                    event.putString(
                                        "other_virtual_uid",
                                        dialog.userInfo?.virtual_uid
                                    )
                                    event.track2()
                                }
                            } else {
                                // Leaving while not on the mic only shows a toast naming the user.
                                ToastUtils.showToast(
                                    dialog.context,
                                    dialog.getString(R.string.party_leave_mic, dialog.userInfo!!.nickname)
                                )
                            }
                        }
                        // Every other-user outcome except the early return ends by closing the
                        // dialog.
                        dialog.dismiss()
                    }
                }
            }
        }
    }

    /**
     * TYPE_BATCH is the only named type; every other value selects the party branch.
     */
    private companion object {
        private const val TYPE_BATCH = 0
    }
}
