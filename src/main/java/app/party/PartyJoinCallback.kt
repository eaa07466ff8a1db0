/*
 * Join completion handler that forwards the outcome to an optional RTM ResultCallback and, on
 * success, updates the session.
 */
package app.party

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import com.sylabex.ofo.business.login.LoginModel
import app.util.PartyMessageHelper

class PartyJoinCallback(joinTs: Long, private val callback: ResultCallback<Void?>?, private val session: PartySession) : ConversationManager<Void> {
    override fun onSuccess() {
        callback?.onSuccess(null)
        // The caller's callback is notified first in every case, but if the session has already
        // been left, the timer release, RTC state change and join-status message are all skipped.
        if (!session.left) {
            session.timer?.release()
            session.rtc.setState(2)
            PartyMessageHelper.sendJoinStatus(LoginModel.currentUser, false)
        }
    }

    override fun onFailure(code: Int, message: String) {
        // Failure details are wrapped in an RTM ErrorInfo using the same code and message.
        callback?.onFailure(ErrorInfo(code, message))
    }
}
