/*
 * View model that holds userService for list requests and resultLiveData. The list success and
 * error handlers here publish their ListResult into resultLiveData.
 */
package home.viewmodel

import androidx.lifecycle.MutableLiveData
import app.network2.BaseViewModel
import com.sylabex.ofo.business.login.SnsApi
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ListResult

class HeartbeatFootprintsModel(
    val userService: SnsApi
) : BaseViewModel() {

    val resultLiveData = MutableLiveData<ListResult<UserInfo>>()
}
