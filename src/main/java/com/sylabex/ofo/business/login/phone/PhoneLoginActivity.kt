/*
 * Lets the user pick a country dial code and enter a phone number, then moves on to code entry
 * once the view model reports an upload result. onCreate picks a starting dial code by matching
 * the SIM's country ISO against CountryList and shows it as "+code". Tapping the title opens
 * CountrySelectActivity, and onActivityResult writes the returned code back. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy, so a LoginSuccessEvent closes
 * it only while it is alive.
 */
package com.sylabex.ofo.business.login.phone

import com.blankj.utilcode.util.KeyboardUtils
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.View
import com.sylabex.ofo.business.login.country.CountrySelectActivity
import androidx.activity.viewModels
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.network.LitNetError
import country.CountryList
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ActivityPhoneLoginBinding
import im.model.LoginSuccessEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.core2.ThreadUtils
import app.text2.observe
import app.ui2.showMessage
import app.viewmodel.LoginViewModel
import java.util.Locale

@AndroidEntryPoint
class PhoneLoginActivity : Hilt_PhoneLoginActivity() {

    /**
     * viewModels() scopes this LoginViewModel to this activity, so its uploadResult and errors
     * streams belong to this screen.
     */
    val viewModel: LoginViewModel by viewModels()
    /**
     * The starting 86 is overwritten in onCreate by the SIM match or 0, and later by any
     * country-picker result.
     */
    var countryCode = 86
    lateinit var binding: ActivityPhoneLoginBinding

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100 is the request code used when the title is tapped, and a cancelled picker leaves the
        // current code unchanged.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // The picker returns the dial code as the "data" int extra, and the current code is
            // kept if that extra is absent.
            countryCode = data!!.getIntExtra("data", countryCode)
            binding.titleText.text = "+" + countryCode
        }
    }

    /**
     * EventBus calls this for each posted LoginSuccessEvent, so the screen that stayed under
     * VerifyCodeActivity closes after login.
     */
    @Subscribe
    fun onClosePhoneActivityEvent(event: LoginSuccessEvent) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val decorView = window.decorView
        // OR-ing the flag adds dark status-bar icons without clearing the flags already set.
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        EventBus.getDefault().register(this)
        binding = ActivityPhoneLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.attachToActivity(this)
        val tm = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        val countryIso = tm.simCountryIso.uppercase(Locale.getDefault())
        // Pick the dial code of the SIM's country, 0 if it is not in the list
        countryCode = 0
        // The first country whose name matches the ISO string, ignoring case, wins, because of the
        // break; with no match the title shows "+0".
        for (country in CountryList.countries) {
            if (country.name.equals(countryIso, true)) {
                countryCode = country.dialCode
                break
            }
        }
        binding.titleText.text = "+$countryCode"
        binding.hintText.setOnClickListener(SmsCodeClickListener(this))
        binding.titleText.setOnClickListener { startActivityForResult(Intent(this, CountrySelectActivity::class.java), 100) }
        // Both observers are tied to this activity's lifecycle, and each one first hides the
        // loading indicator.
        viewModel.apply {
            observe(this@PhoneLoginActivity, uploadResult) {
                hideLoading()
                // VerifyCodeActivity opens on top, and this screen stays in the back stack until a
                // LoginSuccessEvent arrives.
                startActivity(Intent(this@PhoneLoginActivity, VerifyCodeActivity::class.java))
            }
            observe(this@PhoneLoginActivity, errors) { e: LitNetError ->
                hideLoading()
                // An error with a null message only hides the loading indicator and shows nothing.
                if (e.message != null) {
                    showMessage(e.message!!)
                }
            }
        }
        // The back arrow leaves the screen as the system back does (no bin kind holds its work).
        binding.backIcon.setOnClickListener { onBackPressed() }
        // The search icon clears the phone input instead of searching.
        binding.searchIcon.setOnClickListener { binding.inputField.setText("") }
    }

    override fun onDestroy() {
        // The keyboard is hidden before super.onDestroy, while the window is still attached.
        KeyboardUtils.hideSoftInput(this)
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // The field is made focusable and given focus before the soft keyboard is requested,
        // because the keyboard attaches to the focused view.
        ThreadUtils.runOnMainThread {
            binding.inputField.isFocusable = true
            binding.inputField.isFocusableInTouchMode = true
            binding.inputField.requestFocus()
            KeyboardUtils.showSoftInput(binding.inputField)
        }
    }

    companion object {
        const val NO_VALUE = 0
    }
}
