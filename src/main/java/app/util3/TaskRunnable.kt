/*
 * Dispatches one of several UI or SDK actions on a single target, chosen by the integer taskType
 * given at construction. Each case casts target to the type it expects, so a target and taskType
 * that do not match throw ClassCastException when run. Any taskType outside 0 to 8 treats the
 * target as an IAction.
 */
package app.util3

import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import analytics.GAEvent
import app.action.ActionHandler
import app.hilt6.SuitGiftDialog
import app.base.ext.ScreenUtils as DensityUtils
import com.sylabex.party.view.FcmFloatView
import com.sylabex.party.view.VibrateAnimatorListener
import com.vungle.ads.internal.presenter.e_2
import com.vungle.ads.t_2
import io.rong.imlib.thread.IAction
import party.bomb.BombNumberBoard
import party.bomb.OutfitEnterBoard
import party.dialog.PartyProfileDialog

/**
 * 按 taskType 分发执行的 Runnable，合并了多个独立的 Runnable
 */
class TaskRunnable(
    private val target: Any,
    private val taskType: Int
) : Runnable {
    override fun run() {
        when (taskType) {
            // NotificationDialog相关任务  
            0 -> {
                val notificationDialog = target as NotificationDialog
                // Only a dialog that is still showing is dismissed. A failing dismiss is logged
                // instead of thrown.
                if (notificationDialog.isShowing) {
                    try {
                        notificationDialog.dismiss()
                    } catch (e: Exception) {
                        logMessage(
                            "NotificationDialog",
                            "showDialogAutoDismiss error,msg:${e.message}"
                        )
                    }
                }
            }
            
            // PartyProfileDialog相关任务
            1 -> {
                (target as PartyProfileDialog).dismissAllowingStateLoss()
            }
            
            // SuitGiftDialog相关任务
            2 -> {
                val suitGiftDialog = target as SuitGiftDialog
                suitGiftDialog.showRightsContent()
                // The pending flag is cleared only after the rights content is shown.
                suitGiftDialog.hasPendingAnimation = false
            }
            
            // BombNumberBoard相关任务
            3 -> {
                (target as BombNumberBoard).let {
                    it.binding.root.visibility = View.VISIBLE
                }
            }
            
            // OutfitEnterBoard相关任务
            4 -> {
                (target as OutfitEnterBoard).run {
                    //隐藏动画
                    binding.vapView.visibility = View.GONE
                    // After the animation view is hidden, the entry state is cleared, so no stale
                    // floating bar, file id or member model stays behind.
                    floatingBar = ""
                    fileId = ""
                    memberEnterModel = null
                }
            }
            
            // FcmFloatView相关任务
            5 -> {
                (target as FcmFloatView).run {
                    // The impression event is sent before the banner starts to slide.
                    GAEvent("impr").apply {
                        put("page_name", "home")
                        put("page_element", "receive_recall_followers")
                        put("campaign", "party")
                    }.send()
                    // A positive translationY moves the banner down. 50 dp is turned into pixels,
                    // and the move runs for 300 ms, slowing toward the end.
                    binding.root.animate().translationY(1.0f * DensityUtils.dp2px(50f))
                        .setDuration(300)
                        .setListener(
                            VibrateAnimatorListener(
                                this
                            )
                        )
                        .setInterpolator(DecelerateInterpolator())
                        .start()
                    //5秒后隐藏FCM消息横幅
                    handler.postDelayed({
                        // The banner is removed only if it still has a parent, so a banner that
                        // was already detached is left alone. Removing it also clears every
                        // pending callback and message on the handler.
                        if (binding.root.parent != null) {
                            (binding.root.parent as? ViewGroup)?.removeView(binding.root)
                            handler?.removeCallbacksAndMessages(null)
                        }
                    }, 5000)
                }
            }
            
            6 -> {
                t_2.a.c(target as t_2)
            }

            //ad presenter 相关任务
            7 -> {
                e_2.g(target as e_2)
            }

            8 -> {
                ActionHandler.handle(target as ActionHandler)
            }

            else -> {
                (target as IAction).action()
            }
        }
    }
}
