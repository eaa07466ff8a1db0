/*
 * Routes a click to one of five actions chosen by type, each casting the nullable target to the
 * class it needs. Type 1 guards a login button with CrashGuard, logs an event only when auto
 * logging is on, then forwards the click to one of two delegate listeners. Type 16 restarts the
 * camera preview and shows the capture button again while hiding the confirm row. Type 26 moves
 * registration to its next step, and types 0 and 2 work only through members of the target's own
 * class. Any other type does nothing.
 */
package com.applovin.impl.mediation.debugger.ui.testmode

import app.ad.AdManager
import analytics.GAEvent
import android.content.Intent
import android.view.View
import appevents.AppEventLogger
import app.chat.ui.ChatMoreDialog
import app.chat.ui.UnfriendDialogListener
import com.facebook.FacebookButtonBase
import com.google.android.material.datepicker.n_2
import com.valdator.app.ad.ui.RewardedAdActivityV2
import com.sylabex.app.R
import com.sylabex.ofo.business.home.authentication.AuthenticationActivityActivity
import app.ui2.ImageUrlUtils
import crashguard.CrashGuard
import app.ui.binding.AuthenticationBinding
import app.base.third.ConfirmDialogFragment
import io.rong.imkit.widget.adapter.ViewHolder
import app.login.register.StepCardFragment
import sdkconfig.LoggingConfig
import app.util3.MmkvStore
import app.core2.TimeUtils
import utils.StringFormatter

/**
 * Kinds of the R8 bin [TypedClickListener] that stay out of the build.
 * Library internal: 0 (AppLovin test mode a_2), 1 (Facebook login button's logging and delegates,
 * FacebookButtonBase's obfuscated c/d/f), 2 (Material date picker n_2).
 * Duplicates whose view already has a listener: 16 (AuthenticationActivityActivity retake: the build
 * uploads the photo from the camera listener, with no confirm step to go back from; back finishes),
 * 26 (StepCardFragment next: nextTv calls RegisterActivity.nextStep; goToNextStep stands nowhere).
 */
class TypedClickListenerLibrary(
    @JvmField val target: Any?,
    @JvmField val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Because owner is a local, a bare statement like owner as n_2 smart-casts it for the rest
        // of that branch.
        val owner = target
        when (type) {
            0 -> {
                a_2.a(owner as a_2, v)
            }
            1 -> {
                val btn = owner as FacebookButtonBase
                // The class-level check returns before logging or forwarding; the per-instance
                // check below skips only the logging, and the delegates still get the click.
                if (CrashGuard.isCrashing(FacebookButtonBase::class.java)) return
                try {
                    val c = btn.context
                    if (!CrashGuard.isCrashing(btn)) {
                        try {
                            val eventLogger = AppEventLogger(c, null as String?)
                            val appId = btn.c
                            // The value read from c is logged only when auto logging is enabled;
                            // any failure there goes to CrashGuard for this button instance, so
                            // forwarding still runs.
                            if (LoggingConfig.isAutoLogEnabled()) {
                                eventLogger.logEvent(appId, null)
                            }
                        } catch (th: Throwable) {
                            CrashGuard.handleThrowable(btn, th)
                        }
                    }
                    // f takes precedence over d: when both are set only f receives the click, and
                    // when neither is, the click goes nowhere.
                    if (btn.f != null) {
                        btn.f!!.onClick(v)
                    } else if (btn.d != null) {
                        btn.d!!.onClick(v)
                    }
                } catch (th2: Throwable) {
                    // Failures outside the inner try, a delegate's onClick throwing included, are
                    // reported against the button class instead of the instance.
                    CrashGuard.handleThrowable(FacebookButtonBase::class.java, th2)
                }
            }
            2 -> {
                owner as n_2
                val current = owner.B()
                owner.D.isEnabled = current.t0()
                owner.B.toggle()
                // q flips 1 to 0, and every other value, 0 included, becomes 1.
                owner.q = if (owner.q == 1) 0 else 1
                owner.F(owner.B)
                owner.E()
            }
            16 -> {
                owner as AuthenticationActivityActivity
                owner.trackPageEvent("certify_take_photo")
                // A null preview or camera skips the call through ?., and anything startPreview
                // throws is swallowed, so the swap of views below still runs.
                try {
                    owner.cameraPreview?.camera?.startPreview()
                } catch (_: Throwable) {
                }
                (owner.binding as AuthenticationBinding).takePicture.visibility = 0
                (owner.binding as AuthenticationBinding).comfirmLl.visibility = 8
                // The click is tracked as back only after takePicture is set to View.VISIBLE (0)
                // and comfirmLl to View.GONE (8).
                owner.trackClick("back")
            }
            26 -> {
                owner as StepCardFragment
                owner.getRegisterActivity().goToNextStep()
            }
        }
    }
}
