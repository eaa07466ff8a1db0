package androidx.fragment.app

import app.evbero.cardvoice.CardVoiceManager
import app.evbero.cardvoice.EvbeRoCardHelper
import io.agora.rtc.IRtcEngineEventHandler

/**
 * A deferred action of the app on two objects, chosen by [caseIndex].
 *
 * Case 27 (first: the speakers of an audio volume report, second: the room card's voice manager)
 * marks each seat of the attached room card as speaking while its user's volume is 55 or more and
 * the seat is not muted, as the party room's voice manager does, and redraws the seats.
 * For cases 8, 12, 24 and 25 nothing in the app says what they do, so they do nothing.
 */
class DeferredPairTask(@JvmField val caseIndex: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Runnable {
    override fun run() {
        when (caseIndex) {
            27 -> {
                @Suppress("UNCHECKED_CAST")
                val speakers = first as Array<out IRtcEngineEventHandler.AudioVolumeInfo>
                second as CardVoiceManager
                val micStatusMap = EvbeRoCardHelper.micStatusMap
                for (speaker in speakers) {
                    val status = micStatusMap.values.firstOrNull { it.userInfo != null && it.uid == speaker.uid } ?: continue
                    status.isSpeaking = speaker.volume >= 55 && !status.isMute
                }
                EvbeRoCardHelper.cardView?.binding?.micLayout?.updateMicStatuses(micStatusMap)
            }
        }
    }
}
