/*
 * Wraps a SnsApi service and exposes an updateResult Boolean LiveData for observers.
 */
package com.sylabex.ofo.business.user

import androidx.lifecycle.MutableLiveData
import com.sylabex.ofo.business.login.SnsApi
import app.network2.BaseViewModel

class LocationViewModel(private val userService: SnsApi) : BaseViewModel() {

    val updateResult = MutableLiveData<Boolean>()

}
