/*
 * Base Agora RTC event handler that adds one abstract callback, reporting a user's speaking state.
 */
package app.party

import io.agora.rtc.IRtcEngineEventHandler

abstract class AgoraEventHandler : IRtcEngineEventHandler() {
    abstract fun onSpeakingChanged(userId: String, speaking: Boolean)
}
