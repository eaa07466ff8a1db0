package app.party

import com.litatom.libguard.LibGuard
import com.sylabex.party.entity.VirtualParty
import io.agora.rtm.JoinChannelOptions

object JoinVirtualChannel : Function1<VirtualParty, Unit> {
    override fun invoke(party: VirtualParty) {
        // The shared listener keeps only the most recently created channel.
        val listener = RtmMessageListener
        val channel = VoiceEngineHolder.getInstance().getRtmClient()
            .createChannel(party.party_id, listener)
        listener.channel = channel
        // If createChannel returns null, no join is attempted.
        channel?.apply {
            val options = JoinChannelOptions()
            // The token goes through LibGuard before it is set; party.token is never set directly.
            options.token = LibGuard.b().a(party.token)
            // On success the listener is marked joined, so later room entries skip this sync.
            join(options, VirtualChannelJoinCallback())
        }
    }
}
