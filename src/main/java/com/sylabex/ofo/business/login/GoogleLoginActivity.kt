/*
 * Signs in with Google and exchanges the resulting ID token for a backend session. onCreate opens
 * the Google sign-in screen with request code 100. onActivityResult turns the returned intent into
 * an account or a Google ApiException. loginWithGoogleAccount records the display name and login
 * type in LoginStrings and posts the token to googleLogin. Outcomes follow the Facebook flow:
 * success stores the user via LoginModel.login2 and posts LoginSuccessEvent, while failure shows a
 * toast, posts LoginResultEvent and logs analytics. The activity finishes once the request
 * completes, whatever the outcome.
 */
package com.sylabex.ofo.business.login

import analytics.GAEvent
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.sylabex.app.R
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.IResult
import dagger.hilt.android.AndroidEntryPoint
import im.model.LabelBox
import im.model.LoginResultEvent
import im.model.LoginSuccessEvent
import app.util3.logValue
import app.network.ApiService
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.dispatch2.ToastUtils
import java.util.HashMap

@AndroidEntryPoint
open class GoogleLoginActivity : Hilt_GoogleLoginActivity() {

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(false)

        // requestIdToken makes account.idToken available, and that is the token sent to the
        // backend. requestEmail adds the email address to the account.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .build()
        val mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
        val signInIntent: Intent = mGoogleSignInClient.signInIntent
        startActivityForResult(signInIntent, 100)
    }
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with other request codes are ignored and leave the activity open.
        if (requestCode == 100){
            val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult throws ApiException with a status code when sign-in was cancelled or
                // failed. The success event is tracked once the request is enqueued, before the
                // backend answers.
                loginWithGoogleAccount(task.getResult(ApiException::class.java))
                GAEvent("login").apply {
                    putString("action", "third_party_success")
                    putString("login_type", "GG")
                }.track()
            } catch (e: ApiException) {
                logValue("GoogleLogin", "signInResult:failed code=" + e.statusCode)
                ToastUtils.show(this, "Login Error!" + e.statusCode, true, R.mipmap.toast_normal_icon, true)
                GAEvent("login").apply {
                    putString("action", "login_fail")
                    putInt(e.statusCode, "code")
                    putString("error_msg", e.statusMessage)
                }.track()
                GAEvent("login_app").apply {
                    putString("action", "google_login_error")
                    putString("type", "google")
                }.track()
                // This is the only finish on the sign-in failure path. Successful sign-ins finish
                // from the network callback.
                finish()
            }
        }
    }

    fun loginWithGoogleAccount(account: GoogleSignInAccount) {
        LoginStrings.displayName = account.displayName
        LoginStrings.loginType = "GG"
        logValue("GoogleLogin", account.id.toString())
        val body = HashMap<String, Any?>()
        // idToken can be null, which is why the map values are nullable.
        body["token"] = account.idToken
        showLoading()?.setCancelable(false)
        ApiService.api.create(SnsApi::class.java).googleLogin(body).enqueue(object : Callback<IResult<UserInfo>>{
            override fun onResponse(
                call: Call<IResult<UserInfo>>,
                response: Response<IResult<UserInfo>>
            ) {
                hideLoading()
                val result = response.body()
                if (response.isSuccessful && result != null && result.result == 0) {
                    // Expects data to be present whenever result is 0, and the !! throws
                    // otherwise.
                    LoginModel.login2(this@GoogleLoginActivity, result.data!!, "GG")
                    EventBus.getDefault().post(LoginSuccessEvent())
                } else {
                    EventBus.getDefault().post(LoginResultEvent())
                    // A null body, as with any non-2xx response, gives a message such as "login
                    // fail[404]".
                    ToastUtils.show(this@GoogleLoginActivity, if (result != null) result.message else "login fail[" + response.code() + "]", true, R.mipmap.toast_normal_icon, true)
                    GAEvent("login").apply {
                        setAction("login_fail")
                        putInt(-2, "code")
                        putString("login_type", "GG")
                        putString("error_msg", if (result != null) result.message else "login fail[" + response.code() + "]")
                    }.track()
                }
                finish()
            }

            override fun onFailure(call: Call<IResult<UserInfo>>, e: Throwable) {
                hideLoading()
                val isAcountProhibit =
                    e is com.sylabex.ofo.network.ApiException && (e.errorCode == -14 || e.errorCode == -11203 || e.errorCode == -11102)
                ToastUtils.sessionExpired = isAcountProhibit
                // This is the default for failures that are not an ApiException. For example, a
                // timeout with the message "timeout" shows "Login fail[timeout]". An ApiException
                // replaces it with its own message.
                var errorMsg: String? = "Login fail[" + e.message + "]"
                val errorCode: Int
                if (e is com.sylabex.ofo.network.ApiException) {
                    errorCode = e.errorCode
                    errorMsg = e.message
                } else {
                    errorCode = -1
                }
                ToastUtils.show(this@GoogleLoginActivity, errorMsg, true, if (errorCode == -1) R.mipmap.toast_network_icon else R.mipmap.toast_normal_icon, true)
                EventBus.getDefault().post(LoginResultEvent())
                finish()
                if (e is com.sylabex.ofo.network.ApiException) {
                    if (e.errorCode == -14 || e.errorCode == -11203 || e.errorCode == -11102) {
                        // The same three codes also sign out through LoginModel and post the
                        // server message as a LabelBox event, after finish has already been
                        // called.
                        LoginModel.signOutGoogle()
                        EventBus.getDefault().post(LabelBox(e.message))
                    }
                }
                GAEvent("login").apply {
                    setAction("login_fail")
                    putInt(errorCode, "code")
                    putString("login_type", "GG")
                    putString("error_msg", errorMsg)
                }.track()
            }
        })
    }
}
