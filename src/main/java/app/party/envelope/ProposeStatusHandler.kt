/*
 * A success callback that stores a fetched ProposeStatus in the owner's proposeStatus with
 * setValue, so it must run on the main thread.
 */
package app.party.envelope

import com.sylabex.party.lover.ProposeStatus

class ProposeStatusHandler(val owner: LoverProposeModel) : Function1<ProposeStatus, Unit> {
    override fun invoke(proposeStatus: ProposeStatus) {
        owner.proposeStatus.setValue(proposeStatus)
    }
}
