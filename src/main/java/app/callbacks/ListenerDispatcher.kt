package app.callbacks

import app.listeners.ValueCallback
import app.match.viewmodel.VoiceMatchModel

/**
 * The voice match call's local audio error (kind 17, the RTC mapper's localAudioStateCallback,
 * which only hears non-zero error codes): the status shows the code.
 */
class ListenerDispatcher(val target: Any, val kind: Int) : ValueCallback<Int> {

    override fun call(value: Int) {
        val model = target as VoiceMatchModel
        model.statusText.value = "local audio error[$value]"
    }
}
