/*
 * Success callback for an accost. It posts the result to accostResultLiveData, copies both
 * remaining-count fields into the current user and saves that user through LoginModel. When
 * remaining_accost_times is zero or below and config "direct_messages_new" is 0, it posts a
 * DirectMessagesDotEvent on the default EventBus.
 */
package app.chat.viewmodels

import app.config3.AsrConfig
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.AccostResultBean
import im.model.DirectMessagesDotEvent

class AccostSuccessHandler(private val model: ConversationModel) : (AccostResultBean) -> Unit {
    override operator fun invoke(accostResultBean: AccostResultBean) {
        model.accostResultLiveData.postValue(accostResultBean)
        val loginSource = LoginModel.loginSource
        val currentUser = LoginModel.currentUser
        currentUser.remaining_accost_times = accostResultBean.remaining_accost_times
        currentUser.purchased_remaining_accost_times = accostResultBean.purchased_remaining_accost_times
        LoginModel.saveUser(currentUser)
        // For example, remaining 0 with the config absent (default 0) posts the event, while
        // remaining 3 posts nothing.
        if (accostResultBean.remaining_accost_times <= 0) {
            if (AsrConfig.getInt("direct_messages_new", 0) == 0) {
                org.greenrobot.eventbus.EventBus.getDefault().post(DirectMessagesDotEvent())
            }
        }
    }
}
