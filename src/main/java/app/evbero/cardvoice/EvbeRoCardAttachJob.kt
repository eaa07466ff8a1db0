/*
 * Attaches a party room card to its room's voice channel. On the IO dispatcher it first tears down
 * any previous card through the helper and stores the room and its mic map there. For an unlocked
 * room it builds a CardVoiceManager, creates and configures its engine as an audience member,
 * joins with an encoded account and logs in to messaging. It then counts occupied mics, tracks an
 * impression and applies the mute flag. Only after that work returns does it set the card's mic
 * mode on the main thread.
 */
package app.evbero.cardvoice

import android.text.TextUtils
import android.util.Base64
import app.callbacks.CallbackAdapter
import com.litatom.libguard.LibGuard
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.config.AgoraProfileConfig
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.entity.EvbeRo
import com.sylabex.party.roomcard.EvbeRoCardView
import app.config3.ConfigCache
import io.agora.rtc.Constants
import io.agora.rtc.RtcEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.launchOnMain
import app.party.PartyChatManager
import app.party.VoiceEngineHolder
import app.util3.logLines
import app.util3.logMessage

suspend fun EvbeRoCardView.attachRoomCard(scope: CoroutineScope, room: EvbeRo, isJump: Boolean) {
    withContext(Dispatchers.IO) {
        EvbeRoCardHelper.apply {
            // Leaving first releases the previous room's engine and messaging channel before the
            // helper state is overwritten below.
            leaveChannel()
            micStatusMap = EvbeRo.toMicStatusMap(room.mic_info)
            currentRoom = room

            // Locked rooms skip voice setup entirely; counting, tracking and muting below still
            // run.
            if (room.is_locked.not()) {
                PartyChatManager.getInstance().apply {
                    session?.also { session ->
                        releaseSession(session, 0)
                    }
                }
                CardVoiceManager(room).also {
                    voiceManager = it
                    if (it.engine == null) {
                        try {
                            // If creation throws, engine stays null and each engine call below is
                            // skipped by its safe call, so the join result logs as null.
                            it.engine = RtcEngine.create(OfoApp.appContext(), OfoApp.appContext().getString(R.string.agora_app_id), it.eventHandler)
                        } catch (e: Exception) {
                            logMessage("EvbeRoCardHelper", "initializeEngine error: $e")
                        }
                    }
                    it.engine?.addHandler(it.eventHandler)
                    it.engine?.enableAudioVolumeIndication(1_000, 3, false)
                    it.engine?.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
                    val audioProfile =
                        ConfigCache.getObject(AgoraProfileConfig::class.java, "agoraAudioProfileConfig")
                            ?: AgoraProfileConfig()
                    audioProfile.params?.forEach { param ->
                        it.engine?.setParameters(param)
                    }
                    if (audioProfile.agoraAudioProfile == 1) {
                        it.engine?.setAudioProfile(
                            Constants.AudioProfile.getValue(Constants.AudioProfile.SPEECH_STANDARD),
                            Constants.AudioScenario.getValue(Constants.AudioScenario.GAME_STREAMING)
                        )
                    }
                    // Joins as a listener: under the live-broadcasting profile set above, the
                    // audience role publishes no local audio.
                    it.engine?.setClientRole(Constants.CLIENT_ROLE_AUDIENCE)
                    var source = "${LoginModel.currentUser.virtual_uid}\t0\t0\t0\t0\t1"
                    // Test and staging hosts are appended to the account string.
                    if (TextUtils.equals("https://prod.api.example/", "http://test.api.example/")
                        || "https://prod.api.example/".contains("test", false)
                        || TextUtils.equals("https://prod.api.example/", "http://formal.api.example/")
                        || "https://prod.api.example/".contains("formal", false)
                    ) {
                        source += "\thttps://prod.api.example/"
                    }
                    // The account is the tab-joined source, Base64-encoded without line breaks and
                    // with URL-safe characters; a 15-byte source such as virtual_uid 12345 plus
                    // its five tab fields encodes to 20 characters, as the log line below shows.
                    val account = Base64.encodeToString(source.toByteArray(), Base64.NO_WRAP or Base64.URL_SAFE)
                    logLines("CardVoiceManager", arrayOf("accountLen:" + account.length + " account:" + account + " sourceLen:" + source.length), 2)
                    val result = it.engine?.joinChannelWithUserAccount(LibGuard.b().a(it.evbeRo.rtc_token), it.evbeRo.id, account)
                    logLines("CardVoiceManager", arrayOf("join result:$result"), 2)
                    VoiceEngineHolder.getInstance().loginWithToken(room.rtm_token, CallbackAdapter(room, 16))
                }
            }

            updateOnMicCount()
            trackRoomEvent(room, "impr", "party_card")
            // A jump always mutes remote audio; otherwise the stored isAudioEnabled flag is passed
            // as the mute value.
            muteRemoteAudio(if (isJump) true else isAudioEnabled)
        }
    }
    launchOnMain({
        this@attachRoomCard.setMicMode(room.room_mode, EvbeRoCardHelper.micStatusMap)
    }, scope)
}
