package com.sylabex.ofo.business.more

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.base.third.ConfirmDialogFragment
import app.clicks.ClickDispatcher
import com.didi.drouter.annotation.Router
import com.sylabex.app.databinding.ActivityAccountBinding
import com.sylabex.ofo.business.login.LoginModel
import ofo.ui.click.MultiClickListener

/**
 * The account screen (route /user/account, the settings' account row): log out, after a confirm dialog, and
 * delete the account on its Flutter page.
 */
@Router(scheme = ".*", host = ".*", path = "/user/account")
class AccountActivity : Hilt_AccountActivity<ActivityAccountBinding>() {

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding = ActivityAccountBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.back.setOnClickListener { finish() }
        binding.logout.setOnClickListener(MultiClickListener(this, 26))
        binding.deleteAccount.setOnClickListener(ClickDispatcher(this, 28))
    }

    /** The log-out confirm dialog's listener: confirming logs the user out. */
    class LogoutListener : ConfirmDialogFragment.DialogCallback {
        override fun onConfirm() {
            LoginModel.logoutSilently()
        }

        override fun onCancel() {
        }
    }
}
