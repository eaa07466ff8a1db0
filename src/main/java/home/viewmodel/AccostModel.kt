/*
 * Fetches a user's accost state through SnsApi, publishes it to accostInfo and copies the
 * remaining counts onto the saved current user. When no free accosts remain and the
 * "direct_messages_new" config is 0, it posts an event that shows the direct-messages dot.
 * Failures surface as a toast.
 */
package home.viewmodel

import androidx.lifecycle.MutableLiveData
import app.config3.AsrConfig
import app.network2.BaseViewModel
import app.ui2.ImageUrlUtils
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.SnsApi
import com.sylabex.ofo.business.login.entity.AccostInfoBean
import org.greenrobot.eventbus.EventBus
import im.model.DirectMessagesDotEvent as ShowDirectMessagesDot

open class AccostModel(private val userService: SnsApi) : BaseViewModel() {


    val accostInfo = MutableLiveData<AccostInfoBean>()
    /** accostInfo under the name the user screens observe it by. */
    val accostResult: MutableLiveData<AccostInfoBean> get() = accostInfo

    /** Fetches the accost state with the user into accostResult, as the accost buttons ask. */
    fun accost(userId: String) = getAccostInfo(userId)


    /**
     * Both remaining_accost_times and purchased_remaining_accost_times are saved, but only the
     * free count decides the dot event. A failure with a null message shows nothing, and code
     * -9999 picks the network toast icon.
     */
    fun getAccostInfo(userId: String) {
        launchWithResult(block = { userService.getAccostInfo(userId) }, success = {
            accostInfo.value = it
            val user = LoginModel.currentUser
            user.remaining_accost_times = it.remaining_accost_times
            user.purchased_remaining_accost_times = it.purchased_remaining_accost_times
            LoginModel.saveUser(user)
            if (it.remaining_accost_times <= 0) {
                if (AsrConfig.getInt("direct_messages_new", 0) == 0) {
                    EventBus.getDefault().post(ShowDirectMessagesDot())
                }
            }
        }, failure = {
            it.message?.let { it1 ->
                ImageUrlUtils.showMessage(
                    it1,
                    if (it.code == -9999) R.mipmap.toast_network_icon else R.mipmap.toast_normal_icon,
                    6
                )
            }
        })
    }


}
