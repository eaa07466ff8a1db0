/*
 * Stores each incoming accost info result, including null, on the conversation activity's
 * accostInfo field, replacing any earlier value.
 */
package app.chat.ui

import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.login.entity.AccostInfoBean

class AccostInfoCallback(val activity: OfoConversationActivity) : (AccostInfoBean?) -> Unit {
    override fun invoke(bean: AccostInfoBean?) {
        activity.accostInfo = bean
    }
}
