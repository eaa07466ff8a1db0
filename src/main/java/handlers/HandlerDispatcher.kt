package handlers

import app.listeners.ValueCallback
import app.match.viewmodel.VoiceMatchModel
import voiceengine.SpeakerVolume

/**
 * The voice match call's volume report (kind 12, set as the RTC mapper's volumeCallback): each
 * speaker list goes to the model's candidates, which the match screen shows as speaking states.
 */
class HandlerDispatcher(val target: Any, val kind: Int) : ValueCallback<List<SpeakerVolume>> {

    override fun call(value: List<SpeakerVolume>) {
        val model = target as VoiceMatchModel
        model.candidates.value = value
    }
}
