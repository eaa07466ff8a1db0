package listeners

import app.listeners.ValueCallback
import app.match.viewmodel.VoiceMatchModel

/**
 * The voice match call's own join (kind 14, the RTC mapper's joinTimeCallback, given the local
 * uid): the status reads joined and the mic and speaker buttons show the mapper's states.
 */
class EventDispatcher(val target: Any, val kind: Int) : ValueCallback<Long> {

    override fun call(value: Long) {
        val model = target as VoiceMatchModel
        model.statusText.value = "joined channel"
        model.connected.value = model.callMapper.localMuted
        model.loading.value = model.callMapper.speakerOn
    }
}
