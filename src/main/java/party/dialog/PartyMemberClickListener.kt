/*
 * Handles clicks on a member-profile action. Mode 0 shows a fixed message. Any other mode toggles
 * local playback of that user's remote audio through the RTC engine. The mute flag changes and
 * MicStatusEvent is broadcast only when the engine reports success. The icon is refreshed either
 * way, so it always shows the stored state.
 */
package party.dialog

import android.view.View
import com.sylabex.app.R
import io.agora.rtc.RtcEngine
import event.MicStateEvent as MicStatusEvent
import app.ui2.ImageUrlUtils
import org.greenrobot.eventbus.EventBus

class PartyMemberClickListener(
    private val owner: PartyProfileDialog,
    private val mode : Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                ImageUrlUtils.showMessage(owner.getString(R.string.this_user_is_an))
            }
            else -> {
                // If the user has no mic status in the session, the click does nothing.
                owner.partySession.findMicStatus(owner.userId)?.let { micStatus ->
                    owner.trackClickWithoutParams(if (micStatus.isRemoteMute) "unmute" else "mute")
                    val mute = !micStatus.isRemoteMute
                    val engine: RtcEngine? = owner.partySession.rtc.engine
                    // The Agora engine returns 0 on success; on any other result the stored flag
                    // is left unchanged.
                    if (engine != null && engine.muteRemoteAudioStream(micStatus.uid, mute) == 0) {
                        micStatus.isRemoteMute = mute
                        EventBus.getDefault().post(MicStatusEvent(0))
                    }
                    owner.updateMuteIcon(micStatus)
                }
            }
        }
    }
}
