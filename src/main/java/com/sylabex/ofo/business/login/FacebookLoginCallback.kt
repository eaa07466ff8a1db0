package com.sylabex.ofo.business.login

import android.os.Bundle
import android.text.TextUtils
import analytics.GAEvent
import com.facebook.GraphRequest
import fc.p_2
import gb.k_2
import gb.m_2
import org.greenrobot.eventbus.EventBus
import im.model.LoginResultEvent
import app.util3.LogHelper as Logger

class FacebookLoginCallback(private val activity: FacebookLoginActivity) : k_2<p_2> {

    /**
     * On success the token is logged, tracked as a third-party success and passed to the activity.
     * The activity is not finished here, unlike on cancel or error.
     */
    override fun b(loginResult: p_2) {
        val accessToken = loginResult.a
        log("${accessToken.k}\n${accessToken.g}")
        GAEvent("login").apply {
            setAction("third_party_success")
            putString("login_type", "FB")
        }.track()
        activity.loginWithFacebookToken(accessToken)
        // Request the user's name from the Graph API
        GraphRequest.c_2.h(accessToken) { _, _ -> }.also {
            val parameters = Bundle()
            parameters.putString("fields", "name")
            it.d = parameters
            it.d()
        }
        // The first login string is reset to empty, and the second marks this login as "FB".
        LoginStrings.loginStringA = ""
        LoginStrings.loginStringB = "FB"
    }

    override fun onCancel() {
        log("cancel")
        EventBus.getDefault().post(LoginResultEvent())
        activity.finish()
    }

    /**
     * Cancel and error both post LoginResultEvent and then finish the activity. Only errors are
     * tracked, together with their message.
     */
    override fun a(error: m_2) {
        log("error$error")
        EventBus.getDefault().post(LoginResultEvent())
        GAEvent("login").apply {
            setAction("login_fail")
            putString("login_type", "FB")
            putString("error_msg", error.message)
        }.track()
        activity.finish()
    }

    // Writes a verbose log line when both the tag and the message are present
    private fun log(message: String) {
        val tag = activity.TAG
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(message)) {
            Logger.write(2, tag, message)
        }
    }

}
