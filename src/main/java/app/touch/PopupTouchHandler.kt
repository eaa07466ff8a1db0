/*
 * Routes each touch on a view to one of three handlers chosen by kind: kinds 0 and 1 pass the view
 * and event to methods of the target's class, and every other kind treats the target as a
 * NotificationDialog popup. For the popup, a down event stores start coordinates in the dialog's
 * fields, move events shift its root layout, and up or cancel compares against the stored start to
 * choose between a swipe that closes it and a tap that runs a button action. A down must come
 * first, because the later events read the fields it writes.
 */
package app.touch

import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.EventBuilders
import androidx.exifinterface.media.TrackingHelpers
import org.greenrobot.eventbus.EventBus as MessageBus
import app.chat.ui.RongImManager
import com.inmobi.ads.rendering.InMobiAdActivity
import com.inmobi.media.y3_2
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import app.util3.NotificationDialog
import im.model.PendingUserInfo as MicActionHelper
import im.model.MutableUserInfo
import io.rong.imkit.IMCenter
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import kotlin.math.abs
import app.ui2.ImageUrlUtils

class PopupTouchHandler(
    val target: KeyEvent.Callback,
    val kind: Int
) : View.OnTouchListener {
    /**
     * The when is the method's result, so the last expression of each branch is the Boolean handed
     * back to the view system.
     */
    override fun onTouch(view: View?, event: MotionEvent?) = when (kind) {
        0 -> {
            InMobiAdActivity.b(target as InMobiAdActivity, view, event)
        }
        1 -> {
            y3_2.d(target as y3_2, view, event)
        }
        else -> {
            (target as NotificationDialog).run {
                // A null event gives a null action and falls to the final branch, which returns
                // false.
                when(event?.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = event!!.x
                        downY = event.y
                        lastX = event.rawX
                        lastY = event.rawY
                        touchX = event.rawX
                        touchY = event.rawY
                        // Returning true on down keeps the following move and up events coming to
                        // this listener.
                        true
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // Drag the popup along with the finger
                        val x: Float = event!!.x
                        val y: Float = event.y
                        val layout = rootLayout!!
                        val left = layout.left
                        val right = layout.right
                        val top = layout.top
                        val bottom = layout.bottom
                        // The offset from the down point is added to the current edges, and the
                        // measured size is kept: with left 100, downX 50 and x 70, the layout
                        // moves to left 120 and right 120 plus the measured width.
                        layout.layout(
                            left + (x - downX).toInt(),
                            top + (y - downY).toInt(),
                            (left + (x - downX).toInt()) + layout.measuredWidth,
                            (top + (y - downY).toInt()) + layout.measuredHeight
                        )
                        false
                    }
                    MotionEvent.ACTION_UP,MotionEvent.ACTION_CANCEL -> {
                        val rawY = event!!.rawY
                        val rawX = event.rawX
                        // Moving more than 20px counts as a swipe that closes the popup, otherwise it is a tap
                        if (abs(rawY - lastY) > 20 || abs(rawX - lastX) > 20) {
                            // The close is tracked only when both the page element and the target
                            // user id are set, and both are then cleared so this dialog does not
                            // track the close again.
                            if (!TextUtils.isEmpty(pageElement) && !TextUtils.isEmpty(targetUserId)) {
                                val clickEvent = EventBuilders.eventWith("click", "page_name", "all")
                                clickEvent.put("page_element", pageElement)
                                clickEvent.put("other_user_id", targetUserId)
                                TrackingHelpers.trackWith(clickEvent, "type", "close", "campaign", "in_app_push")
                                pageElement = null
                                targetUserId = null
                            }
                            dismiss()
                        } else {
                            // Because && binds tighter than ||, this holds when both reject and
                            // receive buttons exist or when buttonText exists, and buttonText is
                            // checked first, so it wins when all three are present.
                            if (rejectButton != null && receiveButton != null || buttonText != null) {
                                val text = buttonText
                                if (text != null) {
                                    // A tap on the button for an im notification that has message
                                    // text sends that text; any other tap, on or off the button,
                                    // runs the listener and reports a click with an empty label.
                                    if (isTouchInside(event, text)) {
                                        if (TextUtils.equals(
                                                "im",
                                                capabilityBean?.notification_type
                                            ) && capabilityBean?.im_msg?.isNotEmpty() == true
                                        ) {
                                            // Connects with the current user's token only when not
                                            // already connected, before the message is built and
                                            // sent.
                                            if (!RongImManager.isConnected()) {
                                                RongImManager.connect(LoginModel.currentUser.rongyun_token, false)
                                            }
                                            NotificationDialog.cachedText = capabilityBean!!.source
                                            val imMessage = TextMessage.obtain(capabilityBean?.im_msg)
                                            // The private conversation's target is the bean's
                                            // gened_id, and the same im_msg text is passed twice
                                            // to sendMessage.
                                            val msg = Message.obtain(
                                                capabilityBean!!.gened_id,
                                                Conversation.ConversationType.PRIVATE,
                                                imMessage
                                            )
                                            IMCenter.getInstance()
                                                .sendMessage(msg, capabilityBean?.im_msg, capabilityBean?.im_msg, null)
                                            NotificationDialog.reportClick(capabilityBean!!.source, "single_btn")
                                            ImageUrlUtils.showMessage("Sent successfully", R.mipmap.toast_success_icon, 6)
                                        } else {
                                            listener?.onAction()
                                            NotificationDialog.reportClick(capabilityBean!!.source, "")
                                        }
                                    } else {
                                        listener?.onAction()
                                        NotificationDialog.reportClick(capabilityBean!!.source, "")
                                    }
                                } else {
                                    // Reaching here means buttonText is null, so the outer
                                    // condition guarantees that both the reject and receive
                                    // buttons are non-null.
                                    if (isTouchInside(event, rejectButton!!)) {
                                        MessageBus.getDefault().post(
                                            MicActionHelper().apply {
                                                // The applicant's ids come from firebaseMsg first,
                                                // then capabilityBean, and fall back to empty
                                                // strings when both are absent.
                                                userInfo = UserInfo(
                                                    user_id = firebaseMsg?.applicant_user_id ?: capabilityBean?.user_id ?: "",
                                                    gened_id = firebaseMsg?.applicant_gened_id ?: capabilityBean?.gened_id ?: ""
                                                )
                                            }
                                        )
                                        NotificationDialog.reportClick(capabilityBean?.source ?: "friend_request", "refuse")
                                    } else {
                                        if (isTouchInside(event, receiveButton!!)) {
                                            // The accept path posts a MutableUserInfo with the
                                            // same id fallback order and reports "accept", with
                                            // "friend_request" as the source when the bean has
                                            // none.
                                            MessageBus.getDefault().post(
                                                MutableUserInfo().apply {
                                                    userInfo = UserInfo(
                                                        user_id = firebaseMsg?.applicant_user_id ?: capabilityBean?.user_id ?: "",
                                                        gened_id = firebaseMsg?.applicant_gened_id ?: capabilityBean?.gened_id ?: ""
                                                    )
                                                }
                                            )
                                            NotificationDialog.reportClick(capabilityBean?.source ?: "friend_request", "accept")
                                        } else {
                                            // A tap outside both buttons runs the listener without
                                            // reporting a click.
                                            listener?.onAction()
                                        }
                                    }
                                }
                            } else {
                                // With no buttons at all, any tap runs the listener and reports a
                                // click only when a capability bean is present.
                                listener?.onAction()
                                capabilityBean?.let {
                                    NotificationDialog.reportClick(it.source, "")
                                }
                            }
                            // Every tap path, whatever branch ran, ends by dismissing the popup.
                            dismiss()
                        }
                        false
                    }
                    else -> {
                        false
                    }
                }
            }
        }
    }
}
