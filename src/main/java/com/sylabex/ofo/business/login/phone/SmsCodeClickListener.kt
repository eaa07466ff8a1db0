package com.sylabex.ofo.business.login.phone

import android.text.TextUtils
import android.view.View
import app.ui2.showMessage
import app.viewmodel.LoginFlagHandler
import app.viewmodel.smsCodeCoroutine
import com.blankj.utilcode.util.KeyboardUtils
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel

/**
 * The send-code button of PhoneLoginActivity, the steps of kind 3 of the login ClickDispatcher:
 * the number must be valid for the chosen calling code; then phone and zone are kept on
 * LoginModel and the server is asked for an SMS code, whose success opens the code screen.
 */
class SmsCodeClickListener(private val activity: PhoneLoginActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val phone = activity.binding.inputField.text.toString()
        if (TextUtils.isEmpty(phone)) {
            activity.getString(R.string.phone_is_empty).showMessage()
            return
        }
        val number = Phonenumber.PhoneNumber()
        number.setCountryCode(activity.countryCode)
        try {
            // Spaces, "+" and other non-digits are rejected; leading zeros are dropped.
            number.setNationalNumber(phone.toLong())
        } catch (e: NumberFormatException) {
            INVALID_NUMBER.showMessage()
            return
        }
        if (!PhoneNumberUtil.getInstance().isValidNumber(number)) {
            INVALID_NUMBER.showMessage()
            return
        }
        KeyboardUtils.hideSoftInput(activity.binding.inputField)
        activity.showLoading()
        val viewModel = activity.viewModel
        val zone = activity.countryCode.toString()
        LoginModel.loginToken = phone
        LoginModel.loginSource = zone
        viewModel.launchWithResult({ viewModel.smsCodeCoroutine(zone) }, LoginFlagHandler(viewModel), null)
    }

    companion object {
        const val INVALID_NUMBER = "Invalid phone number.Please check your number and region code"
    }
}
