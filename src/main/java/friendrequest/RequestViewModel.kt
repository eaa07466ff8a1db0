/*
 * Keeps the new friend-application count in one LiveData held by the companion, so every
 * RequestViewModel's countData exposes the same value. requestCount fetches the count in
 * GlobalScope, sets the LiveData and posts a NewCountHolder event.
 */
package friendrequest

import androidx.lifecycle.MutableLiveData
import app.home.OfoApiService
import app.network.ApiService
import app.network.launchInScope
import app.network2.BaseViewModel
import com.sylabex.ofo.business.NewCountHolder
import com.sylabex.ofo.business.login.SnsApi as LoginApi
import com.sylabex.ofo.business.login.entity.NewCountBean
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.GlobalScope

class RequestViewModel(private val service: OfoApiService) : BaseViewModel() {
    val countData get() = newCountData
    companion object {
        /**
         * Created on first use and shared by all callers.
         */
        private val loginApi by lazy { ApiService.api.create(LoginApi::class.java) }
        private val newCountData = MutableLiveData<NewCountBean>()

        fun requestCount() {
            launchInScope(GlobalScope, { loginApi.getNewFriendApplication() }, { countData ->
                newCountData.setValue(countData)
                EventBus.getDefault().post(NewCountHolder(countData))
            }, null)
        }
    }
}
