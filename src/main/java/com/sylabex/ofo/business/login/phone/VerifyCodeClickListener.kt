package com.sylabex.ofo.business.login.phone

import android.text.TextUtils
import android.view.View
import app.ui2.showMessage
import app.viewmodel.login
import com.blankj.utilcode.util.KeyboardUtils

/**
 * The confirm button of VerifyCodeActivity, the steps of kind 19 of the app login
 * ClickDispatcher: the typed code logs in with the phone and zone kept on LoginModel, and the
 * user lands in loginResult.
 */
class VerifyCodeClickListener(private val activity: VerifyCodeActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val code = activity.binding.input.text.toString()
        if (TextUtils.isEmpty(code)) {
            "Verify code is null".showMessage()
            return
        }
        KeyboardUtils.hideSoftInput(activity.binding.input)
        activity.showLoading()
        val model = activity.viewModel
        model.launchWithResult({ model.login(code) }, { model.loginResult.value = it }, null)
    }
}
