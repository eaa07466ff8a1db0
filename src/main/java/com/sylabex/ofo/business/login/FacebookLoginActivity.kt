/*
 * Logs in through Facebook and exchanges the access token for a backend session. onCreate reuses a
 * cached token if it is still valid; otherwise it clicks the SDK login button, whose result comes
 * back through onActivityResult into the callback manager. loginWithFacebookToken posts the token
 * to facebookLogin under a non-cancellable loading dialog. On success it stores the user via
 * LoginModel.login2 and posts LoginSuccessEvent. On rejection or failure it shows a toast, posts
 * LoginResultEvent and records a login_fail event. Every response finishes the activity.
 */
package com.sylabex.ofo.business.login

import analytics.GAEvent
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import com.facebook.AccessToken
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.widget.LoginButton
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ApiException
import com.sylabex.ofo.network.IResult
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.LoginButtonBinding
import im.model.LabelBox
import im.model.LoginResultEvent
import im.model.LoginSuccessEvent
import app.network.ApiService
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.facebook.login.LoginManager as SyncManager
import app.dispatch2.ToastUtils
import java.util.HashMap

@AndroidEntryPoint
class FacebookLoginActivity : Hilt_FacebookLoginActivity<ViewBinding>() {

    /**
     * Every activity result is forwarded here so the SDK can hand the login button's outcome to
     * the FacebookLoginCallback registered in onCreate. It is created before that registration.
     */
    lateinit var callbackManager: CallbackManagerImpl
    val TAG = "FacebookActivity"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(false)
        callbackManager = CallbackManagerImpl()
        (binding as LoginButtonBinding).loginButton.setPermissions(
            "public_profile"
        )
        (binding as LoginButtonBinding).loginButton.registerCallback(callbackManager, FacebookLoginCallback(this))

        val accessToken = AccessToken.getCurrentAccessToken()
        // A missing or expired token starts the SDK login by clicking the button, and its result
        // returns through onActivityResult. A usable token skips that step and goes straight to
        // the backend.
        if (accessToken == null || accessToken.isExpired) {
            (binding as LoginButtonBinding).loginButton.performClick()
        } else {
            GAEvent("login").apply {
                setAction("third_party_success")
                putString("login_type", "FB")
            }.track()
            loginWithFacebookToken(accessToken)
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_facebook_login, null, false)
        val button = androidx.viewbinding.ViewBindings.findChildViewById<LoginButton>(view, R.id.login_button)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.login_button)))
        return LoginButtonBinding(view as RelativeLayout, button)
    }

    fun loginWithFacebookToken(accessToken: AccessToken) {
        val body = HashMap<String, Any>()
        body["token"] = accessToken.token
        // Non-cancellable so the loading dialog stays until the request ends. Every callback path
        // hides it first.
        showLoading()?.setCancelable(false)
        ApiService.api.create(SnsApi::class.java).facebookLogin(body).enqueue(object :
            Callback<IResult<UserInfo>> {
            override fun onResponse(call: Call<IResult<UserInfo>>, response: Response<IResult<UserInfo>>) {
                hideLoading()
                val result = response.body()
                // Success needs a 2xx status, a parsed body and result 0. If result is 0 but data
                // is null, no event is posted, yet the activity still finishes.
                if (response.isSuccessful && result != null && result.result == 0) {
                    val data = result.data
                    if (data != null) {
                        LoginModel.login2(
                            this@FacebookLoginActivity,
                            data,
                            "FB"
                        )
                        EventBus.getDefault().post(LoginSuccessEvent())
                    }
                } else {
                    EventBus.getDefault().post(LoginResultEvent())
                    // Retrofit leaves body() null for non-2xx responses, so the toast then falls
                    // back to Login_fail filled with the HTTP code, for example "500". A 2xx body
                    // with a non-zero result shows the server's message instead.
                    val errorBody = response.body()
                    val errorCode = response.code()
                    ToastUtils.show(
                        this@FacebookLoginActivity, errorBody?.message ?: OfoApp.app.getString(
                            R.string.Login_fail,
                            errorCode.toString()
                        ), true, R.mipmap.toast_normal_icon, true
                    )
                    GAEvent("login").apply {
                        setAction("login_fail")
                        // -2 is logged for every rejected response. onFailure logs the
                        // ApiException code or -1 instead.
                        putInt(-2, "code")
                        putString("login_type", "FB")
                        putString(
                            "error_msg", errorBody?.message ?: OfoApp.app.getString(
                                R.string.Login_fail,
                                errorCode.toString()
                            )
                        )
                    }.track()
                }
                finish()
            }

            override fun onFailure(call: Call<IResult<UserInfo>>, e: Throwable) {
                hideLoading()
                // These three codes are the ones the code groups as account prohibition. The flag
                // is stored on ToastUtils before the toast is shown.
                val isAcountProhibit =
                    e is ApiException && (e.errorCode == -14 || e.errorCode == -11203 || e.errorCode == -11102)
                ToastUtils.sessionExpired = isAcountProhibit
                val errorCode = if (e is ApiException) e.errorCode else -1
                // Failures that are not an ApiException get an empty message and the network icon,
                // because their code is -1.
                val msg = if (e is ApiException) OfoApp.app.getString(R.string.Login_fail, e.message) else ""
                ToastUtils.show(this@FacebookLoginActivity, msg, true, if (errorCode == -1) R.mipmap.toast_network_icon else R.mipmap.toast_normal_icon, true)
                EventBus.getDefault().post(LoginResultEvent())
                finish()
                if (e is ApiException) {
                    if (e.errorCode == -14 || e.errorCode == -11203 || e.errorCode == -11102) {
                        // Logging out clears the cached Facebook token, so the next launch takes
                        // the login-button path instead of resending that token.
                        SyncManager.getInstance().logOut()
                        EventBus.getDefault().post(LabelBox(e.message))
                    }
                }
                GAEvent("login").apply {
                    setAction("login_fail")
                    putInt(errorCode, "code")
                    putString("login_type", "FB")
                    putString("error_msg", msg)
                }.track()
            }
        })
    }
}
