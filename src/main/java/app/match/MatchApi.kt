package app.match

import c40.a_2
import c40.f_2
import c40.o_2
import c40.t_2
import com.sylabex.ofo.business.match.entity.MatchStatus
import com.sylabex.ofo.business.match.entity.OfoMatchResult
import com.sylabex.ofo.business.match.entity.RoomInviteInfo
import com.sylabex.ofo.business.match.entity.StartMatchResult
import com.sylabex.ofo.network.IResult

interface MatchApi {

    /**
     * These suspend calls are made through MatchModel.api. stopMatch's result body is ignored;
     * only success or failure matters.
     */
    @f_2("api/sns/v1/app/match/match_status")
    suspend fun getMatchStatus(): IResult<MatchStatus>

    @f_2("api/sns/v1/app/match/start_match")
    suspend fun startMatch(@t_2("match_type") match_type: String): IResult<StartMatchResult>

    @f_2("api/sns/v1/app/match/stop_match")
    suspend fun stopMatch(@t_2("match_type") match_type: String): IResult<Any>

    /**
     * The map carries record_id and request_id from a MatchMessage, and its values may be null.
     */
    @o_2("api/sns/v1/app/match/perform_match")
    suspend fun performMatch(@a_2 data: Map<String, Any?>): IResult<OfoMatchResult>

    @o_2("api/sns/v1/app/match/match_like")
    suspend fun matchLike(@a_2 data: Map<String, Any?>): IResult<Any?>

    @f_2("api/sns/v1/app/data/party_invitation_pull")
    suspend fun pullPartyInvitation(@t_2("page_name") page_name: String): IResult<RoomInviteInfo>
}
