/*
 * Handles the server's reply to a Google sign-in request made through Retrofit. Both callbacks
 * first hide the loading indicator when the context is a BaseActivity. A successful reply logs the
 * user in through LoginModel and posts LoginSuccessEvent. Every other outcome posts
 * LoginResultEvent and tracks a login_fail analytics event, and most of them also show a toast.
 * Three ApiException codes show no toast; they clear the stored credential state and post a
 * LabelBox instead.
 */
package com.sylabex.ofo.business.login

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.content.Context
import analytics.GAEvent
import com.sylabex.app.R
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ApiException
import com.sylabex.ofo.network.IResult
import androidx.credentials.ClearCredentialStateRequest
import org.greenrobot.eventbus.EventBus
import im.model.LabelBox
import im.model.LoginResultEvent
import im.model.LoginSuccessEvent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.dispatch2.ToastUtils

internal class GoogleLoginCallback(private val context: Context) : Callback<IResult<UserInfo>> {

    override fun onResponse(call: Call<IResult<UserInfo>>, response: Response<IResult<UserInfo>>) {
        if (context is BaseActivity) {
            context.hideLoading()
        }
        val isResponseOk = response.raw().isSuccessful
        val body = response.body()
        // Success needs all three: a 2xx raw response, a non-null body and result 0, so a 2xx
        // reply with a nonzero result falls to the failure branch. body.data is asserted non-null,
        // so a success body without data throws.
        if (isResponseOk && body != null && body.result == 0) {
            LoginModel.login2(context, body.data!!, "GG")
            EventBus.getDefault().post(LoginSuccessEvent())
        } else {
            EventBus.getDefault().post(LoginResultEvent())
            // With a body, its message is shown, or an empty string if it is null; without a body,
            // the HTTP code is shown, e.g. "login fail[500]".
            val message = if (body != null) body.message ?: "" else "login fail[${response.raw().code}]"
            ToastUtils.show(context, message, true, R.mipmap.toast_normal_icon, true)
            GAEvent("login").apply {
                setAction("login_fail")
                // The tracked code on this branch is always -2, whatever the HTTP or result code
                // was.
                putInt(-2, "code")
                putString("login_type", "GG")
                putString("error_msg", if (body != null) body.message else "login fail[${response.raw().code}]")
            }.track()
        }
    }

    override fun onFailure(call: Call<IResult<UserInfo>>, t: Throwable) {
        if (context is BaseActivity) {
            context.hideLoading()
        }
        // Non-API throwables get code -1, and so does an ApiException whose errorCode is -1;
        // either case selects the network toast icon.
        val code = if (t is ApiException) t.errorCode else -1
        val message = if (t is ApiException) t.message ?: "" else "Login fail[${t.message}]"

        if (t is ApiException) {
            // Codes -14, -11203 and -11102 show no toast. Instead they clear the stored credential
            // state and post LabelBox below.
            if (t.errorCode != -14 && t.errorCode != -11203 && t.errorCode != -11102) {
                ToastUtils.show(context, message, true, if (code == -1) R.mipmap.toast_network_icon else R.mipmap.toast_normal_icon, true)
            }
        } else {
            ToastUtils.show(context, message, true, if (code == -1) R.mipmap.toast_network_icon else R.mipmap.toast_normal_icon, true)
        }
        EventBus.getDefault().post(LoginResultEvent())

        if (t is ApiException &&
            (t.errorCode == -14 || t.errorCode == -11203 || t.errorCode == -11102)
        ) {
            // Clear the stored credential state so the next sign-in starts fresh
            GlobalScope.launch { GoogleSignInManager.mCredentialManager.clearCredentialState(ClearCredentialStateRequest()) }
            // LabelBox gets the exception's own message, which may be null, not the empty-string
            // fallback used for the toast.
            EventBus.getDefault().post(LabelBox(t.message))
        }

        GAEvent("login").apply {
            setAction("login_fail")
            putInt(code, "code")
            putString("login_type", "GG")
            putString("error_msg", message)
        }.track()
    }
}
