/*
 * Sends the perform-match call with the record_id and request_id of a MatchMessage. Either value
 * may be null, since the body map takes Any?.
 */
package app.match

import com.sylabex.ofo.business.match.entity.MatchMessage
import com.sylabex.ofo.business.match.entity.OfoMatchResult
import com.sylabex.ofo.network.IResult

suspend fun performMatchRequest(message: MatchMessage): IResult<OfoMatchResult> {
    return MatchModel.api.value.performMatch(
        mapOf(
            "record_id" to message.record_id,
            "request_id" to message.request_id
        )
    )
}
