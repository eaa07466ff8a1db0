/*
 * Success handler that stamps the requested user id onto the returned state, then publishes it to
 * nowState.
 */
package app.hilt.base

import com.sylabex.party.findmyone.NowStateInfo

class NowStateUpdateBlock(
    private val model: FindMyOneViewModel,
    private val userId: String
) : (NowStateInfo) -> Unit {
    override fun invoke(info: NowStateInfo) {
        info.userId = userId
        model.nowState.setValue(info)
    }
}
