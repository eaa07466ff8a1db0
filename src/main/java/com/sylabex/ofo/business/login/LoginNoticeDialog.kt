package com.sylabex.ofo.business.login

import androidx.fragment.app.DialogFragment

/**
 * The login notice; ClickDispatcher kind 0 dismisses it.
 */
class LoginNoticeDialog : DialogFragment()
