/*
 * Issues the start-match call for the given match type through MatchModel's lazily created API.
 */
package app.match

import com.sylabex.ofo.business.match.entity.StartMatchResult
import com.sylabex.ofo.network.IResult

suspend fun startMatchRequest(type: String): IResult<StartMatchResult> {
    return MatchModel.api.value.startMatch(type)
}
