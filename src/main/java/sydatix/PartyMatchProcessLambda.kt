package sydatix

import com.sylabex.ofo.network.IResult
import com.sylabex.party.redpacket.PartyMatchResultInfo

/**
 * Asks the server for a room to match into (party_match_process). The second argument held the
 * coroutine continuation in the compiled form and is not used.
 */
class PartyMatchProcessLambda(private val model: PartyMatchViewModel, continuation: Any?) :
    suspend () -> IResult<PartyMatchResultInfo> {
    override suspend fun invoke(): IResult<PartyMatchResultInfo> = model.service.getPartyMatchProcess()
}
