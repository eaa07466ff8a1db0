/*
 * Handles clicks for several party-room views through one listener: type picks the branch, and
 * target must be the class that branch casts to. Branch 0 plays a ripple over the gift combo view,
 * counts the tap and shows the count with milestone effects. Branches 1, 5 and 11 step a panel
 * back, dismiss a tips dialog or open the chat input. Branch 4 sends typed text to the current
 * party session after length, rate and word checks, then reports the attempt. Branch 16 and every
 * other type pass the click to IM kit components. No state is kept here: the combo count lives on
 * the view, and the send times live on MessageFrequencyLimiter.
 */
package mq

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.net.Uri
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.CollectionTextHelpers
import app.ui2.PagUtils
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.ActivityHolder
import com.sylabex.app.R
import com.sylabex.config.PartyFrequencyControl
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.gift.combo.PartyGiftComboView
import com.sylabex.party.view.FcmFloatView
import com.sylabex.party.view.PartyChatLayout
import anim.ViewAnimator
import app.dispatch2.ToastUtils as ToastCompat
import app.ui.listeners.ViewUpdateListener
import app.route.DeepLinkBuilder as Router
import io.rong.imkit.usermanage.component.HeadComponent
import io.rong.imkit.usermanage.friend.my.nikename.UpdateNickNameFragment
import java.util.regex.Pattern
import app.base.ext.ScreenUtils as DensityUtils
import app.util.StringFormatter
import app.chat.ui.SensitiveWordChecker
import com.didi.drouter.router.Request as RouteRequest
import app.party.PartyChatManager
import zenbevel.PartyPanelDialog
import app.input.PartyInputDialog
import app.input.PartyMsgCounter
import app.mention.MentionUtils
import analytics.GAEvent as EventHelper
import unnamed.PageEventHelper
import app.chat.popup.ViewAnimatorListener
import app.party.envelope.PartyTipsDialog
import party.chat2.MessageFrequencyLimiter
import app.config3.ConfigCache as ConfigManager

/**
 * The kinds of the R8 bin [PartyClickListener] that stay out of the build (this file is excluded).
 * Library internals: 16 (RongCloud IM kit HeadComponent) and else (the kit's UpdateNickNameFragment).
 * App kinds whose target or members stand nowhere: 0 (the gift combo's tap: PartyGiftComboView has
 * no tv_combo label or comboListener.onCombo, and ViewUpdateListener/ViewAnimatorListener stand
 * nowhere; the combo body's tap is joined to ComboClickHandler), 1 (PartyPanelDialog with
 * pageType/switchPage), 4 (the send of a PartyInputDialog with watcher and etInput; it also needs
 * SensitiveWordChecker and MentionUtils, absent; the build's input sheet PartyTextInputDialog sends
 * by its own listener), 5 (PartyTipsDialog), 11 (PartyChatLayout.openInput; the room's input opens
 * by ClickActionListener kind 13). Kind 14 (vote candidates' clear) is back in the bin.
 */
class PartyClickListenerLibrary(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val comboView = target as PartyGiftComboView
                val rippleView = LitCornerImageView(comboView.context, null)
                val params = FrameLayout.LayoutParams(DensityUtils.dp2px(75.0f), DensityUtils.dp2px(75.0f))
                params.gravity = Gravity.CENTER
                rippleView.layoutParams = params
                rippleView.setImageResource(R.mipmap.ic_gift_combo_ripple)
                // Over 600 ms the ripple grows from 1.0 to 1.4 times its size while its alpha
                // falls from 0.8 to 0, both animations running together.
                val scaleAnimator = ValueAnimator.ofFloat(1.0f, 1.4f)
                scaleAnimator.addUpdateListener(ViewUpdateListener(rippleView, 1))
                val alphaAnimator = ValueAnimator.ofFloat(0.8f, 0.0f)
                alphaAnimator.addUpdateListener(ViewAnimatorListener(rippleView, 2))
                val set = AnimatorSet()
                set.duration = 600L
                set.play(scaleAnimator).with(alphaAnimator)
                set.start()
                // RippleEndListener receives both the combo view and the ripple, so the end of the
                // set can act on them.
                set.addListener(RippleEndListener(comboView, rippleView))
                val binding = comboView.binding
                binding.frame.addView(rippleView)
                val comboListener = comboView.comboListener
                if (comboListener != null) {
                    comboListener.onCombo()
                }
                // The count goes up before the label and milestone checks, so the first tap gives
                // 1 and the label stays hidden until the second tap.
                comboView.comboCount++
                val tvCombo = binding.tvCombo
                tvCombo.visibility = if (comboView.comboCount > 1) View.VISIBLE else View.GONE
                // For example, 9999 shows "x9999" and 10000 shows "x9999+".
                tvCombo.text = if (comboView.comboCount > 9999) "x9999+" else "x" + comboView.comboCount
                val count = comboView.comboCount
                val pagView = binding.pagView
                // Effects fire only when the count equals exactly 10 or 100, not on 20 or 200, so
                // each plays once per combo run.
                if (count == 10) {
                    PagUtils.play(pagView, "combo_nice.pag", 1, 4)
                }
                if (comboView.comboCount == 100) {
                    PagUtils.play(pagView, "combo_great.pag", 1, 4)
                }
                // The tapped view is pressed down to 0.9 scale for 300 ms, and the progress ring
                // is scaled to 0.9 as well.
                ViewAnimator.pressScale(view!!, 0.9f, 300L)
                ViewAnimator.scale(binding.progressCombo, 0.9f)
            }
            1 -> {
                val dialog = target as PartyPanelDialog
                // On page type 2 the back tap returns to the default page; on any other page it
                // closes the panel.
                if (dialog.pageType == 2) {
                    dialog.switchPage(dialog.defaultPage())
                } else {
                    dialog.dismissAllowingStateLoss()
                }
            }
            4 -> {
                val dialog = target as PartyInputDialog
                val session = PartyChatManager.getInstance().currentSession
                // With no current session the dialog just closes: nothing is sent and no event is
                // reported.
                if (session == null) {
                    dialog.dismiss()
                } else {
                    val watcher = dialog.watcher
                    val text = dialog.binding.etInput.text
                    // The plain text is taken only when the watcher's edit text is non-null;
                    // otherwise content becomes "" and the branch below is skipped.
                    val plainText = if (watcher.editText.text != null) {
                        MentionUtils.toPlainText(Editable.Factory.getInstance().newEditable(text))
                    } else {
                        null
                    }
                    val content = plainText?.toString() ?: ""
                    // Empty content leaves the dialog open and reports nothing, because the event
                    // and the dismiss are inside this check.
                    if (!TextUtils.isEmpty(content)) {
                        val textWatcher = dialog.textWatcher
                        if (textWatcher != null) {
                            textWatcher.afterTextChanged(null)
                        }
                        // Reading the lazy value only forces the view model to be created.
                        dialog.viewModelLazy.value
                        val limiter = MessageFrequencyLimiter.instance
                        val context = ActivityHolder.getCurrent()
                        val control = ConfigManager.getConfig(PartyFrequencyControl::class.java, "party_frequency_control")
                            ?: PartyFrequencyControl()
                        // Text longer than the configured character count gets the too-long toast.
                        // The event and the dismiss at the end still run.
                        if (content.length <= control.frequency_control_chr_count) {
                            val control2 = ConfigManager.getConfig(PartyFrequencyControl::class.java, "party_frequency_control")
                                ?: PartyFrequencyControl()
                            // The interval is in seconds. Example: with an interval of 10 and send
                            // times at now-15s and now-3s, the first time is removed and the
                            // second is kept.
                            val interval = control2.frequency_control_msg_interval
                            val sendTimes = limiter.sendTimes
                            // drop send times that fall outside the current interval
                            while (sendTimes.isNotEmpty()) {
                                // peek reads the head, and new times are added at the tail (646),
                                // so pruning stops at the first time that is still inside the
                                // window.
                                val time = sendTimes.peek()
                                if (System.currentTimeMillis() - time <= interval * 1000L) {
                                    break
                                }
                                sendTimes.remove(time)
                            }
                            // A send is allowed only while fewer than msg_count recent times
                            // remain. With a count of 3 and three sends in the window, the
                            // too-frequent toast shows instead.
                            if (sendTimes.size < control2.frequency_control_msg_count) {
                                val currentSession = PartyChatManager.getInstance().currentSession
                                // The session is read again; if it is now null, nothing is sent,
                                // but the event is still reported.
                                if (currentSession != null) {
                                    // The word check receives the source, the sender's user id and
                                    // the party id.
                                    val params = CollectionTextHelpers.mutableMapWith("source", "party_im")
                                    params["from"] = LoginModel.userInfo.user_id
                                    val room = currentSession.room
                                    val roomId = room.id
                                    params["party_id"] = roomId
                                    val checkText: CharSequence
                                    if (TextUtils.isEmpty(content)) {
                                        checkText = content
                                    } else {
                                        // strip @mentions before the word check
                                        val builder = SpannableStringBuilder(content)
                                        checkText = builder
                                        val matcher = Pattern.compile("@\\(name:([\\s\\S]*?),id:([A-Za-z0-9]+)\\)")
                                            .matcher(content)
                                        // The builder shrinks as mentions are cut, while matcher
                                        // positions refer to the unchanged content. Example:
                                        // "@(name:Al,id:7)" at index 3 spans 3 to 18, so a later
                                        // match at 25 is cut at 10 in the builder.
                                        var removed = 0
                                        while (matcher.find()) {
                                            val name = matcher.group(1)
                                            val id = matcher.group(2)
                                            // A mention whose name or id is empty stays in the
                                            // text that is checked.
                                            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(id)) {
                                                builder.replace(matcher.start() - removed, matcher.end() - removed, "")
                                                removed += matcher.end() - matcher.start()
                                            }
                                        }
                                    }
                                    // The check ignores letter case and runs on the text without
                                    // mentions, while the text that is sent still keeps them.
                                    val pair = SensitiveWordChecker.getInstance()
                                        .verifyIgnoreLowerUpper(checkText.toString(), params)
                                    // Text goes out only when pair.first is non-empty. pair.second
                                    // true passes false to sendText; otherwise true is passed.
                                    if (!StringFormatter.isEmpty(pair.first)) {
                                        if (pair.second) {
                                            currentSession.sendText(content, false)
                                        } else {
                                            currentSession.sendText(content, true)
                                        }
                                        // This is a per-room send counter: the first send stores
                                        // 1, and later sends add one.
                                        val sendCounts = PartyMsgCounter.sendCounts
                                        if (sendCounts.containsKey(room.id)) {
                                            val sent = sendCounts[room.id]!!.toInt() + 1
                                            sendCounts[room.id] = sent
                                        } else {
                                            sendCounts[room.id] = 1
                                        }
                                        // The time is recorded for the limiter only after an
                                        // actual send.
                                        MessageFrequencyLimiter.instance.sendTimes.add(System.currentTimeMillis())
                                    }
                                }
                            } else {
                                ToastCompat.show(context, context.getString(R.string.party_msg_too_fraq))
                            }
                        } else {
                            ToastCompat.show(context, context.getString(R.string.party_msg_too_long))
                        }
                        // The click event is reported for every non-empty attempt, including those
                        // rejected as too long or too frequent, and it uses the room of the
                        // session read at 569.
                        val event = EventHelper.build("click", "party_room", "send_msg", "party")
                        event.put("content", content)
                        event.put("party_id", session.room.id)
                        event.send()
                        dialog.dismiss()
                    }
                }
            }
            5 -> {
                val dialog = target as PartyTipsDialog
                dialog.dismissAllowingStateLoss()
            }
            11 -> {
                val layout = target as PartyChatLayout
                layout.openInput(-1, "", false)
            }
            // The click is handed to the kit's own static handlers with the target and the view.
            16 -> HeadComponent.b(target as HeadComponent, view)
            else -> UpdateNickNameFragment.D(target as UpdateNickNameFragment, view)
        }
    }
}
