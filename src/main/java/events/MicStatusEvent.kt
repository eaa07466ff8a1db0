package events

import app.evbero.cardvoice.CardVoiceManager
import com.sylabex.party.entity.MemberInfo
import io.agora.rtc.models.UserInfo

/**
 * Voice-engine news for a room card, run on the main thread; kind picks the branch. 2: the engine
 * resolved a uid's user account, which carries the member (MemberInfo.fromBase64); the member is
 * kept in the manager's members under that uid.
 */
class MicStatusEvent(
    val uid: Int,
    val userInfo: UserInfo?,
    val manager: CardVoiceManager,
    val kind: Int,
) : Runnable {
    override fun run() {
        val account = userInfo?.userAccount ?: return
        val member = MemberInfo.fromBase64(account) ?: return
        member.uid = uid
        manager.members.put(uid, member)
    }
}
