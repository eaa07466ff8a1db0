package com.sylabex.ofo.business.login

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import analytics.GAEvent
import com.facebook.GraphRequest
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import org.greenrobot.eventbus.EventBus
import im.model.LoginResultEvent
import app.util3.LogHelper as Logger

class FacebookLoginCallback(private val activity: FacebookLoginActivity) : FacebookCallback<LoginResult> {

    /**
     * On success the login is logged, tracked as a third-party success and the token passed to the activity.
     * The activity is not finished here, unlike on cancel or error.
     */
    override fun onSuccess(loginResult: LoginResult) {
        val accessToken = loginResult.accessToken
        log("success")
        GAEvent("login").apply {
            setAction("third_party_success")
            putString("login_type", "FB")
        }.track()
        activity.loginWithFacebookToken(accessToken)
        // Request the user's name from the Graph API
        GraphRequest.newMeRequest(accessToken) { _, _ -> }.also {
            val parameters = Bundle()
            parameters.putString("fields", "name")
            it.parameters = parameters
            it.executeAsync()
        }
        // The first login string is reset to empty, and the second marks this login as "FB".
        LoginStrings.displayName = ""
        LoginStrings.loginType = "FB"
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
    override fun onError(error: FacebookException) {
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
            Logger.write(Log.VERBOSE, tag, message)
        }
    }

}
