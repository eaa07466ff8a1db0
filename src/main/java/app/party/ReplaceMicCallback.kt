/*
 * RTM callback for a microphone replacement. After the replacement succeeds, it sends a
 * kick-member message for the affected user with the follow flag set to false.
 */
package app.party

import com.sylabex.party.entity.ReplaceMicInfo
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import app.util.PartyMessageHelper

class ReplaceMicCallback(private val replaceMicInfo: ReplaceMicInfo) : ResultCallback<Void> {
    override fun onSuccess(unused: Void?) {
        // When replaceMicInfo has no userInfo, no message is sent.
        replaceMicInfo.userInfo?.let {
            PartyMessageHelper.sendKickMember(it, false)
        }
    }

    override fun onFailure(errorInfo: ErrorInfo) {
    }
}
