/*
 * Finishes phone login on the code-entry screen by reacting to the shared LoginViewModel's
 * loginResult and errors streams. On success it starts a config fetch and posts a DispatchRunnable
 * carrying the user info to the main thread after 500 ms. It also records a "third_party_success"
 * analytics event. On failure it hides loading, shows either a ban dialog or a toast depending on
 * the error code, and then records "login_fail" with that code and message. The code input gets
 * focus and the keyboard on every resume.
 */
package com.sylabex.ofo.business.login.phone

import com.blankj.utilcode.util.KeyboardUtils
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import analytics.GAEvent
import com.sylabex.app.R
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.business.login.AccountProhibitDialog
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.LitNetError
import app.config3.ConfigModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.EditToolbarBinding
import app.dispatch5.DispatchRunnable
import app.core2.ThreadUtils
import app.text2.observe
import app.ui2.showMessage
import app.viewmodel.LoginViewModel

@AndroidEntryPoint
class VerifyCodeActivity : Hilt_VerifyCodeActivity() {
    lateinit var binding: EditToolbarBinding
    val viewModel: LoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val decorView = window.decorView
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        binding = EditToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.attachToActivity(this)
        // The title text stays disabled on this screen, while the subtitle carries the click
        // listener.
        binding.titleText.isEnabled = false
        binding.subtitleText.setOnClickListener(VerifyCodeClickListener(this))
        viewModel.apply {
            observe(this@VerifyCodeActivity, loginResult) { userInfo: UserInfo ->
                Log.i("DebugTest", "\u9a8c\u8bc1\u7801\u9875\u9762-\u767b\u5f55\u6210\u529f-\u89e6\u53d1http")
                ConfigModel.fetchConfig()
                // DispatchRunnable receives 24, this activity and the logged-in user, and it runs
                // 500 ms later on the main thread, after fetchConfig has been called.
                ThreadUtils.runOnMainThreadDelayed(500L, DispatchRunnable(24, this@VerifyCodeActivity, userInfo))
                // Only the success path sends the "third_party_success" action, tagged with
                // login_type "PH".
                GAEvent("login").apply {
                    setAction("third_party_success")
                    putString("login_type", "PH")
                    track2()
                }
            }
            observe(this@VerifyCodeActivity, errors) { e: LitNetError ->
                hideLoading()
                when (e.code) {
                    // Banned account codes
                    -14, -11203, -11102 -> {
                        // When the server message is null or empty, a fixed ban text is shown in
                        // its place.
                        AccountProhibitDialog.AccountProhibitLauncher.show(
                            this@VerifyCodeActivity,
                            if (e.message.isNullOrEmpty()) "This account has been banned.If you have any problems, please email us at contact@support.example." else e.message!!
                        )
                    }
                    else -> {
                        // Errors outside the ban codes that have no message show no toast but are
                        // still tracked below.
                        e.message?.let {
                            showMessage(
                                it,
                                if (e.code == -9999) R.mipmap.toast_network_icon else R.mipmap.toast_normal_icon
                            )
                        }
                    }
                }
                // Every error is tracked, ban codes included, and a null message is sent as an
                // empty error_msg.
                GAEvent("login").apply {
                    setAction("login_fail")
                    putString("login_type", "PH")
                    // putInt takes the value before the key, the reverse of putString.
                    putInt(e.code, "code")
                    putString("error_msg", e.message ?: "")
                    track2()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        KeyboardUtils.hideSoftInput(this)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // As on the phone screen, the input is made focusable and focused before the keyboard is
        // requested for it.
        ThreadUtils.runOnMainThread {
            binding.input.isFocusable = true
            binding.input.isFocusableInTouchMode = true
            binding.input.requestFocus()
            KeyboardUtils.showSoftInput(binding.input)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
